/*
 * Prepares the tab bar and the current tab's selection for a Tiles page from the user's menu tree.
 * constructTabData collects the tabs and gives each tab a default selected node. perform then
 * settles the selected tab and node and publishes request attributes for the page: the tab ids and
 * names, each tab's selected URL and name, and the path from the tab down to the selected node.
 * The tab-to-node map lives in the session under "selectedIds", which TreeAction also reads and
 * writes, so each tab keeps its selection across requests.
 */
package com.adventnet.nms.webclient.common;

import com.adventnet.nms.util.NmsUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabAction implements Controller {

	public void perform(ComponentContext componentcontext, HttpServletRequest request, HttpServletResponse response, ServletContext servletcontext) {

		WebFrameworkUtil webFWUtil = WebFrameworkUtil.getInstance();

		HttpSession session = request.getSession(); 

		// This is the per-tab selection map kept in the session; it is created once and then
		// changed in place, so later puts persist without another setAttribute.
		Properties selectedNodeForTab = (Properties)session.getAttribute("selectedIds");
		if (selectedNodeForTab == null) {
			selectedNodeForTab = new Properties();
			session.setAttribute("selectedIds", selectedNodeForTab);
		}

		Vector tabList = new Vector();
		Properties tabNames = new Properties();

		// The tree is rebuilt from the database on each request, so menu changes show on the next
		// page load.
		Element rootNode = webFWUtil.getRootNode((String)session.getAttribute(WebClientUtil.USER_KEY));
		constructTabData(rootNode, tabList, tabNames, selectedNodeForTab);
		
		request.setAttribute("Tabs", tabList);
		request.setAttribute("tabProps", tabNames);

		//set the selected tab
		String selectedTab = request.getParameter("selectedTab");
		// The selected tab is taken from the request parameter, then the request attribute, then
		// the session, and finally the first tab found. An explicit choice is always stored back
		// to the session.
		if (selectedTab == null)
			selectedTab = (String) request.getAttribute("selectedTab");
		if (selectedTab != null) {
			session.setAttribute("selectedTab", selectedTab);
		}
		else {
			selectedTab = (String) session.getAttribute("selectedTab");
			if(selectedTab == null){
				// The first tab in document order is used; with no tabs the list is empty and
				// elementAt(0) throws.
				selectedTab = (String) tabList.elementAt(0);
				session.setAttribute("selectedTab", selectedTab);
			}
		}
		String selectedNode =(String) request.getAttribute("selectedNode");
		if(selectedNode == null)
			selectedNode =request.getParameter("selectedNode");
		
		if (selectedNode != null) {
			// An explicit node is remembered for this tab, so returning to the tab later restores
			// it.
			selectedNodeForTab.put(selectedTab, selectedNode);
		} else {
            selectedNode = selectedNodeForTab.getProperty(selectedTab);
			if (selectedNode == null) {
				// This is reached only when the session has no entry for the tab, for example when
				// the tab id did not come from constructTabData.
				Element subRootNode = webFWUtil.getSubRootNode(rootNode, selectedTab);
				selectedNode =  ((Element)subRootNode.getFirstChild()).getAttribute("ID");
			}			
		}
		
		request.setAttribute("selectedNode", selectedNode);
		// The map now holds every tab's selection, including the defaults from constructTabData,
		// so every tab gets a URL and a name.
		Hashtable tabToURLs = getTabSelectionData(rootNode, selectedNodeForTab);
		request.setAttribute("tabIdVsselectedURL", tabToURLs.get("urls"));
		request.setAttribute("tabIdVsselectedNames", tabToURLs.get("names"));
		
		request.setAttribute("path", webFWUtil.getTreePathList(rootNode, selectedTab, selectedNode));
		request.setAttribute("pathProps", webFWUtil.getPathProperties(rootNode, selectedTab, selectedNode));
        request.setAttribute("viewAction", webFWUtil.getPathURL(rootNode, selectedTab, selectedNode));
        				
	}

	/**
	 * The walk is depth-first. An element marked TAB="true" that has children becomes a tab and is
	 * not searched further, so tabs nested inside tabs are never listed. Other elements are
	 * searched only if they have children. Every child node must be an Element, or the cast throws
	 * ClassCastException.
	 */
	private void constructTabData(Element element, Vector tabList, Properties tabNames, Properties selectedNodeForTab) {

		NodeList childList = element.getChildNodes();
		for(int i=0;i<childList.getLength();i++) {
			Element childElement = (Element) childList.item(i);
			String isTab = childElement.getAttribute("TAB");
			
			if (isTab != null && isTab.equalsIgnoreCase("true")) {
				if (childElement.hasChildNodes()) {
					String key = childElement.getAttribute("ID");
					tabList.addElement(key);
					tabNames.put(key,  NmsUtil.GetString(childElement.getAttribute("TREE-NAME")));

					// default the tab's selection to its first child
					if (selectedNodeForTab.get(key) == null) {
						// The default is set only when the tab has no entry, so a selection made
						// earlier in the session is kept.
						selectedNodeForTab.put(key, getFirstChildId(childElement));
					}
				}
			}
			else {
				if (childElement.hasChildNodes()) 
					constructTabData(childElement, tabList, tabNames, selectedNodeForTab);
			}
		}
	}

	private String getFirstChildId(Element element) {
		Element childElement = (Element)element.getFirstChild();
		return childElement.getAttribute("ID");
	}

	/**
	 * Each selected node id is looked up from the whole tree's root, not just within its tab. Ids
	 * that are not found are skipped, so that tab has no URL or name entry. The result has the
	 * keys "urls" and "names".
	 */
	private Hashtable getTabSelectionData(Element rootNode, Properties selectedNodeForTab) {
		Properties tabToURLs = new Properties();
		Properties tabToSelectedNames = new Properties();
		Enumeration tabs = selectedNodeForTab.keys();
		
		while(tabs.hasMoreElements()) {
			String tab = (String) tabs.nextElement();
			String selectedNodeId = (String) selectedNodeForTab.get(tab);
			WebFrameworkUtil webFWUtil = WebFrameworkUtil.getInstance();
			Element subRootNode = webFWUtil.getSubRootNode(rootNode, selectedNodeId);
			if (subRootNode != null) {
				tabToURLs.put(tab, subRootNode.getAttribute("URL"));
				tabToSelectedNames.put(tab, NmsUtil.GetString(subRootNode.getAttribute("TREE-NAME")));
			}
		}
		
		Hashtable tabToURLsHash = new Hashtable();
		tabToURLsHash.put("urls", tabToURLs);
		tabToURLsHash.put("names",tabToSelectedNames);
		return tabToURLsHash;		
	}
	

}
