/*
 * Stand-in for the outside web client framework's XmlTreeNode: a tree node over a DOM Element,
 * whose children are the Element's child Elements.
 */
package com.adventnet.webclient.components.tree;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlTreeNode implements TreeNode
{
	private final Element element;
	private final XmlTreeNode parent;
	private Vector children = null;

	public XmlTreeNode(Element element, XmlTreeNode parent)
	{
		this.element = element;
		this.parent = parent;
	}

	public Object getUserObject()
	{
		return element;
	}

	private Vector childList()
	{
		if (children == null)
		{
			children = new Vector();
			NodeList nodes = element.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
			{
				if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					children.add(new XmlTreeNode((Element) nodes.item(i), this));
				}
			}
		}
		return children;
	}

	public TreeNode getChildAt(int index)
	{
		return (TreeNode) childList().get(index);
	}

	public int getChildCount()
	{
		return childList().size();
	}

	public TreeNode getParent()
	{
		return parent;
	}

	public int getIndex(TreeNode node)
	{
		return childList().indexOf(node);
	}

	public boolean getAllowsChildren()
	{
		return true;
	}

	public boolean isLeaf()
	{
		return getChildCount() == 0;
	}

	public Enumeration children()
	{
		return Collections.enumeration(childList());
	}
}
