/*
 * Tests the MibBrowserMain bean against a real snmpd agent. The agent is started once for the
 * class on loopback UDP port 11161, with read community public and write community private. Each
 * test first loads the default RFC1213-MIB into a newly named target. It then exercises gets,
 * get-nexts, bulk gets, sets, HTML tables, MIB loading and unloading, node lookups and the
 * conversion of a module to a DOM tree. Target names come from a static counter, so no two calls
 * of target share a name.
 */
package com.adventnet.nms.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.webclient.mibbrowser.MibNodeConverter;
import com.adventnet.snmp.mibs.MibNode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import org.apache.crimson.tree.XmlDocument;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The MIB browser bean against Debian's snmpd, started on a loopback port.
 */
public class MibBrowserMainTest
{
	/**
	 * A port above 1024, so the agent can bind without privileges and does not meet an agent on
	 * the standard port 161.
	 */
	private static final String PORT = "11161";
	private static Process snmpd;
	/**
	 * Suffix for target names. It only grows, so each call of target gets a name not used before
	 * in the run, including the calls made while waiting for the agent.
	 */
	private static int targets = 0;

	@BeforeClass
	public static void startAgent() throws Exception
	{
		File conf = new File("target/snmpd.conf");
		try (FileWriter w = new FileWriter(conf))
		{
			// Both communities accept requests only from 127.0.0.1. setWithTheWriteCommunity
			// relies on public having no write access.
			w.write("rocommunity public 127.0.0.1\nrwcommunity private 127.0.0.1\n");
		}
		// -f keeps snmpd in the foreground, so the Process handle is the agent itself and destroy
		// stops it. -Lo logs to standard output, which goes to target/snmpd.log. -C skips the
		// default config files, and -c reads this one.
		snmpd = new ProcessBuilder("/usr/sbin/snmpd", "-f", "-Lo", "-C", "-c", conf.getPath(), "udp:127.0.0.1:" + PORT)
			.redirectErrorStream(true).redirectOutput(new File("target/snmpd.log")).start();
		// Polls until a sysDescr get gets an answer: at most 50 tries, with 200 ms sleeps between
		// them. If the agent never answers, the loop just ends and the tests fail later.
		for (int i = 0; i < 50 && !get(target(new MibBrowserMain()), "sysDescr").contains("sysDescr.0: "); i++)
		{
			Thread.sleep(200);
		}
	}

	@AfterClass
	public static void stopAgent()
	{
		// Stops the agent so that it does not stay bound to the port after the run.
		snmpd.destroy();
	}

	/** A new target of the bean, with the default MIB loaded. */
	private static String target(MibBrowserMain bean)
	{
		String target = "target" + (targets++);
		// A null MIB name loads the default RFC1213-MIB. Asserting the message stops a test at
		// once if that parse fails.
		assertEquals("Successfully completed parsing default MIB:RFC1213-MIB", bean.reloadMib(target, null, "false", "false"));
		return target;
	}

	private static Properties request(String oid, String... keysAndValues)
	{
		Properties p = new Properties();
		p.setProperty("host", "127.0.0.1");
		p.setProperty("port", PORT);
		p.setProperty("community", "public");
		// Timeout 2 with no retries lets a request to a silent port fail quickly.
		p.setProperty("timeout", "2");
		p.setProperty("retries", "0");
		p.setProperty("oid", oid);
		// resultstr starts empty. Tests that reuse the same Properties clear it before each
		// further call.
		p.setProperty("resultstr", "");
		// Extra arguments come as name, value pairs and override the defaults above. For example,
		// "port", "9" replaces 11161.
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return p;
	}

	private static String get(String target, String oid)
	{
		// Returns only the result text of a get made by a new bean on the named target.
		return new MibBrowserMain().snmpGet(request(oid), target).getProperty("resultstr");
	}

	@Test
	public void loadMibsOfATarget() throws IOException
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		// Loading a module by name reports it with a line of tildes. The module then appears in
		// the target's MIB operations.
		assertEquals("Loading MIB:IF-MIB\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n", bean.reloadMib(target, "IF-MIB", "false", "false"));
		assertNotNull(MibBrowserMain.getTarget(target).getMibOperations().getMibModule("IF-MIB"));
		// A name that climbs out of the MIB folder must fail to parse and must not add a passwd
		// module.
		assertTrue(bean.reloadMib(target, "../../etc/passwd", "false", "false").startsWith("Error parsing MIB:../../etc/passwd"));
		assertFalse(bean.getLoadedMib().containsKey("passwd"));
		// A file in the MIB folder that is not a MIB must fail too. The finally block deletes it
		// so later runs do not find it.
		File junk = new File(NmsUtil.MIBDIR + "NOT-A-MIB");
		try (FileWriter w = new FileWriter(junk))
		{
			w.write("just some text\n");
		}
		try
		{
			assertTrue(bean.reloadMib(target, "NOT-A-MIB", "false", "false").startsWith("Error parsing MIB:NOT-A-MIB"));
		}
		finally
		{
			junk.delete();
		}
		// The failed loads leave IF-MIB as the selected module, and RFC1213-MIB stays loaded.
		assertEquals("IF-MIB", bean.getModuleName());
		assertEquals("IF-MIB", bean.getModule().getName());
		assertTrue(bean.getLoadedMib().containsKey("RFC1213-MIB"));
		// loadMib on the same file returns the very object the bean already holds for IF-MIB.
		assertSame(bean.getLoadedMib().get("IF-MIB"), MibBrowserMain.loadMib(NmsUtil.MIBDIR + "IF-MIB", "if-mib"));
	}

	@Test
	public void targetSettings()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		// Every value differs from the request defaults, for example port 1161 against 11161 and
		// timeout 7 against 2. So each assertion below shows that the setting was taken.
		bean.setTargetDetail(target, request("sysDescr", "port", "1161", "timeout", "7", "retries", "2", "SnmpVersion", "Snmp_Version2c",
			"maxrep", "9", "nonrep", "1", "cname", "ctx", "cid", "id1", "wcommunity", "private"));
		Properties detail = bean.getTargetDetail(target);
		assertEquals("1161", detail.getProperty("port"));
		assertEquals("7", detail.getProperty("timeout"));
		assertEquals("2", detail.getProperty("retries"));
		assertEquals("Snmp_Version2c", detail.getProperty("SnmpVersion"));
		assertEquals("9", detail.getProperty("maxrep"));
		assertEquals("1", detail.getProperty("nonrep"));
		assertEquals("ctx", detail.getProperty("cname"));
		assertEquals("id1", detail.getProperty("cid"));
		// A port that is not a number gives the exception's class name and text as the return
		// value.
		assertEquals("NumberFormatException java.lang.NumberFormatException: For input string: \"abc\"", bean.setTargetDetail(target, request("x", "port", "abc")));
	}

	@Test
	public void getAndGetNext()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		// A get fills oidstr with the instance name and resultstr with the agent's answer, which
		// starts with Linux on this host.
		Properties p = bean.snmpGet(request("sysDescr"), target);
		assertEquals("sysDescr.0", p.getProperty("oidstr"));
		assertTrue(p.getProperty("resultstr").startsWith("sysDescr.0: Linux"));
		// The same Properties carries the walk. Each get-next moves oid on, first to sysObjectID
		// and then to sysUpTime.
		p.setProperty("resultstr", "");
		bean.snmpGetNext(p, target);
		assertTrue(p.getProperty("resultstr").startsWith("sysObjectID.0: "));
		assertTrue(p.getProperty("oid").endsWith("system.sysObjectID.0"));
		p.setProperty("resultstr", "");
		bean.snmpGetNext(p, target);
		assertTrue(p.getProperty("resultstr").startsWith("sysUpTime.0: "));
		// Nothing answers SNMP on port 9, so with no retries the get returns the failure text.
		assertTrue(new MibBrowserMain().snmpGet(request("sysDescr", "port", "9"), target).getProperty("resultstr").startsWith("Request failed or timed out."));
	}

	@Test
	public void getBulkNeedsVersion2c()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		// A bulk get refuses SNMPv1 with a message instead of a result.
		assertTrue(bean.snmpGetBulk(request("system", "SnmpVersion", "Snmp_Version1"), target).getProperty("resultstr")
			.startsWith("Version should be SnmpVersionv2c for getBulk."));
		// With v2c and max-repetitions 3, one bulk get from system returns its first three
		// objects: sysDescr, sysObjectID and sysUpTime.
		String result = bean.snmpGetBulk(request("system", "SnmpVersion", "Snmp_Version2c", "maxrep", "3"), target).getProperty("resultstr");
		assertTrue(result, result.contains("sysDescr.0: ") && result.contains("sysObjectID.0: ") && result.contains("sysUpTime.0: "));
	}

	@Test
	public void setWithTheWriteCommunity()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		// The time-based value differs from any earlier run, so the get below proves that this set
		// took effect.
		String name = "node" + System.currentTimeMillis();
		Properties p = bean.snmpSet(request("sysName", "wcommunity", "private", "setvalue", name), target);
		assertTrue(p.getProperty("resultstr"), p.getProperty("resultstr").startsWith("Set Response: ") && p.getProperty("resultstr").contains(": " + name));
		assertTrue(get(target, "sysName").startsWith("sysName.0: " + name));
		// public has read access only, so the same set comes back as a No such name response.
		p = bean.snmpSet(request("sysName", "wcommunity", "public", "setvalue", "other"), target);
		assertTrue(p.getProperty("resultstr"), p.getProperty("resultstr").startsWith("Set Response: No such name"));
	}

	@Test
	public void tableOfInterfaces()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		String table = bean.snmpTable(request("ifTable"), target).getProperty("tablestr");
		// The table comes back as HTML. Its header cells start with the index column ifIndex, then
		// ifDescr.
		assertTrue(table.startsWith("<table border=0 class=snmpTableBg cellspacing=1 cellpadding=5><th class=boldtext>ifIndex</th><th class=boldtext>ifDescr</th>"));
		// There are 22 header cells, one per ifEntry column of RFC1213-MIB. Splitting on "<th "
		// gives one more piece than there are matches.
		assertEquals(22, table.split("<th ").length - 1);
		// Row 1 is the loopback interface lo. Its enumerated type is shown as label and number.
		assertTrue(table.contains("<td class=text>1</td><td class=text>lo</td><td class=text>softwareLoopback(24)</td>"));
		assertTrue(table.split("<tr ").length - 1 >= 1);
		// A scalar has no table, so the text says so instead of giving rows.
		assertTrue(bean.snmpTable(request("sysDescr"), target).getProperty("tablestr").startsWith("This Node doesn't have table property : sysDescr"));
		bean.reloadMib(target, "IF-MIB", "false", "false");
		// ifAlias lives in IF-MIB, hence the reload. Its markup value must come back escaped in
		// the ifXTable cell.
		bean.snmpSet(request("ifAlias.1", "wcommunity", "private", "setvalue", "<b>lo</b>"), target);
		assertTrue(bean.snmpTable(request("ifXTable"), target).getProperty("tablestr").contains("<td class=text>&lt;b&gt;lo&lt;/b&gt;</td>"));
	}

	@Test
	public void unloadAndLookUps()
	{
		MibBrowserMain bean = new MibBrowserMain();
		String target = target(bean);
		bean.reloadMib(target, "IF-MIB", "false", "false");
		// isTableString answers with the strings true and false.
		assertEquals("true", bean.isTableString("ifTable"));
		assertEquals("false", bean.isTableString("sysDescr"));
		assertEquals("ifDescr", bean.getNodeForString("ifDescr").getLabel());
		assertNotNull(bean.getNode());
		Properties unload = new Properties();
		unload.setProperty("unLoadMib", "IF-MIB");
		unload.setProperty("selectedMib", "RFC1213-MIB");
		// Unloading names the module to drop and the module to select in its place. An unknown
		// name gives an error text instead.
		assertEquals("Successfully unloaded Mib IF-MIB", bean.unLoad(unload));
		assertFalse(bean.getLoadedMib().containsKey("IF-MIB"));
		unload.setProperty("unLoadMib", "NO-SUCH-MIB");
		assertTrue(bean.unLoad(unload).startsWith("No Match was found in FileNameModule"));
	}

	@Test
	public void nodeKindsAndOids()
	{
		MibBrowserMain bean = new MibBrowserMain();
		bean.reloadMib(target(bean), "IF-MIB", "false", "false");
		MibNode entry = bean.getNodeForString("ifEntry");
		// ifEntry is the row of ifTable: neither a table nor a leaf, and indexed by ifIndex, which
		// getIndexes resolves to its node.
		assertTrue(entry.isTableEntry() && !entry.isTable() && !entry.isLeaf());
		assertEquals("[ifIndex]", entry.getIndexNames().toString());
		assertEquals("ifIndex", ((MibNode) entry.getIndexes(MibBrowserMain.getMibOperations()).get(0)).getLabel());
		MibNode column = bean.getNodeForString("ifAdminStatus");
		// A column is a readable and writeable leaf but not a scalar. ifNumber is a scalar with no
		// write access.
		assertTrue(column.isLeaf() && column.isReadable() && column.isWriteable() && !column.isScalar());
		assertTrue(bean.getNodeForString("ifNumber").isScalar() && !bean.getNodeForString("ifNumber").isWriteable());
		assertTrue(bean.getNodeForString("ifTable").isTable());
		assertEquals("1.3.6.1.2.1.2.2.1.7", column.getNumberedOIDString());
		// A numbered OID with an instance suffix, .3 here, resolves to the column node itself.
		assertEquals(column.getNumberedOIDString(), bean.getNodeForString(".1.3.6.1.2.1.2.2.1.7.3").getNumberedOIDString());
		// getInstanceString gives the part after the object: ".4" for ifAdminStatus.4, and empty
		// for the bare column. An unknown name gives no OID at all.
		assertEquals(".4", MibBrowserMain.getMibOperations().getInstanceString(MibBrowserMain.getMibOperations().getSnmpOID("ifAdminStatus.4")));
		assertEquals("", MibBrowserMain.getMibOperations().getInstanceString(MibBrowserMain.getMibOperations().getSnmpOID(column.getOIDString())));
		assertNull(MibBrowserMain.getMibOperations().getSnmpOID("noSuchObject"));
	}

	private static Element child(Element parent, String id)
	{
		// Looks only at direct children and skips non-element nodes such as text. Returns null
		// when no ID matches.
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			if (children.item(i) instanceof Element && id.equals(((Element) children.item(i)).getAttribute("ID")))
			{
				return (Element) children.item(i);
			}
		}
		return null;
	}

	@Test
	public void moduleAsATree()
	{
		MibBrowserMain bean = new MibBrowserMain();
		bean.reloadMib(target(bean), "IF-MIB", "false", "false");
		Vector expanded = new Vector();
		MibNodeConverter converter = new MibNodeConverter();
		// With no node to expand, formElement builds the module tree. Nodes are keyed by numbered
		// OID, with TRAPS and TEXTUALCONVENTIONS as extra branches keyed by name.
		Element root = (Element) converter.formElement(bean.getModule(), null, expanded).getDocumentElement();
		assertEquals("ROOT", root.getAttribute("TREE-NAME"));
		Element ifMib = child(root, "1.3.6.1.2.1.31");
		assertEquals("ifMIB", ifMib.getAttribute("TREE-NAME"));
		// ifTable (1.3.6.1.2.1.2.2) under interfaces (1.3.6.1.2.1.2) carries the table icon.
		assertEquals("images/table.jpg", child(child(root, "1.3.6.1.2.1.2"), "1.3.6.1.2.1.2.2").getAttribute("ICON-FILE"));
		assertNotNull(child(child(root, "TRAPS"), "linkDown"));
		assertNotNull(child(child(root, "TEXTUALCONVENTIONS"), "InterfaceIndex"));
		// Left unexpanded, ifMIBObjects shows a closed folder and has no children.
		Element objects = child(ifMib, "1.3.6.1.2.1.31.1");
		assertEquals("images/folderc.jpg", objects.getAttribute("ICON-FILE"));
		assertFalse(objects.hasChildNodes());
		// Naming the node to expand opens it, lists its children and records its OID in expanded.
		objects = child(child((Element) converter.formElement(bean.getModule(), "1.3.6.1.2.1.31.1", expanded).getDocumentElement(), "1.3.6.1.2.1.31"), "1.3.6.1.2.1.31.1");
		assertEquals("images/foldero.jpg", objects.getAttribute("ICON-FILE"));
		assertNotNull(child(objects, "1.3.6.1.2.1.31.1.1"));
		assertTrue(expanded.contains("1.3.6.1.2.1.31.1"));
		// Naming it again while it is in expanded closes it and removes it, so each call toggles
		// the node.
		objects = child(child((Element) converter.formElement(bean.getModule(), "1.3.6.1.2.1.31.1", expanded).getDocumentElement(), "1.3.6.1.2.1.31"), "1.3.6.1.2.1.31.1");
		assertFalse(objects.hasChildNodes());
		assertFalse(expanded.contains("1.3.6.1.2.1.31.1"));
	}
}
