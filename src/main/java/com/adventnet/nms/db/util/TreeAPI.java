package com.adventnet.nms.db.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a user's menu tree from the database as DOM Elements.
 */
public class TreeAPI
{
	/**
	 * Holds the SELECT's columns 3 to 8 in order: ATTRIBUTES[i] is read from column i + 3, so both
	 * lists must change together.
	 */
	private static final String[] ATTRIBUTES = {"TREE-NAME", "URL", "ICON-FILE", "TARGET", "TAB", "Client"};
	private final Connection connection;

	public TreeAPI(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 * The user's tree below the node of that ID, or the whole tree under a root element when nodeId
	 * is null; each node is a LEVEL element with its attributes, children in their order. Null when
	 * there is no such node.
	 */
	public Element getNodeFromDB(String userName, String nodeId) throws SQLException, ParserConfigurationException
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("TREE");
		doc.appendChild(root);
		// nodes maps each ID to its element, parents maps each element to its PARENTID, and order
		// keeps the rows as read.
		HashMap nodes = new HashMap();
		HashMap parents = new HashMap();
		ArrayList order = new ArrayList();
		try (PreparedStatement ps = connection.prepareStatement(
			"SELECT ID, PARENTID, TREENAME, URL, ICONFILE, TARGET, TAB, CLIENT FROM TreeNodes WHERE USERNAME = ? ORDER BY ORDERNO, ID"))
		{
			ps.setString(1, userName);
			try (ResultSet rs = ps.executeQuery())
			{
				while (rs.next())
				{
					Element node = doc.createElement("LEVEL");
					node.setAttribute("ID", rs.getString(1));
					for (int i = 0; i < ATTRIBUTES.length; i++)
					{
						// A null column leaves its attribute unset, not empty.
						String value = rs.getString(i + 3);
						if (value != null)
						{
							node.setAttribute(ATTRIBUTES[i], value);
						}
					}
					nodes.put(rs.getString(1), node);
					parents.put(node, rs.getString(2));
					order.add(node);
				}
			}
		}
		// Rows come in sibling order, so appending in that order keeps it under every parent.
		for (int i = 0; i < order.size(); i++)
		{
			Element node = (Element) order.get(i);
			// A node whose PARENTID is null, or names no row of this user, goes directly under the
			// root.
			Element parent = (Element) nodes.get(parents.get(node));
			(parent == null ? root : parent).appendChild(node);
		}
		// The chosen node stays inside the TREE document; it is null when the user has no row with
		// that ID.
		return nodeId == null ? root : (Element) nodes.get(nodeId);
	}
}
