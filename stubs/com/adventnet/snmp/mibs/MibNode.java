/*
 * Stand-in for the outside SNMP library's MibNode: a node of a loaded module's OID tree, on
 * jsmiparser's.
 */
package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.jsmiparser.smi.SmiIndex;
import org.jsmiparser.smi.SmiObjectType;
import org.jsmiparser.smi.SmiOidNode;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiRow;
import org.jsmiparser.smi.SmiTable;
import org.jsmiparser.smi.SmiVariable;

public class MibNode
{
	final MibModule owner;
	final SmiOidNode node;

	MibNode(MibModule owner, SmiOidNode node)
	{
		this.owner = owner;
		this.node = node;
	}

	/**
	 * The definition of the node, the owner module's own first; null for a node no module names.
	 */
	SmiOidValue value()
	{
		List values = node.getValues();
		for (int i = 0; i < values.size(); i++)
		{
			if (((SmiOidValue) values.get(i)).getModule() == owner.module)
			{
				return (SmiOidValue) values.get(i);
			}
		}
		return values.isEmpty() ? null : (SmiOidValue) values.get(0);
	}

	public String getLabel()
	{
		return value() == null ? String.valueOf(node.getValue()) : value().getId();
	}

	public String getNumberedOIDString()
	{
		return node.getOidStr();
	}

	/**
	 * The OID as the labels from the top, such as ".iso.org.dod.internet.mgmt.mib-2.system.sysDescr".
	 */
	public String getOIDString()
	{
		MibNode parent = getParent();
		return (parent == null ? "" : parent.getOIDString()) + "." + getLabel();
	}

	public MibNode getParent()
	{
		SmiOidNode parent = node.getParent();
		return parent == null || parent.getParent() == null ? null : new MibNode(owner, parent);
	}

	public Vector getChildList()
	{
		List children = new ArrayList(node.getChildren());
		Collections.sort(children, Comparator.comparingInt(n -> ((SmiOidNode) n).getValue()));
		Vector list = new Vector();
		for (int i = 0; i < children.size(); i++)
		{
			list.add(new MibNode(owner, (SmiOidNode) children.get(i)));
		}
		return list;
	}

	public boolean isScalar()
	{
		return value() instanceof SmiVariable && ((SmiVariable) value()).isScalar();
	}

	public boolean isTable()
	{
		return value() instanceof SmiTable;
	}

	public boolean isTableEntry()
	{
		return value() instanceof SmiRow;
	}

	public boolean isLeaf()
	{
		return value() instanceof SmiVariable;
	}

	public boolean isReadable()
	{
		return value() instanceof SmiObjectType && ((SmiObjectType) value()).getAccessAll().isReadable();
	}

	public boolean isWriteable()
	{
		return value() instanceof SmiObjectType && ((SmiObjectType) value()).getAccessAll().isWritable();
	}

	/**
	 * True for a node that another module than its own defines.
	 */
	public boolean isImportedNode()
	{
		return value() != null && value().getModule() != owner.module;
	}

	/**
	 * The column names of a table; empty for any other node.
	 */
	public Vector getTableItems()
	{
		Vector items = new Vector();
		Vector entries = isTable() ? getChildList() : new Vector();
		for (int i = 0; i < entries.size(); i++)
		{
			Vector columns = ((MibNode) entries.get(i)).getChildList();
			for (int j = 0; j < columns.size(); j++)
			{
				items.add(((MibNode) columns.get(j)).getLabel());
			}
		}
		return items;
	}

	/** The entry of an entry or of a column (found by the OID tree, as a node may hold several definitions). */
	private SmiRow row()
	{
		if (isTableEntry())
		{
			return (SmiRow) value();
		}
		return isLeaf() && getParent() != null && getParent().isTableEntry() ? (SmiRow) getParent().value() : null;
	}

	/**
	 * The names of a table entry's index columns; null for any other node.
	 */
	public Vector getIndexNames()
	{
		if (!isTableEntry())
		{
			return null;
		}
		Vector names = new Vector();
		for (SmiIndex index : row().getIndexes())
		{
			names.add(index.getColumn().getId());
		}
		return names;
	}

	/**
	 * The index nodes of the entry of this node (an entry or a column); null for any other node.
	 */
	public Vector getIndexes(MibOperations mibOps)
	{
		if (row() == null)
		{
			return null;
		}
		Vector indexes = new Vector();
		for (SmiIndex index : row().getIndexes())
		{
			indexes.add(new MibNode(owner, index.getColumn().getNode()));
		}
		return indexes;
	}

	public String toString()
	{
		return getLabel();
	}
}
