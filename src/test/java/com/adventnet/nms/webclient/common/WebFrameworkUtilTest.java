/*
 * Checks how WebFrameworkUtil handles root's navigation tree as a DOM: which nodes appear, the
 * path from a tab down to a node with each step's display name and URL, and the tab above a node.
 * It also checks the user list and that UserConfigAPI writes password, password age and status to
 * the database. Each column is read back through the WebClient helper, and root's values are
 * restored in finally.
 */
package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.authentication.UserConfigAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.WebClient;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.w3c.dom.Element;

public class WebFrameworkUtilTest
{
	/**
	 * The same singleton serves every test; root's tree is fetched once per test instance.
	 */
	private final WebFrameworkUtil util = WebFrameworkUtil.getInstance();
	private final Element root = util.getRootNode("root");

	private static String ids(Element parent)
	{
		StringBuffer ids = new StringBuffer();
		// Each child is cast to Element, so the tree must contain no text nodes between elements.
		for (int i = 0; i < parent.getChildNodes().getLength(); i++)
		{
			ids.append(((Element) parent.getChildNodes().item(i)).getAttribute("ID")).append(' ');
		}
		return ids.toString().trim();
	}

	@Test
	public void usersTreeWithoutJavaClientNodes()
	{
		assertEquals("Home Tools", ids(root));
		assertEquals("Home.Date Home.Time", ids(util.getSubRootNode(root, "Home")));
		// Tools.Search.Traps is for the Java client, two levels down
		assertEquals("Tools.Search.Events", ids(util.getSubRootNode(root, "Tools.Search")));
		// A node filtered out of the tree gives null, not an empty element.
		assertNull(util.getSubRootNode(root, "Tools.Search.Traps"));
		assertEquals("webclient.tree.search", util.getSubRootNode(root, "Tools.Search").getAttribute("TREE-NAME"));
	}

	@Test
	public void pathFromTheTabDownToTheNode()
	{
		assertEquals(Arrays.asList("Tools", "Tools.Search", "Tools.Search.Events"), util.getTreePathList(root, "Tools", "Tools.Search.Events"));
		// getPathProperties maps each ID on the path to its display name, and getPathURL maps each
		// ID to its link.
		assertEquals("Alarm Search", util.getPathProperties(root, "Tools", "Tools.Search.Events").getProperty("Tools.Search"));
		assertEquals("/advancedSearch.do?ComplexSearchView=Events&searchAction=/eventSearch.do",
			util.getPathURL(root, "Tools", "Tools.Search.Events").getProperty("Tools.Search.Events"));
		assertEquals("Tools", util.getParentTab("Tools.Search.Events", "root"));
	}

	@Test
	public void treeRules()
	{
		// a node missing, or not under the tab, gives the path to the tab alone
		assertEquals(Arrays.asList("Tools"), util.getTreePathList(root, "Tools", "Nothing"));
		// Tools.Search exists but lies under Tools, so starting from Home the path stops at Home.
		assertEquals(Arrays.asList("Home"), util.getTreePathList(root, "Home", "Tools.Search"));
		// A node equal to the tab adds nothing beyond the tab itself.
		assertEquals(Arrays.asList("Tools"), util.getTreePathList(root, "Tools", "Tools"));
		assertEquals("Tools", util.getParentTab("Tools", "root"));
		assertNull(util.getParentTab("Nothing", "root"));
		// the tree's root element has no tab above it; a tab not in the tree has no path
		assertNull(util.getParentTab("", "root"));
		assertNull(new MainLayoutAction().getParentTabId(root));
		// An unknown tab yields an empty list rather than null.
		assertTrue(util.getTreePathList(root, "Nothing", "Home").isEmpty());
	}

	@Test
	public void usersOfEveryGroup()
	{
		// Compared as sets, so order is ignored and each user counts once.
		assertEquals(new HashSet(Arrays.asList("root", "guest")), WebClientUtil.getUsersList());
	}

	@Test
	public void userConfigChangesTheDatabase() throws SQLException
	{
		UserConfigAPI api = (UserConfigAPI) NmsUtil.getAPI("UserConfigAPI");
		// The original values are read first so the finally block can restore them.
		String password = read("PASSWORD");
		String status = read("STATUS");
		try
		{
			// A wrong old password is refused, and the stored password stays as it was.
			assertFalse(api.changePassword("root", password + "-wrong", "other"));
			assertEquals(password, read("PASSWORD"));
			assertTrue(api.changePassword("root", password, "other"));
			assertEquals("other", read("PASSWORD"));
			api.setPasswordAge("root", 30);
			assertEquals("30", read("PASSWORDAGE"));
			api.setUserStatus("root", "disabled");
			assertEquals("disabled", read("STATUS"));
		}
		finally
		{
			// Changes the password back from other and resets age and status for later tests.
			api.changePassword("root", "other", password);
			api.setPasswordAge("root", 0);
			api.setUserStatus("root", status);
		}
	}

	private static String read(String column) throws SQLException
	{
		// Reads one column of root's user row through the WebClient helper.
		return WebClient.user("root", column);
	}
}
