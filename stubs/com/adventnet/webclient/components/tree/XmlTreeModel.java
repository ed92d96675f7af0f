/*
 * Stand-in for the outside web client framework's XmlTreeModel: the tree model of a DOM Element,
 * its children being the child Elements.
 */
package com.adventnet.webclient.components.tree;

import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.Element;

public class XmlTreeModel extends DefaultTreeModel
{
	public XmlTreeModel(Element root)
	{
		super(new XmlTreeNode(root, null));
	}
}
