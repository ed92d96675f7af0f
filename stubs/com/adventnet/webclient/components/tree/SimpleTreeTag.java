/*
 * Stand-in for the outside web client framework's tree tag: walks the visible nodes of a tree
 * model, one body pass each. Before each pass it puts in page scope what the page reads:
 * DISPLAY_NAME, ACTION_LINK, IMAGE_ICON, TARGET and NODEID from the node's renderer, NODE_LEVEL
 * (the depth below the model's root, "0" for the root) and TREE-IMAGES, one code per indent level
 * and one for the node: 'ME'/'MC' an expanded node, 'PE'/'PC' a collapsed one (the last of its
 * siblings or not), 'V', 'E', 'L' lines and 'S' a space. Open are the nodes on the path, the
 * first child when openFirstChild is set, and the nodes the user toggled with the nodeClicked
 * parameter, remembered for the session.
 */
package com.adventnet.webclient.components.tree;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

public class SimpleTreeTag extends BodyTagSupport
{
	private String dataSource;
	private String rendererClass;
	private boolean showRootNode = true;
	private boolean showLines = true;
	private boolean openFirstChild = false;
	private String nodeToOpen;

	private TreeNodeRenderer renderer;
	private List path;
	private Set toggled;
	private List rows;
	private int current;

	public void setDataSource(String dataSource)
	{
		this.dataSource = dataSource;
	}

	public void setTreeNodeRenderer(String rendererClass)
	{
		this.rendererClass = rendererClass;
	}

	public void setShowRootNode(boolean showRootNode)
	{
		this.showRootNode = showRootNode;
	}

	public void setShowLines(boolean showLines)
	{
		this.showLines = showLines;
	}

	public void setOpenFirstChild(boolean openFirstChild)
	{
		this.openFirstChild = openFirstChild;
	}

	public void setNodeToOpen(String nodeToOpen)
	{
		this.nodeToOpen = nodeToOpen;
	}

	public int doStartTag() throws JspException
	{
		TreeModel model = (TreeModel) pageContext.findAttribute(dataSource);
		if (model == null)
		{
			return SKIP_BODY;
		}
		try
		{
			renderer = (TreeNodeRenderer) Class.forName(rendererClass).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new JspException("Cannot create the tree node renderer " + rendererClass + ": " + e);
		}
		path = nodeToOpen == null ? null : (List) pageContext.findAttribute(nodeToOpen);
		toggled = (Set) pageContext.getAttribute("TREE-TOGGLED", PageContext.SESSION_SCOPE);
		if (toggled == null)
		{
			toggled = new HashSet();
			pageContext.setAttribute("TREE-TOGGLED", toggled, PageContext.SESSION_SCOPE);
		}
		TreeNode root = (TreeNode) model.getRoot();
		String clicked = pageContext.getRequest().getParameter("nodeClicked");
		if (clicked != null && !toggled.remove(clicked))
		{
			toggled.add(clicked);
		}
		rows = new ArrayList();
		if (showRootNode)
		{
			addRow(root, 0, new ArrayList(), true);
		}
		else
		{
			addChildren(root, 1, new ArrayList());
		}
		current = 0;
		return nextRow() ? EVAL_BODY_BUFFERED : SKIP_BODY;
	}

	public int doAfterBody() throws JspException
	{
		try
		{
			getBodyContent().writeOut(getPreviousOut());
			getBodyContent().clearBody();
		}
		catch (IOException e)
		{
			throw new JspException(e.getMessage());
		}
		return nextRow() ? EVAL_BODY_AGAIN : SKIP_BODY;
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

	private String id(TreeNode node)
	{
		return ((Element) ((XmlTreeNode) node).getUserObject()).getAttribute("ID");
	}

	private boolean isOpen(TreeNode node)
	{
		boolean open = path != null && path.contains(id(node));
		TreeNode parent = node.getParent();
		if (openFirstChild && parent != null && parent.getParent() == null && parent.getIndex(node) == 0)
		{
			open = true;
		}
		return open != toggled.contains(id(node));
	}

	/** Adds the row of a node, and those of its children when it is open; lines holds the indent codes above it. */
	private void addRow(TreeNode node, int level, List lines, boolean last)
	{
		List images = new ArrayList(lines);
		boolean open = level == 0 || isOpen(node);
		if (!node.isLeaf())
		{
			images.add(open ? (last ? "ME" : "MC") : (last ? "PE" : "PC"));
		}
		else
		{
			images.add(showLines ? (last ? "L" : "E") : "S");
		}
		rows.add(new Object[] {node, String.valueOf(level), images});
		if (open && !node.isLeaf())
		{
			List childLines = new ArrayList(lines);
			if (level > 0)
			{
				childLines.add(showLines && !last ? "V" : "S");
			}
			addChildren(node, level + 1, childLines);
		}
	}

	private void addChildren(TreeNode node, int level, List lines)
	{
		for (int i = 0; i < node.getChildCount(); i++)
		{
			addRow(node.getChildAt(i), level, lines, i == node.getChildCount() - 1);
		}
	}

	private boolean nextRow() throws JspException
	{
		if (current >= rows.size())
		{
			return false;
		}
		Object[] row = (Object[]) rows.get(current++);
		try
		{
			renderer.setTreeNode((TreeNode) row[0]);
		}
		catch (Exception e)
		{
			throw new JspException(e.getMessage());
		}
		pageContext.setAttribute("DISPLAY_NAME", renderer.getDisplayName());
		pageContext.setAttribute("ACTION_LINK", renderer.getActionLink());
		pageContext.setAttribute("IMAGE_ICON", renderer.getImageIcon());
		pageContext.setAttribute("TARGET", renderer.getTarget());
		pageContext.setAttribute("NODEID", renderer.getID());
		pageContext.setAttribute("NODE_LEVEL", row[1]);
		pageContext.setAttribute("TREE-IMAGES", row[2]);
		return true;
	}
}
