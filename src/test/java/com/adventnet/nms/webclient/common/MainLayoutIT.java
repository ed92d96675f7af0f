package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.webclient.WebClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The main layout, its tabs and the navigation tree, against the started web client.
 */
public class MainLayoutIT
{
	private final WebClient browser = new WebClient();

	/**
	 * A match needs both the tab's selectedTab cell and the node's boldText link. Either one alone
	 * is not enough.
	 */
	private static boolean selected(String page, String tab, String node)
	{
		return page.contains("<td class=\"selectedTab\"><b>" + tab + "</b></td>") && page.contains("<a name='" + node + "' class=\"boldText\"");
	}

	@Test
	public void initPanelThenRememberedOrFirstOrGivenNode() throws IOException
	{
		// INIT_PANEL Tools.Date stands in the second tab
		String page = browser.login("root", "public");
		assertTrue(selected(page, "Tools", "Tools.Date"));
		assertTrue(page.contains("<div class=\"path\">Tools &gt; Date Settings</div>"));
		assertTrue(page.contains("id=\"format\""));
		// With no node given or remembered, a tab opens at its first node, Home.Date.
		page = browser.get("/mainLayout.do?selectedTab=Home");
		assertTrue(selected(page, "Home", "Home.Date"));
		page = browser.get("/mainLayout.do?selectedTab=Home&selectedNode=Home.Date.Input");
		assertTrue(selected(page, "Home", "Home.Date.Input"));
		assertTrue(page.contains("Home &gt; Date Settings &gt; Date Input"));
		// Each tab keeps its own last node: Tools returns to Tools.Date and Home to
		// Home.Date.Input.
		assertTrue(selected(browser.get("/mainLayout.do?selectedTab=Tools"), "Tools", "Tools.Date"));
		assertTrue(selected(browser.get("/mainLayout.do?selectedTab=Home"), "Home", "Home.Date.Input"));
		// a node not in the tree, with the tab given or remembered, gives the tab's first node
		assertTrue(selected(browser.get("/mainLayout.do?selectedTab=Home&selectedNode=Nothing"), "Home", "Home.Date"));
		// Without selectedTab, the last tab used (Home) is assumed.
		assertTrue(selected(browser.get("/mainLayout.do?selectedNode=Nothing"), "Home", "Home.Date"));
		browser.get("/logout.do");
	}

	@Test
	public void treeShowsTheTabsNodesAndLinks() throws IOException
	{
		browser.login("root", "public");
		String page = browser.get("/mainLayout.do?selectedTab=Home&selectedNode=Home.Date.Input");
		assertTrue(page.contains("<a href=\"/mainLayout.do?selectedTab=Tools\">Tools</a>"));
		// Node links carry node, tab, viewId and the display name with "+" for the space, joined
		// by &amp;.
		assertTrue(page.contains("href='/dateInput.do?selectedNode=Home.Date.Input&amp;selectedTab=Home&amp;viewId=Home.Date.Input&amp;displayName=Date+Input&amp;field=input'"));
		assertTrue(selected(page, "Home", "Home.Date.Input"));
		// Only the selected tab's tree is rendered.
		assertFalse(page.contains("name='Tools.Date'"));
		// the Java client's node under the open Tools.Search is not shown
		page = browser.get("/mainLayout.do?selectedTab=Tools&selectedNode=Tools.Date");
		assertTrue(page.contains("name='Tools.Search.Events'"));
		assertFalse(page.contains("Tools.Search.Traps"));
		browser.get("/logout.do");
	}

	@Test
	public void plusOpensAndMinusClosesANode() throws IOException
	{
		browser.login("root", "public");
		String page = browser.get("/mainLayout.do?selectedTab=Home&selectedNode=Home.Time");
		// Home.Date is open as the first child; its minus link closes it
		assertTrue(page.contains("name='Home.Date.Input'"));
		// nodeClicked toggles the node. The same request is sent again below to reopen it.
		page = browser.get("/dateInput.do?nodeClicked=Home.Date");
		assertFalse(page.contains("name='Home.Date.Input'"));
		assertTrue(page.contains("<a href='/dateInput.do?nodeClicked=Home.Date&'><img src=\"/webclient/common/images/plus.gif\""));
		page = browser.get("/dateInput.do?nodeClicked=Home.Date");
		assertTrue(page.contains("name='Home.Date.Input'"));
		browser.get("/logout.do");
	}

	@Test
	public void levelOneShowsTheTreeFromTheSelectedNodesParent() throws Exception
	{
		WebClient.resetGuest();
		browser.login("guest", "guest");
		File conf = new File("users/guest/clientparameters.conf");
		// Every write appends to the saved text, so guest's other parameters stay in place, and
		// the finally puts the file back as it was.
		String original = new String(Files.readAllBytes(conf.toPath()));
		browser.get("/logout.do");
		write(conf, original + "INIT_PANEL=Home.Date.Input\n");
		try
		{
			// guest has LEVEL 1; whether or not the password page comes first, the layout follows
			browser.login("guest", "guest");
			String page = browser.get("/mainLayout.do");
			assertTrue(selected(page, "Home", "Home.Date.Input"));
			// At LEVEL 1 neither Home.Date nor its sibling Home.Time is listed.
			assertFalse(page.contains("name='Home.Date'"));
			assertFalse(page.contains("name='Home.Time'"));
			// an init panel not in the tree, or none, gives the first tab's first node
			for (String initPanel : new String[] {"Nothing", ""})
			{
				browser.get("/logout.do");
				write(conf, original + "INIT_PANEL=" + initPanel + "\n");
				browser.login("guest", "guest");
				assertTrue(selected(browser.get("/mainLayout.do"), "Home", "Home.Date"));
			}
		}
		finally
		{
			browser.get("/logout.do");
			write(conf, original);
		}
	}

	/**
	 * FileWriter replaces the whole file and writes in the platform default charset.
	 */
	private static void write(File file, String text) throws IOException
	{
		try (FileWriter w = new FileWriter(file))
		{
			w.write(text);
		}
	}
}
