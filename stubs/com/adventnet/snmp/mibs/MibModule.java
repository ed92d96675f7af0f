/*
 * Stand-in for the outside SNMP library's MibModule: one loaded MIB module, parsed by jsmiparser
 * together with the modules it imports.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpOID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiModule;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiOidNode;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiTextualConvention;
import org.jsmiparser.smi.SmiTrapType;

public class MibModule
{
	final SmiMib mib;
	final SmiModule module;

	MibModule(SmiMib mib, SmiModule module)
	{
		this.mib = mib;
		this.module = module;
	}

	public String getName()
	{
		return module.getId();
	}

	/**
	 * The node of the OID, or of the longest part of it that names a node; null for none.
	 */
	public MibNode getMibNode(SnmpOID oid)
	{
		if (oid == null)
		{
			return null;
		}
		SmiOidNode node = mib.getRootNode();
		SmiOidNode found = null;
		int[] value = oid.toValue();
		for (int i = 0; i < value.length && node != null; i++)
		{
			node = node.findChild(value[i]);
			if (node != null && !node.getValues().isEmpty())
			{
				found = node;
			}
		}
		return found == null ? null : new MibNode(this, found);
	}

	/**
	 * The node of a name (a label, with or without an instance) or of a numbered OID.
	 */
	public MibNode getMibNode(String name)
	{
		return getMibNode(MibOperations.parse(name, this));
	}

	/**
	 * The node of a label, or null.
	 */
	SmiOidNode findNode(String label)
	{
		List values = mib.getOidValues().findAll(label);
		return values.isEmpty() ? null : ((SmiOidValue) values.get(0)).getNode();
	}

	public MibNode getRootNode()
	{
		Vector roots = getRootNodes();
		return roots.isEmpty() ? null : (MibNode) roots.get(0);
	}

	/**
	 * The module's top nodes: those it defines under a node it does not define, notifications aside.
	 */
	public Vector getRootNodes()
	{
		List nodes = new ArrayList();
		for (SmiOidValue value : module.getOidValues())
		{
			SmiOidNode node = value.getNode();
			SmiOidNode parent = node.getParent();
			boolean parentHere = false;
			for (SmiOidValue v : parent.getValues())
			{
				parentHere |= v.getModule() == module;
			}
			if (!(value instanceof SmiNotificationType) && !parentHere && !nodes.contains(node))
			{
				nodes.add(node);
			}
		}
		Collections.sort(nodes, Comparator.comparing(n -> ((SmiOidNode) n).getOidStr()));
		Vector roots = new Vector();
		for (int i = 0; i < nodes.size(); i++)
		{
			roots.add(new MibNode(this, (SmiOidNode) nodes.get(i)));
		}
		return roots;
	}

	/**
	 * The module's traps and notifications.
	 */
	public Enumeration getDefinedTraps()
	{
		Vector traps = new Vector();
		for (SmiTrapType trap : module.getTrapTypes())
		{
			traps.add(new MibTrap(trap.getId()));
		}
		for (SmiNotificationType notification : module.getNotificationTypes())
		{
			traps.add(new MibTrap(notification.getId()));
		}
		return traps.elements();
	}

	public Enumeration getDefinedTCs()
	{
		Vector tcs = new Vector();
		for (SmiTextualConvention tc : module.getTextualConventions())
		{
			tcs.add(new MibTC(tc.getId()));
		}
		return tcs.elements();
	}
}
