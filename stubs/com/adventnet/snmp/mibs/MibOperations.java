/*
 * Stand-in for the outside SNMP library's MibOperations: the loaded MIB modules, parsed from MIB
 * files by jsmiparser (a module's imports are found among the files of the same folder by module
 * name), and names and numbered OIDs both ways.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiModule;
import org.jsmiparser.smi.SmiNamedNumber;
import org.jsmiparser.smi.SmiOidNode;
import org.jsmiparser.smi.SmiVariable;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class MibOperations
{
	private static final Pattern MODULE_NAME = Pattern.compile("([A-Za-z][\\w-]*)\\s+DEFINITIONS\\s*::=\\s*BEGIN");
	private static final Pattern IMPORTS = Pattern.compile("\\bIMPORTS\\b(.*?);", Pattern.DOTALL);
	private static final Pattern UNIVERSAL = Pattern.compile("\\[UNIVERSAL \\d+\\]\\s*IMPLICIT");
	private static final Pattern FROM = Pattern.compile("\\bFROM\\s+([A-Za-z][\\w-]*)");

	private final Vector modules = new Vector();
	private boolean loadFromCompiledMibs = false;
	private boolean overwriteCMI = false;

	/**
	 * Kept as given: there are no compiled MIB files here, so MIBs are always parsed.
	 */
	public void setLoadFromCompiledMibs(boolean loadFromCompiledMibs)
	{
		this.loadFromCompiledMibs = loadFromCompiledMibs;
	}

	public void setOverwriteCMI(boolean overwriteCMI)
	{
		// Here the flag is only stored and no compiled file is ever written. In the library,
		// setting it rewrites the compiled MIB files.
		this.overwriteCMI = overwriteCMI;
	}

	/**
	 * Parses the MIB file and the files of the modules it imports, and loads its module in place
	 * of one of the same name.
	 */
	public synchronized MibModule loadMibModule(String fileName) throws IOException
	{
		File file = new File(fileName);
		String name = moduleName(file);
		List urls = new ArrayList();
		addWithImports(file, urls, new HashSet());
		SmiMib mib;
		try
		{
			SmiDefaultParser parser = new SmiDefaultParser();
			parser.getFileParserPhase().setInputUrls(urls);
			mib = parser.parse();
		}
		catch (RuntimeException e)
		{
			throw new IOException("Cannot parse " + fileName + ": " + e.getMessage());
		}
		SmiModule smiModule = mib == null ? null : mib.findModule(name);
		if (smiModule == null)
		{
			throw new IOException("Cannot parse " + fileName);
		}
		MibModule module = new MibModule(mib, smiModule);
		unloadMibModule(getMibModule(name));
		modules.add(module);
		return module;
	}

	private static String moduleName(File file) throws IOException
	{
		Matcher m = MODULE_NAME.matcher(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1"));
		if (!m.find())
		{
			throw new IOException(file + " is no MIB module");
		}
		return m.group(1);
	}

	private static void addWithImports(File file, List urls, Set visited) throws IOException
	{
		if (!visited.add(file.getName()))
		{
			return;
		}
		String text = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		URL url = file.toURI().toURL();
		if (UNIVERSAL.matcher(text).find())
		{
			// jsmiparser's grammar lacks the UNIVERSAL tag that SNMPv2-SMI gives Integer32; it gets a copy without it.
			File copy = File.createTempFile(file.getName(), ".mib");
			copy.deleteOnExit();
			Files.write(copy.toPath(), UNIVERSAL.matcher(text).replaceAll("").getBytes("ISO-8859-1"));
			url = copy.toURI().toURL();
		}
		urls.add(url);
		Matcher imports = IMPORTS.matcher(text);
		if (imports.find())
		{
			Matcher from = FROM.matcher(imports.group(1));
			while (from.find())
			{
				File imported = new File(file.getParentFile(), from.group(1));
				if (imported.isFile())
				{
					addWithImports(imported, urls, visited);
				}
			}
		}
	}

	public Enumeration getMibModules()
	{
		return ((Vector) modules.clone()).elements();
	}

	public MibModule getMibModule(String name)
	{
		for (int i = 0; i < modules.size(); i++)
		{
			if (((MibModule) modules.get(i)).getName().equalsIgnoreCase(name))
			{
				return (MibModule) modules.get(i);
			}
		}
		return null;
	}

	public void unloadMibModule(MibModule module)
	{
		modules.remove(module);
	}

	/**
	 * The OID of a numbered OID (".1.3.6.1.2.1.1.1.0"), a label with or without an instance
	 * ("sysDescr", "sysDescr.0") or a label path (".iso.org....sysDescr.0"); null when none of the
	 * loaded modules knows the label.
	 */
	public SnmpOID getSnmpOID(String name)
	{
		for (int i = 0; i < Math.max(1, modules.size()); i++)
		{
			SnmpOID oid = parse(name, modules.isEmpty() ? null : (MibModule) modules.get(i));
			if (oid != null)
			{
				return oid;
			}
		}
		return null;
	}

	static SnmpOID parse(String name, MibModule module)
	{
		if (name == null || name.trim().length() == 0)
		{
			return null;
		}
		String[] parts = name.trim().replaceFirst("^\\.", "").split("\\.");
		int label = -1;
		for (int i = 0; i < parts.length; i++)
		{
			if (!parts[i].matches("\\d+"))
			{
				label = i;
			}
		}
		OID oid = new OID();
		if (label >= 0)
		{
			String id = parts[label].substring(parts[label].indexOf(':') + 1).replace(":", "");
			SmiOidNode node = module == null ? null : module.findNode(id);
			if (node == null)
			{
				return null;
			}
			oid.setValue(node.getOid());
		}
		for (int i = label + 1; i < parts.length; i++)
		{
			oid.append(Integer.parseInt(parts[i]));
		}
		return new SnmpOID(oid.getValue());
	}

	/**
	 * The node of the OID (its longest part that names a node) in the loaded modules; null for none.
	 */
	public MibNode getMibNode(SnmpOID oid)
	{
		MibNode found = null;
		for (int i = 0; i < modules.size(); i++)
		{
			MibNode node = ((MibModule) modules.get(i)).getMibNode(oid);
			if (node != null && (found == null || node.node.getOid().length > found.node.getOid().length))
			{
				found = node;
			}
		}
		return found;
	}

	/**
	 * The instance part of the OID, such as ".0"; "" for the node itself, null when no node is known.
	 */
	public String getInstanceString(SnmpOID oid)
	{
		MibNode node = getMibNode(oid);
		return node == null ? null : getInstanceString(oid, node);
	}

	public String getInstanceString(SnmpOID oid, MibNode node)
	{
		int[] value = oid.toValue();
		StringBuffer instance = new StringBuffer();
		for (int i = node.node.getOid().length; i < value.length; i++)
		{
			instance.append('.').append(value[i]);
		}
		return instance.toString();
	}

	/**
	 * The binding as "label.instance: value".
	 */
	public String toString(SnmpVarBind varBind)
	{
		SnmpOID oid = varBind.getObjectID();
		MibNode node = getMibNode(oid);
		String name = node == null ? oid.toString() : node.getLabel() + getInstanceString(oid, node);
		return name + ": " + toString(varBind.getVariable(), oid);
	}

	/**
	 * The value as text; an enumerated one as "name(number)".
	 */
	public String toString(SnmpVar var, SnmpOID oid)
	{
		MibNode node = getMibNode(oid);
		if (node != null && node.value() instanceof SmiVariable && var.toVariable() instanceof Integer32)
		{
			List enums = ((SmiVariable) node.value()).getEnumValues();
			for (int i = 0; enums != null && i < enums.size(); i++)
			{
				SmiNamedNumber n = (SmiNamedNumber) enums.get(i);
				if (n.getValue().intValue() == var.toVariable().toInt())
				{
					return n.getId() + "(" + n.getValue() + ")";
				}
			}
		}
		return var.toString();
	}

	/**
	 * The value to set on the OID, encoded by its node's syntax; a string when no node is known.
	 */
	public Variable encode(SnmpOID oid, String value)
	{
		MibNode node = getMibNode(oid);
		SmiVariable variable = node != null && node.value() instanceof SmiVariable ? (SmiVariable) node.value() : null;
		if (variable == null || variable.getPrimitiveType() == null)
		{
			return new OctetString(value);
		}
		switch (variable.getPrimitiveType())
		{
			case INTEGER:
			case INTEGER_32:
			case ENUM:
				SmiNamedNumber named = variable.getEnumValues() == null ? null : variable.getEnumType().findEnumValue(value);
				return new Integer32(named != null ? named.getValue().intValue() : Integer.parseInt(value.trim()));
			case OBJECT_IDENTIFIER:
				return new OID(value);
			case IP_ADDRESS:
				return new IpAddress(value);
			case COUNTER_32:
				return new Counter32(Long.parseLong(value.trim()));
			case GAUGE_32:
			case UNSIGNED_32:
				return new Gauge32(Long.parseLong(value.trim()));
			case TIME_TICKS:
				return new TimeTicks(Long.parseLong(value.trim()));
			case COUNTER_64:
				return new Counter64(Long.parseLong(value.trim()));
			default:
				return new OctetString(value);
		}
	}
}
