/*
 * Renders one XML-backed tree node for the web client. setTreeNode copies the attributes of the
 * node's Element into fields, and the getters then hand those values back, so a node must be set
 * before its values are read.
 */
package com.adventnet.nms.webclient.common;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.webclient.ClientException;
import com.adventnet.webclient.components.tree.TreeNodeRenderer;
import com.adventnet.webclient.components.tree.XmlTreeNode;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

public class WebTreeRenderer implements TreeNodeRenderer {

    private String actionLink = null;
    private String displayName = null;
    private String id = null;
    
    private String imageIcon = null;
    private String target = null;

    public WebTreeRenderer() {
    }
    
    public String getActionLink() {
        return this.actionLink;               
    }

    public String getDisplayName(){
        return this.displayName;
    }

    public String getID() {
        return this.id;
    }

    
    public String getImageIcon() {
        return this.imageIcon;
    }

    public String getTarget() {
        return this.target;
    }

    public void setTreeNode(TreeNode node) throws ClientException {
        // The casts throw ClassCastException unless the node is an XmlTreeNode whose user object
        // is a DOM Element.
        Element elem = (Element) ((XmlTreeNode) node).getUserObject();
        
        // Under DOM, getAttribute returns an empty string, not null, for a missing attribute, so
        // the fields are null only until the first setTreeNode.
        id = elem.getAttribute("ID");
        actionLink = elem.getAttribute("URL");
                
        // For Internationalization of strings taken from xml;
        String toTranslate = elem.getAttribute("TREE-NAME");
        // getDisplayName returns whatever NmsUtil.GetString gives for the raw TREE-NAME value, not
        // that raw value.
        displayName = NmsUtil.GetString(toTranslate);
        // Internationalization end
        
        imageIcon = elem.getAttribute("ICON-FILE");
        target = elem.getAttribute("TARGET");        
    }
}
