package com.adventnet.nms.webclient.common;

import com.adventnet.webclient.components.tree.XmlTreeModel;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tiles controller that builds the XmlTreeModel for the selected tab, optionally trimmed to a
 * number of levels above the selected node, plus the links the tree view needs.
 */
public class TreeAction implements Controller {

	public void perform(ComponentContext componentcontext, HttpServletRequest request, HttpServletResponse response, ServletContext servletcontext) {

		HttpSession session = request.getSession(); 

		WebFrameworkUtil webFWUtil = WebFrameworkUtil.getInstance();
		String userName = (String)session.getAttribute(WebClientUtil.USER_KEY);

		/**
		 * Construct the sub root node for the selected tab. If selected tab is not available, the root node
		 * itself will be used.
		 */
		Element rootNode = webFWUtil.getRootNode(userName);

		String selectedTab = request.getParameter("selectedTab");
		if (selectedTab == null) {

			selectedTab = (String) session.getAttribute("selectedTab");
			if(selectedTab == null){
				// Falls back to the whole tree (its root ID) when no tab is known from parameter,
				// session or request.
				selectedTab =(String) request.getAttribute("selectedTab");
				if(selectedTab == null){
				selectedTab = rootNode.getAttribute("ID");
				session.setAttribute("selectedTab", selectedTab);
				}
			}
		}
		else {
			session.setAttribute("selectedTab", selectedTab);
		}

	
		/**
		 * Construct the sub root node for the selected tree node.
		 * First check the request object for the sub root node.
		 * If it is not present, check for it in the session.
		 * If session node is null, get the first parent.
		 * If first parent is null, get the first child.
		 */
		Element subRootNode = webFWUtil.getSubRootNode(rootNode, selectedTab);
		String selectedNode =(String) request.getAttribute("selectedNode");
		if(selectedNode == null)
			selectedNode =request.getParameter("selectedNode");
		// Resolution order for the selected node: request attribute, request parameter, session
		// map, first child that has children, then first child.
		if (selectedNode == null)
			selectedNode = getSelectedNodeFromSession(session, selectedTab);

		if(selectedNode == null)
			selectedNode = getFirstParentId(subRootNode);

		if(selectedNode == null)
			selectedNode = getFirstChildId(subRootNode);

			
		
		request.setAttribute("selectedNode", selectedNode);
		// Stores the choice back under the same session map TabAction reads.
		setSelectedNodeInSession(session, selectedTab, selectedNode);

		// Read the tree level setting of the user
		String setupLevel = WebClientUtil.getClientParameter(userName, "LEVEL");
		int levelValue = 0;
		// LEVEL is the user's client parameter; missing, empty, non-numeric or non-positive values
		// all mean show the whole subtree.
		if(!((setupLevel == null) || (setupLevel.equals("")))){
			try{
				levelValue = Integer.parseInt(setupLevel);
			}catch(Exception e){
				levelValue = 0;
			}
		}
		Element treeRootNode = null;
		if(levelValue <= 0)
		{
			treeRootNode = subRootNode;
		}
		else
		{
			// With LEVEL 2, the tree root moves up to the grandparent of the selected node,
			// stopping early at the tab node.
			treeRootNode = createSubRootNode(subRootNode, selectedNode, levelValue);
		}
		treeRootNode.getAttribute("ID");
		/**
		 * Construct the TreeModel object with the tree root node and set that object as an attribute
		 * in request object.
		 */		
		request.setAttribute("TreeModel", new XmlTreeModel(treeRootNode));
		/*
		 * If the nodeClicked parameter is null, set the node path from here.
		 */
		if(request.getParameter("nodeClicked")== null)
		request.setAttribute("path", webFWUtil.getTreePathList(rootNode, selectedTab, selectedNode));

		String queryString = null;
		
		try{
			String path = null;
			
			/**
			 *  Set the expand_collapse_link as a request attrbute.
			 */		
			String requestURL = request.getRequestURL().toString();
			// The path starts at the first "/" after "scheme://"; a default port is not in the URL.
			int pathStart=requestURL.indexOf("/", request.getScheme().length()+3);
			path = requestURL.substring(pathStart);
			// After a forward the container gives the forwarded page's URL; links go back to the request's own.
			if (request.getAttribute("javax.servlet.forward.request_uri") != null)
				path = (String) request.getAttribute("javax.servlet.forward.request_uri");
			String expand_collapse_link = (String) request.getAttribute("action");
			if (expand_collapse_link != null)
				request.setAttribute("expand_collapse_link", expand_collapse_link);
			else 
				request.setAttribute("expand_collapse_link",  path);

			queryString = request.getQueryString();
			if(queryString!= null){
				StringTokenizer st = new StringTokenizer(queryString,"&");
				while(st.hasMoreTokens())			
				{
					String nowToken=st.nextToken();
					// Strips every nodeClicked=... pair along with the following "&" so the
					// rebuilt links do not repeat the click.
					if (nowToken.indexOf("nodeClicked") != -1)
					{
						// indexOf finds the first occurrence of the token text, which may be an
						// earlier, longer pair containing it.
						int tokenStart=queryString.indexOf(nowToken);
						String presetQuery=queryString.substring(0,tokenStart);
						String remainingQuery=queryString.substring(Math.min(tokenStart+nowToken.length()+1, queryString.length()));
						queryString=presetQuery.concat(remainingQuery);
					}
				}	
				request.setAttribute("querystring",queryString);
			}	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		
		
	}
	
	/**
	 * Returns the ID of the first direct child that has children of its own, or null when all
	 * children are leaves.
	 */
	private String getFirstParentId(Element rootElement){

		String parentId = null;
		NodeList childList = rootElement.getChildNodes();
		for(int i=0 ; i<childList.getLength() ; i++){
			Element tempEl = (Element) childList.item(i);
			if (tempEl.hasChildNodes()){
				parentId = tempEl.getAttribute("ID");
				break;
			}
		}
		return parentId;
	}

	/**
	 * Assumes a first child exists and is an Element.
	 */
	private String getFirstChildId(Element element){

		Element firstChild = (Element) element.getFirstChild();
		return firstChild.getAttribute("ID");
	}

	/**
	 * get the selectedNode from the session.
	 * If the property list is not available in the session, instantiate a new one.
 	 */
	private String getSelectedNodeFromSession(HttpSession session, String selectedTab){

		Hashtable selectedNodeForTab = (Properties) session.getAttribute("selectedIds");
		if (selectedNodeForTab == null) {
			selectedNodeForTab = new Properties();
			session.setAttribute("selectedIds", selectedNodeForTab);
			// A fresh map is stored so later calls find it, but it holds nothing yet.
			return null;
		}
		return (String)selectedNodeForTab.get(selectedTab);
	}

	private void setSelectedNodeInSession(HttpSession session, String selectedTab, String selectedNode) {

		Hashtable selectedNodeForTab = (Properties) session.getAttribute("selectedIds");
		if (selectedNodeForTab == null) {
			selectedNodeForTab = new Properties();
			session.setAttribute("selectedIds", selectedNodeForTab);
		}
		selectedNodeForTab.put(selectedTab, selectedNode);
	}

	/**
	 * Climbs at most levelValue parents from the selected node, never above rootNode, and returns
	 * the element reached.
	 */
	private Element createSubRootNode(Element rootNode, String selectedNodeId, int levelValue){

		WebFrameworkUtil webFWUtil = WebFrameworkUtil.getInstance();
		// Throws if selectedNodeId is not found under rootNode, as selectedNode is then null.
		Element selectedNode = webFWUtil.getSubRootNode(rootNode, selectedNodeId);
		for(int i=0;i<levelValue;i++)
		{
			Element parent = (Element)selectedNode.getParentNode();
			if(parent == null){
				break;
			}

			if(parent.equals(rootNode))
			{
				selectedNode = parent;
				break;
			}
			else
			{
				selectedNode = parent;
			}

		}
		return selectedNode;

	}
	

}
