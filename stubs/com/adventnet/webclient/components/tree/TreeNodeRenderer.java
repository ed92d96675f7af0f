/*
 * Stand-in for the outside web client framework's TreeNodeRenderer: what the tree tag asks of a
 * node's renderer.
 */
package com.adventnet.webclient.components.tree;

import com.adventnet.webclient.ClientException;

import javax.swing.tree.TreeNode;

public interface TreeNodeRenderer
{
	void setTreeNode(TreeNode node) throws ClientException;

	String getID();

	String getDisplayName();

	String getActionLink();

	String getImageIcon();

	String getTarget();
}
