/*
 * Turns a MIB module into an XML tree of nested LEVEL elements for an HTML tree view. formElement
 * creates a root LEVEL, then adds one subtree per module root node, then a TRAPS group and a
 * TEXTUAL CONVENTIONS group. Each element carries an ID, a display name, a child flag, two
 * javascript links and an icon path, and icons are looked up in treeImages. The caller's
 * expandedNodes Vector is read to decide which subtrees to open and is changed in place when the
 * selected node toggles. It therefore carries expansion state from one call to the next.
 */
package com.adventnet.nms.webclient.mibbrowser;

import com.adventnet.nms.jsp.MibBrowserMain;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTC;
import com.adventnet.snmp.mibs.MibTrap;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.apache.crimson.tree.ElementNode;
import org.apache.crimson.tree.XmlDocument;

public class MibNodeConverter
{
    /**
     * Maps the image key constants below to icon paths. Every icon lookup in this class goes
     * through it.
     */
    Properties treeImages = null;

    public static String BACK_IMAGE = "back";
    public static String DOT_IMAGE = "redDot";
    public static String FILE_IMAGE = "file";
    public static String FOLDER_OPENED_IMAGE = "foldero";
    public static String FOLDER_CLOSED_IMAGE = "folderc";
    public static String EXT_INDEX_IMAGE = "extindex";
    public static String INDEX_IMAGE= "index";
    public static String LEAF_IMAGE= "leaf";
    public static String RESTRICTED_IMAGE = "noaccess";
    public static String TABLE_IMAGE = "table";
    public static String ENTRY_IMAGE = "entry";
    public static String TRAP_LIST_IMAGE = "traplist";
    public static String TC_LIST_IMAGE = "tclist";


    
    /**
     * Fills treeImages with a default path for each of the thirteen key constants.
     */
    public MibNodeConverter()
    {
	treeImages = new Properties();
        treeImages.put(MibNodeConverter.DOT_IMAGE,"images/smallRedDot.png"); // No i18n
        treeImages.put(MibNodeConverter.BACK_IMAGE,"images/goback.png"); // No i18n
        treeImages.put(MibNodeConverter.FILE_IMAGE,"images/file.jpg"); // No i18n
        treeImages.put(MibNodeConverter.FOLDER_OPENED_IMAGE,"images/foldero.jpg"); // No i18n
        treeImages.put(MibNodeConverter.FOLDER_CLOSED_IMAGE,"images/folderc.jpg"); // No i18n
        treeImages.put(MibNodeConverter.EXT_INDEX_IMAGE,"images/extindex.jpg"); // No i18n
        treeImages.put(MibNodeConverter.INDEX_IMAGE,"images/index.jpg"); // No i18n
        treeImages.put(MibNodeConverter.LEAF_IMAGE,"images/leaf.jpg"); // No i18n
        treeImages.put(MibNodeConverter.RESTRICTED_IMAGE,"images/noaccess.jpg"); // No i18n
	treeImages.put(MibNodeConverter.TABLE_IMAGE,"images/table.jpg"); //No i18n
	treeImages.put(MibNodeConverter.ENTRY_IMAGE,"images/entry.jpg"); //No i18n
	treeImages.put(MibNodeConverter.TRAP_LIST_IMAGE,"images/traplist.jpg"); //No i18n
	treeImages.put(MibNodeConverter.TC_LIST_IMAGE,"images/tclist.jpg"); //No i18n
    }

    /**
     * A null argument is ignored and the current map is kept. A replacement map needs the key
     * constants as keys, since icons are read with getProperty on them.
     */
    public void  setTreeImages(Properties p)
    {
	if(p!= null)
	{
	    treeImages = p;
	}
    }

    /**
     * Set when each instance is created. Only addImportedIndexes uses it, to resolve a table
     * entry's indexes.
     */
    MibOperations mibOps  = MibBrowserMain.getMibOperations();

    /**
     * Builds a new document on each call. The root LEVEL has ID "0" and a dot icon, and root MIB
     * nodes, traps and textual conventions are appended under it in that order.
     */
    public XmlDocument formElement(MibModule aMibModule,String selectedNodeId,Vector expandedNodes)
    {
	XmlDocument tempDoc = new XmlDocument();
	ElementNode levelNode = (ElementNode)tempDoc.createElement("LEVEL");
	tempDoc.appendChild(levelNode);

	levelNode.setAttribute("ID","0"); // No i18n 
	levelNode.setAttribute("TREE-NAME","ROOT"); // No i18n 
	levelNode.setAttribute("TREE-HANDLER-HREF","html/dummy.html"); // No i18n
	levelNode.setAttribute("ICON-FILE",treeImages.getProperty(DOT_IMAGE)); // No i18n
	levelNode.setAttribute("URL","html/dummy.html"); // No i18n
	levelNode.setAttribute("Client","HTML"); // No i18n
	Vector rootNodes = aMibModule.getRootNodes();
	Enumeration en = rootNodes.elements();
	while(en.hasMoreElements())
	{
	    MibNode rootMibNode = (MibNode)en.nextElement();
	    tempDoc = AddMibNode(tempDoc,levelNode,rootMibNode,selectedNodeId,expandedNodes);
	}
	// Both groups are added only when the module defines at least one non-null item of that kind.
	tempDoc = AddTRAP(tempDoc,levelNode,aMibModule,selectedNodeId,expandedNodes);
	tempDoc = AddTC(tempDoc,levelNode,aMibModule,selectedNodeId,expandedNodes);
	return tempDoc;
    }

    /**
     * Root nodes always use the file icon. Unlike deeper nodes, their children are listed whenever
     * any exist, whether or not the root's ID is in expandedNodes.
     */
    private XmlDocument AddMibNode(XmlDocument tempDoc,ElementNode levelNode,MibNode mibNode,String selectedNodeId,Vector expandedNodes)
    {
	if(mibNode != null)
	{
	    int depth = 0;
	    int childSize = mibNode.getChildList().size();

	    String urlStr = getRequestString(mibNode);
	    String treeHandlerStr = getTreeHandlerString(mibNode);
	    ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
	    levelNode.appendChild(newNode);
	    newNode.setAttribute("ID",mibNode.getNumberedOIDString()); // No i18n
	    newNode.setAttribute("TREE-NAME",mibNode.getLabel()); // No i18n
	    // HASCHILDS here uses the plain child list, without the imported indexes that
	    // getChildNodes adds.
	    if(childSize == 0)
	    {
	        newNode.setAttribute("HASCHILDS","false"); // No i18n 
	    }
	    else
	    {
	        newNode.setAttribute("HASCHILDS","true"); // No i18n
	    }
	    newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
	    newNode.setAttribute("ICON-FILE",treeImages.getProperty(MibNodeConverter.FILE_IMAGE)); // No i18n
	    newNode.setAttribute("URL",urlStr); // No i18n
	    newNode.setAttribute("Client","HTML"); //No i18n
	    if(childSize > 0 )
	    {
		tempDoc = exploreNode(tempDoc,newNode,mibNode,depth,selectedNodeId,expandedNodes);
	    }
	    
	}
	return tempDoc;
    }


    /**
     * Appends one LEVEL per child of mibNode and recurses only into children that are, or are
     * about to be, expanded. Children whose getId returns null are skipped with a message on
     * stderr.
     */
    private XmlDocument exploreNode(XmlDocument tempDoc,ElementNode levelNode,MibNode mibNode,int depth,String selectedNodeId,Vector expandedNodes)
    {
	if(mibNode == null)
	{
	    return tempDoc;
	}
	Vector childList = getChildNodes(mibNode);
	if(childList == null)
	{
	    return tempDoc;
	}

	int listSize = childList.size();
	for(int i=0; i< listSize;i++)
	{
	    MibNode curMibNode = (MibNode)childList.elementAt(i);
	    if(curMibNode != null)
	    {
		String strId = getId(curMibNode);
		if(strId != null)
		{
		    // Spaces become '+' before the ID is compared with expandedNodes and selectedNodeId,
		    // so those values must use the same form.
		    strId = strId.replace(' ','+');
		    String displayName = getDisplayName(curMibNode);
		    String urlStr = getRequestString(curMibNode);
		    String treeHandlerStr = getTreeHandlerString(curMibNode);
		    String imageFile = getIconSource(curMibNode);
		    Vector leafChildList = getChildNodes(curMibNode);
                
		    // A null child list leaves -1, which is treated the same as having no children.
		    int childSize = -1;
		    if(leafChildList != null)
		    {
			childSize = leafChildList.size();
		    }
		    String hasChild = "false"; //No i18n
		    // A closed-folder icon turns to an open one when the node will be shown expanded. That
		    // happens when it is in expandedNodes and not selected, or when it is selected but not
		    // yet expanded, since selecting it toggles it open.
		    if(childSize > 0 )
		    {
			hasChild = "true"; //No i18n
			if(expandedNodes.contains(strId))
			{
			    if(!strId.equals(selectedNodeId))
			    {
				if(imageFile.equals(treeImages.getProperty(FOLDER_CLOSED_IMAGE)))
				{
				    imageFile = treeImages.getProperty(FOLDER_OPENED_IMAGE);
				}
			    }
			}
			else
			{
			    if(strId.equals(selectedNodeId))
			    {
				if(imageFile.equals(treeImages.getProperty(FOLDER_CLOSED_IMAGE)))
				{
				    imageFile = treeImages.getProperty(FOLDER_OPENED_IMAGE);
                                }
			    }
			}
		    }
		    ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
		    levelNode.appendChild(newNode);
		    newNode.setAttribute("ID",strId); // No i18n
		    newNode.setAttribute("TREE-NAME",displayName); // No i18n
		    newNode.setAttribute("HASCHILDS",hasChild); // No i18n
		    newNode.setAttribute("URL",urlStr); // No i18n
		    newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
		    newNode.setAttribute("ICON-FILE",imageFile); // No i18n
		    newNode.setAttribute("Client","HTML"); // No i18n
		    // A node that is not selected keeps its state. The selected node toggles: if expanded,
		    // it is removed and its children are left out; if collapsed, its children are emitted
		    // and its ID is added.
		    if(!strId.equals(selectedNodeId))
		    {
			if(expandedNodes.contains(strId))
			{
			    tempDoc = exploreNode(tempDoc,newNode,curMibNode,(depth+1),selectedNodeId,expandedNodes);
			} 
		    }
		    else
		    {
			// clicking the selected node toggles it between expanded and collapsed
			if(expandedNodes.contains(strId))
			{
			    expandedNodes.remove(strId);
			}
			else
			{
			    tempDoc = exploreNode(tempDoc,newNode,curMibNode,(depth+1),selectedNodeId,expandedNodes);
			    expandedNodes.add(strId);
			}
		    }
		}
		else
		{
		    System.err.println("AdventNet Tree : Id is null for MibNode - omitting the same from tree view");
		}
	    }
	}
	return tempDoc;
    }


    /**
     * Reports whether another element follows curPos. For a list of size 3, pos 2 gives false and
     * pos 0 gives true.
     */
    protected boolean checkNextNodes(Vector curList,int curPos)
    {
	if(curList.size()-1 == curPos)
	{
	    return false;
	}
	return true;
    }

    /**
     * For a table entry, index objects imported from other modules are added to the child list so
     * they show in the tree.
     */
    protected Vector getChildNodes(MibNode mibNode)
    {
	Vector childList = mibNode.getChildList();
	if(mibNode.isTableEntry())
	{
	    childList = addImportedIndexes(childList);
	}
	return childList;
    }


    /**
     * Indexes come from the first child of the entry, so childList must not be empty; elementAt(0)
     * throws otherwise. An index is added only when no child has the same numbered OID and the
     * index is imported.
     */
    private Vector addImportedIndexes(Vector childList)
    {
	    Vector indices = ((MibNode)childList.elementAt(0)).getIndexes(mibOps);
	    if(indices != null)
	    {
		for (int j=0; j < indices.size(); j++ ) {
		    MibNode indexNode = (MibNode)indices.elementAt(j);
		    boolean found = false;

		    for (int i = 0; i < childList.size(); i++ ) {
			if (((MibNode)childList.elementAt(i)).getNumberedOIDString().equals(indexNode.getNumberedOIDString()) ) {
			    found = true;
			}
		    }

		    if ( (found == false) && (indexNode.isImportedNode() == true)) {
		        // Each insert goes to position 0, so imported indexes A then B end up ordered B, A
		        // ahead of the columns.
		        childList.insertElementAt(indices.elementAt(j),0);
		    }
		}
	    }

	return childList;
    }

    protected String getAttribute(MibNode aMibNode,String nodeId)
    {
	return null;
    }

    protected String getId(MibNode aMibNode)
    {
	return aMibNode.getNumberedOIDString();
    }

    protected String getDisplayName(MibNode aMibNode)
    {
	return aMibNode.getLabel();
    }

    /**
     * Builds the click link, passing the numbered OID twice and then the label to SbtTreelnk.
     */
    protected String getRequestString(MibNode aMibNode)
    {
	String numberedOID = aMibNode.getNumberedOIDString();
	String nodeLabel = aMibNode.getLabel();
	String resultStr = "javascript:SbtTreelnk('"+numberedOID+"','"+numberedOID+"','"+nodeLabel+"')"; 
	return resultStr;
    }

    protected String getTreeHandlerString(MibNode aMibNode)
    {
	String resultString = "javascript:submitViaPost('"+getId(aMibNode)+"')\"";
	return resultString;
    }

    /**
     * Checks run in a fixed order, and the first match wins. A leaf gets the external-index icon
     * if imported, else the index icon if its label is among the parent's index names, else leaf
     * if writable, else noaccess if only readable, else back. A non-leaf gets table, then entry,
     * then closed folder if it has children, else dot.
     */
    protected String getIconSource(MibNode aMibNode)
    {
	String resultString = "";
	if(aMibNode.isLeaf())
	{
	    // A leaf needs a parent here, since getIndexNames is called on it directly.
	    MibNode parent = aMibNode.getParent();
	    Vector indexes = parent.getIndexNames();
	    if(aMibNode.isImportedNode() == true) {
		resultString = treeImages.getProperty(EXT_INDEX_IMAGE);
	    }
	    else if(indexes != null && indexes.contains(aMibNode.getLabel()))
	    {   
		resultString  = treeImages.getProperty(INDEX_IMAGE);
	    }
	    else if(aMibNode.isWriteable())
	    {
		resultString  = treeImages.getProperty(LEAF_IMAGE);
	    }
	    else if(aMibNode.isReadable())
	    {
		resultString  = treeImages.getProperty(RESTRICTED_IMAGE);
	    }
	    else
	    {
		resultString  = treeImages.getProperty(BACK_IMAGE);
	    }

	}
	else if(aMibNode.isTable()) 
	{
	    resultString  = treeImages.getProperty(TABLE_IMAGE);
	    
	}
	else if(aMibNode.isTableEntry())
	{
	    resultString  = treeImages.getProperty(ENTRY_IMAGE);
	    
	}
	else
	{
	    Vector childList = aMibNode.getChildList();
	    if(childList !=  null && childList.size() > 0)
	    {
		resultString  = treeImages.getProperty(FOLDER_CLOSED_IMAGE);
	    }
	    else
	    {
		resultString  = treeImages.getProperty(DOT_IMAGE);
	    }
	}
	return resultString;
    }

    /**
     * Adds a TRAPS group, always flagged as having children, whose entries are listed whether or
     * not the group is expanded or selected.
     */
    private XmlDocument AddTRAP(XmlDocument tempDoc, ElementNode levelNode,MibModule aMibModule,String selectedNodeId,Vector expandedNodes)
    {
	Enumeration trapList = aMibModule.getDefinedTraps();
	if(trapList == null)
	{
	    return tempDoc;
	}
	// This loop consumes the enumeration only to count non-null traps, so a module whose traps are
	// all null gets no group.
	int count = 0;
	while(trapList.hasMoreElements())
	{
	    MibTrap mTrap = (MibTrap)trapList.nextElement();
	    if(mTrap != null)
	    {
		count++;
	    }
	}
	if(count != 0)
	{
	    String trapName = "TRAPS";
	    String urlStr = "javascript:SbtTreelnk('"+trapName+"','"+trapName+"','"+"TRAPS"+"')";
	    String treeHandlerStr = "javascript:submitViaPost('"+trapName+"')\"";
	    ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
	    levelNode.appendChild(newNode);
	    newNode.setAttribute("ID","TRAPS"); // No i18n
	    newNode.setAttribute("TREE-NAME","TRAPS"); // No i18n
	    newNode.setAttribute("HASCHILDS","true"); // No i18n
	    newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
	    newNode.setAttribute("ICON-FILE",treeImages.getProperty(MibNodeConverter.TRAP_LIST_IMAGE));// No i18n
	    newNode.setAttribute("URL",urlStr); // No i18n
	    newNode.setAttribute("Client","HTML"); // No i18n
	    int depth = 0;
	    // TrapexploreNode asks the module for a new enumeration, because the one used for counting
	    // is already exhausted.
	    TrapexploreNode(tempDoc,newNode,aMibModule,depth,selectedNodeId,expandedNodes);
	}
	return tempDoc;
    }


    /**
     * Adds each non-null named trap as a childless LEVEL with a dot icon, using its name as both
     * ID and display name. Null traps are reported on stdout and skipped.
     */
    private void  TrapexploreNode(XmlDocument tempDoc,ElementNode levelNode,MibModule aMibModule,int depth,String selectedNodeId,Vector expandedNodes)
    {
	if(aMibModule == null)
	{
	    System.out.println("AdventnetTree : mibmodule is null omitting the same from tree view");
	    return ;
	}
      	Enumeration traps = aMibModule.getDefinedTraps();
	while(traps.hasMoreElements())
	{
	    MibTrap aMibTrap = (MibTrap)traps.nextElement();
	    if(aMibTrap == null)
	    {
		System.out.println("AdventNetTree : MibTrap is null omitting the same from tree view");
		continue;
	    }
	    String strId = aMibTrap.getName();
	    String displayName = aMibTrap.getName();
	    if(strId != null)
	    {
		String urlStr = "javascript:SbtTreelnk('"+strId+"','"+strId+"','"+displayName+"')";
		String treeHandlerStr = "javascript:submitViaPost('"+strId+"')\"";
		String imageFile = treeImages.getProperty(DOT_IMAGE);
		ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
		levelNode.appendChild(newNode);
		newNode.setAttribute("ID",strId); // No i18n
		newNode.setAttribute("TREE-NAME",displayName); // No i18n
		newNode.setAttribute("HASCHILDS","false"); // No i18n
		newNode.setAttribute("URL",urlStr); // No i18n
		newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
		newNode.setAttribute("ICON-FILE",imageFile); // No i18n
		newNode.setAttribute("Client","HTML"); // No i18n
	    }
	}
    }

    /**
     * Mirrors AddTRAP for textual conventions, and also sets SPACES to 0 on the group element.
     */
    private XmlDocument AddTC(XmlDocument tempDoc, ElementNode levelNode,MibModule aMibModule,String selectedNodeId,Vector expandedNodes)
    {
	Enumeration tcList = aMibModule.getDefinedTCs();
	if(tcList == null)
	{
	    return tempDoc;
	}
	int count = 0;
	while(tcList.hasMoreElements())
	{
	    MibTC mTC = (MibTC)tcList.nextElement();
	    if(mTC != null)
	    {
		count++;
	    }
	}
	if(count != 0)
	{
	    String tcName = "TEXTUALCONVENTIONS";
	    String urlStr = "javascript:SbtTreelnk('"+tcName+"','"+tcName+"','"+"TEXTUAL CONVENTIONS"+"')";
	    String treeHandlerStr = "javascript:submitViaPost('"+tcName+"')\"";
	    ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
	    levelNode.appendChild(newNode);
	    newNode.setAttribute("ID","TEXTUALCONVENTIONS"); // No i18n
	    newNode.setAttribute("TREE-NAME","TEXTUAL CONVENTIONS"); // No i18n
	    newNode.setAttribute("HASCHILDS","true"); // No i18n
	    newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
	    newNode.setAttribute("ICON-FILE",treeImages.getProperty(TC_LIST_IMAGE)); // No i18n
	    newNode.setAttribute("URL",urlStr); // No i18n
	    newNode.setAttribute("Client","HTML"); // No i18n
	    newNode.setAttribute("SPACES",String.valueOf(0)); // No i18n
	    int depth = 0;
	    // A new enumeration is requested inside, because counting exhausted tcList.
	    TCexploreNode(tempDoc,newNode,aMibModule,depth,selectedNodeId,expandedNodes);
	}
	return tempDoc;
    }

   /**
    * Adds each non-null named textual convention as a childless LEVEL with a dot icon, using its
    * name as both ID and display name.
    */
   private void  TCexploreNode(XmlDocument tempDoc,ElementNode levelNode,MibModule aMibModule,int depth,String selectedNodeId,Vector expandedNodes)
    {
	if(aMibModule == null)
	{
	    System.out.println("AdventnetTree : mibmodule is null omitting the same from tree view");
	    return ;
	}
      	Enumeration tcs = aMibModule.getDefinedTCs();
	while(tcs.hasMoreElements())
	{
	    MibTC aMibTC = (MibTC)tcs.nextElement();
	    if(aMibTC == null)
	    {
		System.out.println("AdventNetTree : MibTC is null omitting the same from tree view");
		continue;
	    }
	    String strId = aMibTC.getName();
	    String displayName = aMibTC.getName();
	    if(strId != null)
	    {
		String urlStr = "javascript:SbtTreelnk('"+strId+"','"+strId+"','"+displayName+"')";
		String treeHandlerStr = "javascript:submitViaPost('"+strId+"')\"";
		String imageFile = treeImages.getProperty(DOT_IMAGE);
		ElementNode newNode = (ElementNode)tempDoc.createElement("LEVEL");
		levelNode.appendChild(newNode);
		newNode.setAttribute("ID",strId); // No i18n
		newNode.setAttribute("TREE-NAME",displayName); // No i18n
		newNode.setAttribute("HASCHILDS","false"); // No i18n
		newNode.setAttribute("URL",urlStr); // No i18n
		newNode.setAttribute("TREE-HANDLER-HREF",treeHandlerStr); // No i18n
		newNode.setAttribute("ICON-FILE",imageFile); // No i18n
		// With depth 0 from AddTC, every textual convention gets SPACES "1", one level below its
		// group's 0.
		newNode.setAttribute("SPACES",String.valueOf(depth+1)); // No i18n
		newNode.setAttribute("Client","HTML"); // No i18n
	    }
	}
    }



}
