/*
 * Integration tests that drive the running web client through a WebClient and check the returned
 * pages for marker text, such as a page title, an error message or the date page's id="format"
 * field. The guest tests first reset the guest user with WebClient.resetGuest and then read its
 * row back through WebClient.user. The logout test writes and deletes root's
 * webclient_state.properties, a path relative to the working directory.
 */
package com.adventnet.nms.webclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.util.CommonUtil;
import com.adventnet.nms.webclient.WebClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The browser check, login, password, logout, date page and error pages, against the started
 * web client.
 */
public class LoginIT
{
	/**
	 * JUnit 4 creates a new LoginIT instance for each test method, so each test gets its own
	 * WebClient rather than one shared across tests.
	 */
	private final WebClient browser = new WebClient();

	@Test
	public void browserCheck() throws IOException
	{
		assertTrue(browser.get("/").contains("supportedBrowser="));
		assertTrue(browser.get("/browserSupport.do").contains("<title>Web Client</title>"));
		// The supportedBrowser parameter picks the page: "No" gives the not-supported page and
		// "yes" gives the login page.
		assertTrue(browser.get("/browserSupport.do?supportedBrowser=No").contains("not supported"));
		assertTrue(browser.get("/browserSupport.do?supportedBrowser=yes").contains("<title>Login</title>"));
	}

	@Test
	public void loginOfAnEnabledUserReachesTheMainLayout() throws IOException
	{
		assertTrue(browser.login("root", "public").contains("yyyy-MM-dd HH:mm"));
	}

	@Test
	public void wrongPasswordReturnsToTheLoginPage() throws IOException
	{
		String page = browser.login("root", "wrong");
		assertTrue(page.contains("<title>Login</title>"));
		assertTrue(page.contains("The user name or the password is wrong."));
	}

	@Test
	public void newUserChangesThePasswordAndIsEnabled() throws Exception
	{
		// After a reset, guest has password "guest" and status "new", as passwordFormValidation
		// asserts, so the first login lands on Change Password instead of the main layout.
		WebClient.resetGuest();
		assertTrue(browser.login("guest", "guest").contains("<title>Change Password</title>"));
		// post takes alternating name and value pairs; reaching id="format" means the change was
		// accepted and the main layout followed.
		assertTrue(browser.post("/password.do", "password", "secret", "confirmPassword", "secret", "pwdExpiryStatus", "Expire", "days", "30", "login", "Login")
			.contains("id=\"format\""));
		assertEquals("enabled", guest("STATUS"));
		// Expire with days 30 is stored as PASSWORDAGE "30".
		assertEquals("30", guest("PASSWORDAGE"));
		browser.get("/logout.do");
		// The old password must now fail and only the new one opens the main layout.
		assertTrue(browser.login("guest", "guest").contains("The user name or the password is wrong."));
		assertTrue(browser.login("guest", "secret").contains("id=\"format\""));
	}

	@Test
	public void skipKeepsThePassword() throws Exception
	{
		WebClient.resetGuest();
		browser.login("guest", "guest");
		// Skip with every field empty must still enable the user, but must keep the stored
		// password "guest".
		browser.post("/password.do", "password", "", "confirmPassword", "", "pwdExpiryStatus", "Never", "days", "", "skipPwd", "Skip");
		assertEquals("guest", guest("PASSWORD"));
		assertEquals("enabled", guest("STATUS"));
	}

	@Test
	public void passwordFormValidation() throws Exception
	{
		WebClient.resetGuest();
		browser.login("guest", "guest");
		// None of these three posts may change the user, which the asserts after them check: the
		// password stays "guest" and the status stays "new".
		assertTrue(browser.post("/password.do", "password", "a", "confirmPassword", "b", "pwdExpiryStatus", "Never", "days", "", "login", "Login")
			.contains("The confirmation does not match the password."));
		// An empty day count under Expire is rejected just as a non-numeric one ("abc") is.
		assertTrue(browser.post("/password.do", "password", "", "confirmPassword", "", "pwdExpiryStatus", "Expire", "days", "", "login", "Login")
			.contains("The number of days must be a number"));
		assertTrue(browser.post("/password.do", "password", "", "confirmPassword", "", "pwdExpiryStatus", "Expire", "days", "abc", "login", "Login")
			.contains("The number of days must be a number"));
		assertEquals("guest", guest("PASSWORD"));
		assertEquals("new", guest("STATUS"));
	}

	@Test
	public void logoutSavesTheSkinAndEndsTheSession() throws IOException
	{
		File state = new File("users/root/webclient_state.properties");
		// Deleting the file first means the "default" skin read back afterwards must have been
		// written by the logout itself.
		state.delete();
		browser.login("root", "public");
		assertTrue(browser.get("/logout.do").contains("You have logged out of the Web Client successfully."));
		assertEquals("default", CommonUtil.readProperties("users/root/webclient_state.properties").getProperty("selectedskin"));
		// Once logged out, the date page must no longer render the format field.
		assertFalse(browser.get("/dateInput.do").contains("id=\"format\""));
		try (FileWriter w = new FileWriter("users/root/webclient_state.properties"))
		{
			w.write("selectedskin=blue\n");
		}
		// A skin written to the state file between sessions must be picked up at the next login,
		// which loads blue.css.
		assertTrue(browser.login("root", "public").contains("/webclient/common/css/blue.css"));
		// Removing the file again keeps later tests on the default skin.
		state.delete();
	}

	@Test
	public void datePageInTheUsersFormat() throws IOException
	{
		browser.login("root", "public");
		String page = browser.get("/dateInput.do");
		assertTrue(page.contains("yyyy-MM-dd HH:mm"));
		assertTrue(page.contains("<option>January</option>") && page.contains("<option>December</option>"));
		assertTrue(page.contains("Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec"));
		assertTrue(page.contains("<option>AM</option><option>PM</option>"));
	}

	@Test
	public void errorPages() throws IOException
	{
		// no user in the session: DateInputAction throws, and the handler shows the error page
		String page = browser.get("/dateInput.do");
		assertTrue(page.contains("<title>Error</title>") && page.contains("hashCode"));
		assertTrue(browser.get("/exception.do").contains("Service is currently unavailable.Sorry for the inconvenience !"));
	}

	/**
	 * Reads one column of the guest user's row in the database.
	 */
	private static String guest(String column) throws SQLException
	{
		return WebClient.user("guest", column);
	}
}
