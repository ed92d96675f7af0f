/*
 * Runs PopupMenuTag through doStartTag and doEndTag with a mocked page context whose page
 * attributes, request parameters and println output live in plain maps and a buffer, then checks
 * the JavaScript it writes. Menu models are DOM MENU elements parsed from XML and stored as a page
 * attribute, and the object data is a Properties page attribute. Each placeholder takes its value
 * from that object first, then from a page attribute, then from a request parameter. Successive
 * uses in one test share the page context: a type's menu arrays are written only on its first use,
 * and each use takes the next index, starting at 0 in every test. The last tests call
 * PopupMenuRenderer directly to check how one action becomes a link.
 */
package com.adventnet.nms.webclient.components.popupmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The popup menu tag driven through a page context, as a page drives it.
 */
public class PopupMenuTagTest
{
	/**
	 * Page attributes; getAttribute and findAttribute both read this one map, so no other scope
	 * exists.
	 */
	private final Map page = new HashMap();
	/**
	 * Request parameters, the last source for a placeholder's value.
	 */
	private final Map params = new HashMap();
	/**
	 * Collects each println line; use clears it before every run.
	 */
	private final StringBuffer written = new StringBuffer();
	private final PageContext pageContext = mock(PageContext.class);

	public PopupMenuTagTest() throws Exception
	{
		JspWriter out = mock(JspWriter.class);
		// Only println(String) is captured, so text written through other JspWriter methods would
		// not appear.
		doAnswer(i -> written.append((String) i.getArgument(0)).append('\n')).when(out).println(anyString());
		ServletRequest request = mock(ServletRequest.class);
		when(request.getParameter(anyString())).thenAnswer(i -> params.get(i.getArgument(0)));
		when(pageContext.getOut()).thenReturn(out);
		when(pageContext.getRequest()).thenReturn(request);
		when(pageContext.getAttribute(anyString())).thenAnswer(i -> page.get(i.getArgument(0)));
		when(pageContext.findAttribute(anyString())).thenAnswer(i -> page.get(i.getArgument(0)));
		doAnswer(i -> page.put(i.getArgument(0), i.getArgument(1))).when(pageContext).setAttribute(anyString(), any());
	}

	/** The MENU roots of a document whose root element holds them. */
	private static ArrayList menus(String xml) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		ArrayList model = new ArrayList();
		NodeList menus = root.getElementsByTagName("MENU");
		for (int i = 0; i < menus.getLength(); i++)
		{
			// Only MENU elements directly under the document element are taken; nested submenus
			// stay inside their roots.
			if (menus.item(i).getParentNode() == root)
			{
				model.add(menus.item(i));
			}
		}
		return model;
	}

	/** Runs the tag on the page as a page does; gives what it wrote. */
	private String use(String model, String type, String data, String varAction, boolean image)
	{
		PopupMenuTag tag = new PopupMenuTag();
		tag.setPageContext(pageContext);
		tag.setModel(model);
		tag.setType(type);
		tag.setObjectData(data);
		// Left unset rather than set to null when no variable name is given.
		if (varAction != null)
		{
			tag.setVarAction(varAction);
		}
		tag.setImageRequired(image);
		written.setLength(0);
		try
		{
			tag.doStartTag();
			tag.doEndTag();
		}
		catch (Exception e)
		{
			// Tag exceptions are wrapped so callers need not declare JSP exceptions.
			throw new RuntimeException(e);
		}
		return written.toString();
	}

	/**
	 * One item of each action type, plus a disabled item, a separator, two items with
	 * placeholders, a name with an apostrophe and a submenu.
	 */
	private static final String NODE_MENU = "<MENU name='Node'>"
		+ "<MENU-ITEM name='Details'><ACTION action_type='opennw' action_value='/details.do?id=1'/></MENU-ITEM>"
		+ "<MENU-ITEM name='Help'><ACTION action_type='opennw' action_value='http://help.host/a b'/></MENU-ITEM>"
		+ "<MENU-ITEM name='Ping'><ACTION action_type='remotecmd' action_value='ping host'/></MENU-ITEM>"
		+ "<MENU-ITEM name='Top'><ACTION action_type='_top' action_value='/top.do'/></MENU-ITEM>"
		+ "<MENU-ITEM name='Off' isEnabled='FALSE'><ACTION action_type='opennw' action_value='/off.do'/></MENU-ITEM>"
		+ "<MENU-ITEM name='SEPARATOR'/>"
		+ "<MENU-ITEM name='Alarms'><ACTION action_type='opennw' action_value='/alarms.do?name=${name}'/></MENU-ITEM>"
		+ "<MENU-ITEM menuid='Ports' name=\"Node's ports\"><ACTION action_type='opennw' action_value='/ports.do?ip=${ipAddress}'/></MENU-ITEM>"
		+ "<MENU name='Tools'><MENU-ITEM name='Trace'><ACTION action_type='remotecmd' action_value='traceroute host'/></MENU-ITEM></MENU>"
		+ "</MENU>";

	private Properties data(String... keysAndValues)
	{
		Properties data = new Properties();
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			data.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return data;
	}

	@Test
	public void menuWithItemsOfEachKind() throws Exception
	{
		page.put("menu", menus("<MENUS>" + NODE_MENU + "</MENUS>"));
		page.put("node", data("ipAddress", "10.0.0.1"));
		params.put("name", "router1");
		String script = use("menu", "Node", "node", null, true);
		assertTrue(script.contains("originalValues0.ipAddress = '10.0.0.1';"));
		// the object lacks "name": the request parameter fills it
		assertTrue(script.contains("originalValues0.name = 'router1';"));
		assertTrue(script.contains("assignToAlarms = ['name']"));
		// opennw links get html=htmlUI appended, after an ampersand because the URL already has a
		// query, and open in _self.
		assertTrue(script.contains("'Details',\"javascript:replaceValues('/details.do?id=1&html=htmlUI',assignToDetails,toReplaceDetails,'_self')\",0"));
		// A full http URL has its space encoded as %20 and gets no html parameter.
		assertTrue(script.contains("replaceValues('http://help.host/a%20b',"));
		// remotecmd commands go through MenuAction.jsp with the command encoded.
		assertTrue(script.contains("replaceValues('../jsp/MenuAction.jsp?remotecmd=ping%20host',"));
		assertTrue(script.contains("replaceValues('/top.do',assignToTop,toReplaceTop,'_top')"));
		// A disabled item's link becomes DISABLED.
		assertTrue(script.contains("replaceValues('DISABLED',"));
		// The name=${name} pair is removed from the link, leaving /alarms.do?&html=htmlUI&, and
		// name is listed in assignToAlarms instead.
		assertTrue(script.contains("replaceValues('/alarms.do?&html=htmlUI&',"));
		// The apostrophe in the item name is escaped inside the JavaScript string.
		assertTrue(script.contains(",'Node\\'s ports',"));
		int subMenu = script.indexOf("ToolsArrayNodeMENU = new Array('ToolsNodeMENU','Trace',");
		int menu = script.indexOf("NodeMENUArray = new Array('NodeMENU','','','','','','','','','',");
		// A submenu's array must be written before the menu array that refers to it.
		assertTrue(subMenu >= 0 && subMenu < menu);
		// The parent lists the submenu as its name, an empty slot and its array variable.
		assertTrue(script.contains(",'Tools','',ToolsArrayNodeMENU);"));
		// With an image required, the handler is written as an onClick around the menu icon; the
		// last argument is this use's index.
		assertTrue(script.contains("onClick=\"showPopup(NodeMENUArray,'NodeMENU',event,hideArray,0)\"><img src='/webclient/common/images/menuicon.gif'"));
	}

	@Test
	public void dynamicValueFromTheObjectThenThePageThenTheRequest() throws Exception
	{
		page.put("menu", menus("<MENUS>" + NODE_MENU + "</MENUS>"));
		params.put("name", "fromRequest");
		page.put("node", data("name", "fromObject"));
		String script = use("menu", "Node", "node", null, true);
		assertTrue(script.contains("originalValues0.name = 'fromObject';"));
		// A value the object holds wins over the request parameter, which then does not appear at
		// all.
		assertFalse(script.contains("fromRequest"));
		page.put("other", data("ipAddress", "10.0.0.2"));
		page.put("name", "fromPage");
		script = use("menu", "Link", "other", null, true);
		// The second use gets index 1; its object lacks name, so the page attribute fills it
		// before any request parameter.
		assertTrue(script.contains("originalValues1.name = 'fromPage';"));
	}

	@Test
	public void sameTypeTwiceWritesItsArraysOnce() throws Exception
	{
		page.put("menu", menus("<MENUS>" + NODE_MENU + "</MENUS>"));
		page.put("first", data("ipAddress", "10.0.0.1"));
		page.put("second", data("ipAddress", "10.0.0.2"));
		String first = use("menu", "Node", "first", null, true);
		params.put("name", "router2");
		String second = use("menu", "Node", "second", null, true);
		// every item's placeholders are filled, not the last item's alone
		assertTrue(second.contains("originalValues1.name = 'router2';"));
		// Only the first use of type Node writes the menu array, while the second still writes its
		// own values and a handler with index 1.
		assertTrue(first.contains("NodeMENUArray = new Array("));
		assertFalse(second.contains("new Array('NodeMENU'"));
		assertTrue(second.contains("originalValues1.ipAddress = '10.0.0.2';"));
		assertTrue(second.contains("showPopup(NodeMENUArray,'NodeMENU',event,hideArray,1)"));
	}

	@Test
	public void emptyRootsAreDroppedAndTheOthersBecomeChildMenus() throws Exception
	{
		page.put("menu", menus("<MENUS><MENU name='A'><MENU-ITEM name='a1'><ACTION action_type='_top' action_value='/a.do'/></MENU-ITEM></MENU>"
			+ "<MENU name='E1'> </MENU><MENU name='E2'>\n </MENU>"
			+ "<MENU name='B'><MENU-ITEM name='b1'><ACTION action_type='_top' action_value='/b.do'/></MENU-ITEM></MENU></MENUS>"));
		page.put("node", data("ipAddress", "10.0.0.1"));
		String script = use("menu", "Map", "node", null, true);
		assertTrue(script.contains("MapMENU_CHILD0ArrayMapMENU = new Array('MapMENU_CHILD0MapMENU','a1',"));
		assertTrue(script.contains("MapMENU_CHILD1ArrayMapMENU = new Array('MapMENU_CHILD1MapMENU','b1',"));
		assertTrue(script.contains("MapMENUArray = new Array('MapMENU','','','','','','','','','','A','',MapMENU_CHILD0ArrayMapMENU,'B','',MapMENU_CHILD1ArrayMapMENU);"));
		// Roots holding only whitespace are dropped, and the others become children numbered
		// without gaps, A as CHILD0 and B as CHILD1.
		assertFalse(script.contains("E1") || script.contains("E2") || script.contains("CHILD2"));
	}

	@Test
	public void varActionKeepsTheHandlerAndNoIconWithoutImage() throws Exception
	{
		page.put("menu", menus("<MENUS>" + NODE_MENU + "</MENUS>"));
		page.put("node", data("ipAddress", "10.0.0.1"));
		String script = use("menu", "Node", "node", "open", false);
		// With varAction set, the handler string is stored in the page attribute of that name.
		assertEquals("showPopup(NodeMENUArray,'NodeMENU',event,hideArray,0)", page.get("open"));
		// Without an image, no icon is written.
		assertFalse(script.contains("menuicon.gif"));
		// no object data: the object has no values of its own
		assertTrue(use("menu", "Link", null, null, true).contains("originalValues1 = new Object();"));
	}

	@Test
	public void sameSubMenuIdUnderTwoParents() throws Exception
	{
		String tools = "<MENU name='Tools'><MENU-ITEM name='%s'><ACTION action_type='_top' action_value='/t.do'/></MENU-ITEM></MENU>";
		page.put("menu", menus("<MENUS><MENU name='Node'><MENU name='A'>" + String.format(tools, "a1") + "</MENU><MENU name='B'>"
			+ String.format(tools, "b1") + "</MENU></MENU></MENUS>"));
		page.put("node", data("ipAddress", "10.0.0.1"));
		String script = use("menu", "Node", "node", null, true);
		int toolsA = script.indexOf("ToolsArrayA = new Array('ToolsA','a1',");
		int toolsB = script.indexOf("ToolsArrayB = new Array('ToolsB','b1',");
		// Submenus named Tools under A and under B get arrays suffixed by their parent,
		// ToolsArrayA and ToolsArrayB, so neither overwrites the other, and each is written before
		// its parent.
		assertTrue(toolsA >= 0 && toolsA < script.indexOf("AArrayNodeMENU = new Array('ANodeMENU','Tools','',ToolsArrayA);"));
		assertTrue(toolsB >= 0 && toolsB < script.indexOf("BArrayNodeMENU = new Array('BNodeMENU','Tools','',ToolsArrayB);"));
	}

	/** The link and dynamic values the renderer makes of one item's action. */
	private static Properties item(String type, String value) throws Exception
	{
		PopupMenuRenderer renderer = new PopupMenuRenderer();
		Element item = (Element) menus("<MENUS><MENU name='M'><MENU-ITEM name='I'><ACTION action_type='" + type + "' action_value='" + value
			+ "'/></MENU-ITEM></MENU></MENUS>").get(0);
		// The variable item holds the MENU; the renderer gets that menu's first child, the
		// MENU-ITEM, together with the menu name M.
		renderer.setMenuNode((Element) item.getFirstChild(), "M");
		return renderer.getMenuProperties();
	}

	@Test
	public void linkRules() throws Exception
	{
		assertEquals("/a.do?x=1&html=htmlUI", item("opennw", "/a.do?x=1").getProperty("action_link"));
		// The XML parser decodes &quot; to a quote, and the renderer encodes it as %22 along with
		// the space.
		assertEquals("http://host/a%20b%22c", item("opennw", "http://host/a b&quot;c").getProperty("action_link"));
		// startAppln goes through MenuAction.jsp, as remotecmd does.
		assertEquals("../jsp/MenuAction.jsp?startAppln=xterm%20-e%20top", item("startAppln", "xterm -e top").getProperty("action_link"));
		// A remotecmd value that is already an http URL is used directly, with only its space
		// encoded.
		assertEquals("http://host/x%20y?a=1", item("remotecmd", "http://host/x y?a=1").getProperty("action_link"));
		assertEquals("/t.do", item("_top", "/t.do").getProperty("action_link"));
		assertEquals("_top", item("_top", "/t.do").getProperty("target"));
		// An unrecognised type passes the value through unchanged.
		assertEquals("/plain.do", item("other", "/plain.do").getProperty("action_link"));
	}

	@Test
	public void dynamicValueParsing() throws Exception
	{
		// The parser turns &amp; into &; the name=${nodeName} pair is removed, a trailing & is
		// added, and dynamic_values maps the parameter name to the placeholder name.
		Properties p = item("_top", "/a.do?x=1&amp;name=${nodeName}&amp;y=2");
		assertEquals("/a.do?x=1&y=2&", p.getProperty("action_link"));
		assertEquals("nodeName", ((Properties) p.get("dynamic_values")).getProperty("name"));
		p = item("_top", "/a.do?ip=${ipAddress}&amp;name=${nodeName}");
		// When every parameter is a placeholder, only ?& remains after the path.
		assertEquals("/a.do?&", p.getProperty("action_link"));
		assertEquals(2, ((Properties) p.get("dynamic_values")).size());
		p = item("_top", "/a.do?x=1");
		assertEquals("/a.do?x=1", p.getProperty("action_link"));
		assertEquals(0, ((Properties) p.get("dynamic_values")).size());
		// A link with no query has no dynamic_values at all, whereas a query without placeholders
		// gets an empty set.
		assertEquals(null, item("_top", "/a.do").get("dynamic_values"));
	}
}
