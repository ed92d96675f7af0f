package com.adventnet.nms.webclient.common;

import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Works out the selected tab, node and target URL from request, session and user configuration,
 * then forwards to that URL itself.
 */
public class MainLayoutAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
	    String username = (String)session.getAttribute("userName");

	    //--<SSO>---//
	    if(request.isRequestedSessionIdFromURL())
        {
            String id = session.getId();
            Cookie cookie = new Cookie("JSESSIONID",id);
            cookie.setPath("/");
            response.addCookie(cookie);
        }
	    //--</SSO>--//

        //Adding the default skin
	   if(request.getSession().getAttribute("selectedskin") == null) {
	       String defaultSkin = request.getSession().getServletContext().getInitParameter("defaultSkin");
	       request.getSession().setAttribute("selectedskin", defaultSkin);
	    }

        WebFrameworkUtil wfUtil = WebFrameworkUtil.getInstance();
        Element rootNode = wfUtil.getRootNode(username);
        String selectedTab = request.getParameter("selectedTab");
        String selectedNode = request.getParameter("selectedNode");

        // selectedNode request param is returned as an empty string when there is no parameter. Hence removed the empty string values.

        if(selectedTab != null && selectedTab.equals(""))
            selectedTab = null;

        // An empty parameter is treated the same as a missing one.
        if(selectedNode != null && selectedNode.equals(""))
            selectedNode = null;

        //set request attributes to find out selectedTab and selectedNode in the next servlet call

        // A node that is not in the user's tree is handled below like a missing one, unless an
        // earlier action is given.
        Element selectedNodeElement = wfUtil.getSubRootNode(rootNode,selectedNode );
        if(selectedTab != null && (selectedNode != null) && (selectedNodeElement != null || request.getAttribute("action") != null)) {

            if(selectedNodeElement != null) {

                String subNodeURL = selectedNodeElement.getAttribute("URL");

                request.setAttribute("action",subNodeURL);
                request.setAttribute("selectedTab",selectedTab);
                request.setAttribute("selectedNode",selectedNode);
            }

            // When the node is not found, "action" keeps the earlier request attribute.
            setSelectedAttributes(request,response,rootNode);
            RequestDispatcher dispatcher = request.getRequestDispatcher((String)request.getAttribute("action"));
            dispatcher.forward(request,response);
            // Returning null tells Struts the response is already handled by the forward.
            return null;
        }

        String initPanel = WebClientUtil.getClientParameter(username,"INIT_PANEL");

        // A tab remembered in the session is used only when the request gives none.
        if(selectedTab == null)
			// get tab from session
			selectedTab = (String)request.getSession().getAttribute("selectedTab");

		Element selectedTabNode = null;

        if (selectedTab == null) {
            setInitialParameters(request, response, rootNode, initPanel);
        } else {

            if(selectedNode == null)
				// we have the tab id,check for the node id
				selectedNode = getSelectedNodeFromSession(request.getSession(),selectedTab);
            // still no luck, or a node not in the tree, then get the first child node id.
            if(selectedNode == null || wfUtil.getSubRootNode(rootNode,selectedNode) == null){

                selectedTabNode = wfUtil.getSubRootNode(rootNode,selectedTab);
                // Falls back to the tab's first child, which must be an Element; whitespace text
                // nodes would make this cast fail.
                selectedNode = ((Element)selectedTabNode.getFirstChild()).getAttribute("ID");
            }

            request.setAttribute("selectedNode",selectedNode);
            request.setAttribute("action",wfUtil.getSubRootNode(rootNode,selectedNode).getAttribute("URL"));
        }

        setSelectedAttributes(request,response,rootNode);
        RequestDispatcher dispatcher = request.getRequestDispatcher((String)request.getAttribute("action"));
        dispatcher.forward(request,response);
        return null;
    }

    /**
     * gets the tab id for the specified node
     * @param node
     * @return the ID of the nearest enclosing tab node, or null if there is none
     */

    public String getParentTabId(Element node) {

        Element tabNode = node;

        while(tabNode != null) {

            // getAttribute returns an empty string, not null, for a missing attribute, so only
            // "true" in any case marks a tab.
            String isTabNode = tabNode.getAttribute("TAB");

            if(isTabNode != null && isTabNode.equalsIgnoreCase("true")){

                break;
            }
            // The walk ends at the document node when no ancestor is a tab.
            tabNode = tabNode.getParentNode() instanceof Element ? (Element)tabNode.getParentNode() : null;
        }

        if(tabNode == null) {
            return null;
        }
        return tabNode.getAttribute("ID");
    }

/**
 * Retrieves selected node id from session for the given tab
 * @param session HttpSession
 * @param tabId
 */

private String getSelectedNodeFromSession(HttpSession session, String tabId) {

    Properties selectedIds = (Properties)session.getAttribute("selectedIds");

   // Creates an empty map on first use so later code can store selections into it.
   if (selectedIds == null) {
       session.setAttribute("selectedIds",new Properties());
       return null;
    }

   return (String)selectedIds.get(tabId);
}

    private void setInitialParameters(HttpServletRequest request, HttpServletResponse response,Element rootNode,String initPanel){

        WebFrameworkUtil wfUtil = WebFrameworkUtil.getInstance();

        // No init panel is handled like one not in the tree.
        if(initPanel == null || initPanel.equals("")) {
            initPanel = null;
        }

        Element initPanelNode = wfUtil.getSubRootNode(rootNode,initPanel);

        // An init panel that is not in the user's tree, or none, falls back to the first tab and
        // its first child node.
        if(initPanelNode == null) {
            Element firstTabNode = getFirstTabNode(rootNode);

            String tabId=firstTabNode.getAttribute("ID");
            Element firstNode = (Element)firstTabNode.getFirstChild();
            String nodeId = firstNode.getAttribute("ID");

            request.setAttribute("selectedTab",tabId);
            request.setAttribute("selectedNode",nodeId);
            request.setAttribute("action",firstNode.getAttribute("URL"));

            return;
        }

        request.setAttribute("selectedTab",getParentTabId(initPanelNode));
        request.setAttribute("selectedNode",initPanel);
        request.setAttribute("action",initPanelNode.getAttribute("URL"));

    }


    /**
     * Depth-first search for the first tab that has children; it descends only into the first
     * non-tab child that has children and returns its result, even null, without trying later
     * siblings.
     */
    public  Element getFirstTabNode(Element rootNode) {

        Element firstTabNode= null;
        NodeList children = rootNode.getChildNodes();

        for(int i = 0 ;i < children.getLength(); i++) {

            // Assumes every child is an Element; a text node would fail this cast.
            Element child = (Element)children.item(i);
            String isTabNode = child.getAttribute("TAB");

            if(isTabNode != null && isTabNode.equalsIgnoreCase("true")){

                if(child.hasChildNodes() ){
                    return child;
                }
            } else {

                if(child.hasChildNodes() ) {
                    return getFirstTabNode(child);
                }
            }
        }
        return firstTabNode;
    }

    /**
     * Hook for subclasses to set request attributes for the selected tab and node; does nothing by default.
     * @param request
     * @param response
     * @param selectedNode
     *
     */

    public void setSelectedAttributes(HttpServletRequest request, HttpServletResponse response, Element selectedNode) {
    }
}
