package com.adventnet.nms.webclient.common;

import com.adventnet.nms.db.util.TreeAPI;
import com.adventnet.nms.util.NmsUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lazily created singleton; the null check is not synchronized, so concurrent first calls may
 * create more than one instance.
 */
public class WebFrameworkUtil {

    private static WebFrameworkUtil webFrameworkUtil = null;

    public static WebFrameworkUtil getInstance() {
        if (webFrameworkUtil == null) {
            webFrameworkUtil = new WebFrameworkUtil();
        }
        return webFrameworkUtil;
    }

    public Element getRootNode(String userName) {

        // Reads the tree from the database on every call; nothing is cached.
        return constructRootNode(userName);
    }

    private Element constructRootNode(String userName) {

        /**
         * Read the menu tree of the user from the database.
         */
        Connection cn = NmsUtil.relapi.getConnection();

        Element rootNode = null;
        try {
            // On failure the stack trace is printed and null is returned, so callers get a null
            // root.
            rootNode = new TreeAPI(cn).getNodeFromDB(userName, null);
            removeJavaNodes(rootNode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //All nodes which are meant for the java client are removed from the tree definition.

        return rootNode;
    }

    /* This method removes all nodes from the menu tree which are meant for
     * the java client.
     * condition to check: if attr_value of Client attribute of the node is equal to Java
     * 			-> then remove the node
     * */
    private Element removeJavaNodes(Element subRootNode) {
        // Removes children with Client="Java" (case insensitive) at every depth; missing or empty
        // Client counts as "All" and is kept.
        NodeList nl = subRootNode.getChildNodes();
        Element childEl;
        String nodeType;
        for (int i = 0; i < nl.getLength(); i++) {
            childEl = (Element) nl.item(i);

            //get the attribute value of Client attribute.
            nodeType = childEl.getAttribute("Client");
            //to avoid Null exception
            if (nodeType == null || nodeType.equals(""))
                nodeType = "All";

            if (nodeType.equalsIgnoreCase("Java")) {
                //then remove this node from tree
                subRootNode.removeChild(childEl);
                // The NodeList is live, so after a removal the next child shifts into index i;
                // stepping back keeps it from being skipped.
                i--;
            } else {
                if (childEl.hasChildNodes()) {
                    /** Call removeJavaNodes recursively on the child */
                    removeJavaNodes(childEl);
                }
            }

        }
        return subRootNode;
    }

    /**
     * Search the DOM Tree recursively for the Node with the given id and
     * return the Node Element.
     */
    public Element getSubRootNode(Element rootNode, String selectedTabId) {


        // can't work with a null rootnode
        if ((rootNode != null) && (selectedTabId != null)) {
            if (rootNode.getAttribute("ID").equals(selectedTabId)) {
                return rootNode;
            } else {

                Element subRootNode = null;
                Element childEl;
                NodeList nl = rootNode.getChildNodes();
                for (int i = 0; i < nl.getLength(); i++) {
                    childEl = (Element) nl.item(i);

                    if (selectedTabId.equals(childEl.getAttribute("ID"))) {
                        subRootNode = childEl;
                        break;
                    }

                    if (childEl.hasChildNodes()) {
                        /** Call getSubRootNode recursively on the child */
                        subRootNode = getSubRootNode(childEl, selectedTabId);
                        if (subRootNode != null) {
                            break;
                        }
                    } else {
                        /**
                         * Reached the leaf. Ignore it
                         * Continue with next iteration
                         */
                    }

                }
                return subRootNode;
            }
        }
        return null;
    }

    public Properties getPathProperties(Element rootNode, String tabId, String nodeId) {

        Vector path = getTreePath(rootNode, tabId, nodeId);
        Properties pathProps = new Properties();

        int size = path.size();
        Element element;
        for (int i = 0; i < size; i++) {
            element = (Element) path.elementAt(i);
            pathProps.put(element.getAttribute("ID"), NmsUtil.GetString(element.getAttribute("TREE-NAME")));
        }

        return pathProps;
    }

    public ArrayList getTreePathList(Element rootNode, String tabId, String selectedNodeId) {

        Vector path = getTreePath(rootNode, tabId, selectedNodeId);
        ArrayList nodePaths = new ArrayList();

        int size = path.size();
        Element element;
        for (int i = 0; i < size; i++) {
            element = (Element) path.elementAt(i);
            nodePaths.add(element.getAttribute("ID"));
        }

        return nodePaths;
    }

    public Properties getPathURL(Element rootNode, String tabId, String nodeId) {

        Vector path = getTreePath(rootNode, tabId, nodeId);
        Properties pathProps = new Properties();

        int size = path.size();
        Element element;
        for (int i = 0; i < size; i++) {
            element = (Element) path.elementAt(i);
            pathProps.put(element.getAttribute("ID"), element.getAttribute("URL"));
        }

        return pathProps;
    }

    public Vector getTreePath(Element rootNode, String tabId, String nodeId) {

        Element subRootNode = getSubRootNode(rootNode, tabId);

        // A tab that is not in the user's tree has no path.
        if (subRootNode == null) {
            return new Vector();
        }

        // When nodeId is not under the tab, the path falls back to the tab node alone.
        Element selectedNode = getSubRootNode(subRootNode, nodeId);

        if (selectedNode == null) {
            selectedNode = subRootNode;
        }

        Vector path = new Vector();
        // Collected from the selected node upward, then reversed so the path runs from the tab
        // down to the node.
        constructTreePath(subRootNode, selectedNode, path);

        return reverseTreePath(path);
    }

    /**
     * Recursive function. 
     * The object of this function is to get the path from the 'selectedNode' to the the 'subRootNode'.
     * The 'selectedNode' may be in any depth of menu tree or be the 'subRootNode' itself.
     */
    private void constructTreePath(Element subRootNode, Element selectedNode, Vector path) {

        path.addElement(selectedNode);

        // Stops at the tab node; if that is never reached, climbs to the document root, where the
        // Element cast on the Document node would fail.
        if (subRootNode.equals(selectedNode)) {
            return;
        }

        Element parent = (Element) selectedNode.getParentNode();

        if (parent != null)
            constructTreePath(subRootNode, parent, path);
    }

    private Vector reverseTreePath(Vector originalPath) {
        Vector reversePath = new Vector();
        int size = originalPath.size();
        for (int i = size - 1; i >= 0; i--) {
            reversePath.addElement(originalPath.elementAt(i));
        }
        return reversePath;
    }



    /**
     * Returns the ID of the nearest TAB="true" ancestor of nodeId, the node included, or null if
     * none; reloads the tree from the database.
     */
    public String getParentTab(String nodeId, String userName) {

        Element rootNode = getRootNode(userName);

        Element selectedNode = getSubRootNode(rootNode, nodeId);

        Element tabNode = selectedNode;
        while (tabNode != null) {
            String isTab = tabNode.getAttribute("TAB");
            if (isTab != null && isTab.equalsIgnoreCase("true")) {
                break;
            }
            // Climbing past the root element reaches the Document node, which ends the walk.
            tabNode = tabNode.getParentNode() instanceof Element ? (Element) tabNode.getParentNode() : null;
        }

        if (tabNode == null)
            return null;
        return tabNode.getAttribute("ID");
    }
}
