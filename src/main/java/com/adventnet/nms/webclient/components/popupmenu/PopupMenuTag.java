/*
 * JSP tag that writes a popup menu for one object on a page. doStartTag writes an opening script
 * block with an originalValuesN data object and the menu arrays; doEndTag writes the closing
 * script tag and a showPopup handler or icon link. setType, setModel and setObjectData read page
 * attributes and must run before doStartTag. The first tag of a given type walks the DOM model
 * recursively, passes each element through PopupMenuRenderer into PopupMenuCreator, and saves its
 * placeholders under dynamic_props plus the type. Later tags of that type skip the arrays and only
 * fill their own data object, with MENU_IDS and DATA_OBJECT_NUMBER linking tags on one page.
 */
package com.adventnet.nms.webclient.components.popupmenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PopupMenuTag extends BodyTagSupport {
	/**
	 * True when this type's arrays were already written earlier on the page; set by setType.
	 */
	boolean arrayGenerated = false;
	Element root = null;
	PopupMenuRenderer menuRenderer = null;
	PopupMenuCreator menuCreator = null;
	StringBuffer constructedMenu = null;
	JspWriter writer = null;
	/**
	 * Root menu elements found in a scoped attribute; doStartTag may remove entries from this
	 * list.
	 */
	private ArrayList model = null;
	private String objType = null;
	private Properties dataProps = null;
	private String varAction = null;
	
	public void setVarAction(String varAction)
	{
		this.varAction = varAction;
	}

	private boolean imageRequired = true;

	public void setImageRequired(boolean imageRequired){
		this.imageRequired = imageRequired;
	}

	public void setModel(String varName)
	{
		this.model = (ArrayList)pageContext.findAttribute(varName);
	}
	
	/**
	 * Builds the JavaScript name, so type Net-Device becomes Net_DeviceMENU, while MENU_IDS
	 * records the raw type string to detect repeats.
	 */
	public void setType(String objType)
	{
		arrayGenerated = false;
		this.objType = objType.replace('-','_'); 
		this.objType = this.objType.replace(' ','_'); 
		this.objType = this.objType + "MENU";
		Vector typeArray = (Vector)pageContext.findAttribute("MENU_IDS");
		if(typeArray != null)
		{
			int size = typeArray.size();
			for(int i=0;i<size;i++)
			{
				if(objType.equals(typeArray.get(i)))
				{
					arrayGenerated = true;
				}
			}
			if(!arrayGenerated)
			{
				typeArray.add(objType);
			}
		}
		else
		{
			typeArray = new Vector();
			typeArray.add(objType);
			pageContext.setAttribute("MENU_IDS",typeArray);
		}
	}

	public void setObjectData(String varName)
	{
		dataProps = (Properties)pageContext.findAttribute(varName);
	}

	StringBuffer constructedObject = null;


	public int doStartTag() throws JspTagException
	{
		menuRenderer = new PopupMenuRenderer();
		menuCreator = new PopupMenuCreator();
		constructedMenu = new StringBuffer();
		writer = pageContext.getOut();

		int objNo = 0;

		// Numbers the tags on a page: the first gets 0 and each later one the previous number plus
		// one; the number names the data object and is passed to showPopup.
		if( (pageContext.getAttribute("DATA_OBJECT_NUMBER") != null) )
		{
		int value = ((Integer)pageContext.getAttribute("DATA_OBJECT_NUMBER")).intValue();
		if(value >= 0)
		{
			objNo = value+1;
		}
		}

		pageContext.setAttribute("DATA_OBJECT_NUMBER",new Integer(objNo));
		// getDataObject must run before renderDynamicProps, since it replaces a null dataProps
		// that renderDynamicProps reads.
		String strObjectData = getDataObject("originalValues"+objNo);
		// With no object data set, getDataObject writes the object without values.
		constructedObject = new StringBuffer(strObjectData);

		if(!arrayGenerated)
		{
			menuCreator.preConstruction(constructedMenu);
			// With several roots, any root whose children are all non-element nodes is dropped
			// first; a root with no children at all is kept.
			if(model.size()>1)
			{
				try
				{
					DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					Document document = builder.newDocument();
					root = document.createElement("MENU");
					root.setAttribute("menuid",objType);
					int size = model.size();
					for(int i=0;i<size;i++)
					{
						Element menuNode = (Element)model.get(i);
						if(menuNode.hasChildNodes())
						{
							boolean menuExists = false;
							NodeList nodeList = menuNode.getChildNodes();
							int childSize = nodeList.getLength();
							for(int k=0;k<childSize;k++)
							{
								if(nodeList.item(k).getNodeType() == Node.ELEMENT_NODE)
								{
									menuExists = true;
									break;
								}
							}
							if(!menuExists)
							{
								model.remove(i);
								size = model.size();
								// The next root shifts into slot i; stepping back keeps it from being skipped.
								i--;
							}

						}
					}
					// One remaining root takes the type name itself. With several, an empty MENU
					// named after the type is built first and each root becomes its submenu named
					// type_CHILDi, such as RouterMENU_CHILD0. If every root was dropped, no arrays
					// are built.
					if(model.size() ==1)
					{
						root = (Element)model.get(0);
						root.setAttribute("menuid",objType);
						constructMenu(null);
					}	
					else if(model.size()>1)
					{
						constructMenu(null);

						for(int i=0;i<model.size();i++)
						{
							root = (Element)model.get(i);
							root.setAttribute("menuid",objType+"_CHILD"+i);
							constructMenu(objType);
						}
					}
				}
				catch(Exception e)
				{
					// A failure here is only printed; postConstruction and the write below still
					// run with whatever was built.
					e.printStackTrace();
				}
			}
			else
			{
				root = (Element)model.get(0);
				root.setAttribute("menuid",objType);
				constructMenu(null);
			}

			menuCreator.postConstruction(constructedMenu);

			try
			{
				// The script block opened by getDataObject stays open; doEndTag writes the closing
				// tag.
				constructedObject.append("\r\n");
				constructedObject.append("\nhideArray = new Array();\n");
				constructedObject.append("\r\n");
				writer.println(constructedObject.toString());
				writer.println(constructedMenu.toString());

			}
			catch(IOException ie)
			{
				ie.printStackTrace();
				throw new JspTagException(ie.getMessage());
			}
		}
		else
		{
			// Later tags reuse the placeholders saved by the first tag of this type, filling them
			// for this tag's data object number.
			Properties dynamicValues = (Properties) 
					pageContext.getAttribute("dynamic_props"+objType);
				if(dynamicValues != null)
				{
					renderDynamicProps(dynamicValues);
				}
				constructedObject.append("\r\n");
				constructedObject.append("\nhideArray = new Array();\n");
				constructedObject.append("\r\n");

				try
				{
					writer.println(constructedObject.toString());
				}
				catch(Exception ie)
				{
					ie.printStackTrace();
				}
		}
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * The renderer's table for the root goes to the creator, which opens the root array; each
	 * element child is then built with the root's id as parent.
	 */
	private void constructMenu(String parentName)
	{
		menuRenderer.reset();
		menuRenderer.setMenuNode(root,parentName);
		Properties menuContents = menuRenderer.getMenuProperties();
		menuCreator.constructMenu(menuContents,constructedMenu);

		String parentNode = menuRenderer.getID();

		NodeList childNodes = root.getChildNodes();
		int nodeCount = childNodes.getLength();

		for(int i=0;i<nodeCount;i++)
		{
			if(childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				constructMenu((Element)childNodes.item(i),parentNode);
			}
		}
	}

	/**
	 * Builds one child and, for a MENU, its subtree depth first, so every parent array exists
	 * before its children append to it.
	 */
	private void constructMenu(Element menuNode,String parentName)
	{	
		String tagName = menuNode.getTagName();
		
		// MENU-ITEM and nested MENU children are handled; any other element is skipped.
		if(!tagName.equals("MENU-ITEM") && !tagName.equals("MENU"))
			return;

		menuRenderer.reset();
		menuRenderer.setMenuNode(menuNode,parentName);
		Properties menuContents = menuRenderer.getMenuProperties();
		Properties dynamicValues = (Properties) 
					menuContents.get("dynamic_values");
		if(dynamicValues !=null)
		{
			// Saves the placeholders of every item so later uses of the same type can fill their
			// own data objects.
			Properties saved = (Properties) pageContext.getAttribute("dynamic_props"+objType);
			if(saved == null)
			{
				saved = new Properties();
				pageContext.setAttribute("dynamic_props"+objType,saved);
			}
			saved.putAll(dynamicValues);
			renderDynamicProps(dynamicValues);
		}
		String nodeName = menuNode.getNodeName();
		String id = menuRenderer.getID();

		// A MENU-ITEM with children (its action elements) is built once and not descended into; a
		// MENU recurses with its own id as parent.
		if(menuNode.hasChildNodes())
		{
			if(nodeName.equals("MENU"))
			{
				menuCreator.constructMenu(menuContents,constructedMenu);
			}
			else
			{
				menuCreator.constructMenu(menuContents,constructedMenu);
				return;
			}
			NodeList childNodes = menuNode.getChildNodes();
			int nodeCount = childNodes.getLength();

			for(int i=0;i<nodeCount;i++)
			{
				if(childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
				{
					constructMenu((Element)childNodes.item(i),id);
				}
			}
		}
		else
		{
			// A childless node flagged as a separator goes to constructSeparator, which writes
			// nothing in PopupMenuCreator.
			if(menuRenderer.isSeparator())
			{
				menuCreator.constructSeparator(menuContents,constructedMenu);
			}
			else
			{
				menuCreator.constructMenu(menuContents,constructedMenu);
			}
		}
	}

	/**
	 * Opens a script tag and declares objectName as an object with one string field per dataProps
	 * entry, with values escaped, as in originalValues0.name = 'router1';.
	 */
	private String getDataObject(String objectName)
	{

		if(dataProps == null)
		{
			dataProps = new Properties();
		}

		StringBuffer script = new StringBuffer();
		script.append("<Script language=\"Javascript\">\n");
		script.append("\t");
		script.append(objectName);
		script.append(" = ");
		script.append("new Object();\n");
		Enumeration e = dataProps.propertyNames();

		while(e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			String value = dataProps.getProperty(key);
			script.append("\t");
			script.append(objectName);
			script.append(".");
			script.append(key);
			script.append(" = ");
			script.append("'");
			script.append(escapeJs(String.valueOf(value)));
			script.append("'");
			script.append(";\n");
		}

		return script.toString();
	}
	
	/**
	 * Closes the script block from doStartTag and builds the handler; for type Router and object 0
	 * it reads showPopup(RouterMENUArray,'RouterMENU',event,hideArray,0).
	 */
	public int doEndTag() throws JspTagException
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("</script>");
		buffer.append("\r\n");

		StringBuffer onclick = new StringBuffer();
		onclick.append("showPopup(");
		onclick.append(objType);
		onclick.append("Array,'");
		onclick.append(objType);
		onclick.append("',event,hideArray,");
		onclick.append(pageContext.getAttribute("DATA_OBJECT_NUMBER"));
		onclick.append(")");

		String handler = onclick.toString();

		// With varAction set, the handler is also stored as a page attribute under that name.
		if(varAction != null)
		{
			pageContext.setAttribute(varAction,handler);
		}

		// The icon link is written only when imageRequired keeps its default of true.
		if(imageRequired)
		{
		buffer.append("<a href=\"javascript:void(null)\"");
		buffer.append(" onClick=\"");
		buffer.append(handler);
		buffer.append("\">");
		buffer.append("<img src='/webclient/common/images/menuicon.gif' border=0></a>");
		}
		try
		{
			writer.println(buffer.toString());
		}
		catch(IOException ioe)
		{
			throw new JspTagException(ioe.getMessage());
		}

		return EVAL_PAGE;
	}

	/**
	 * Each placeholder attribute name not already in dataProps is looked up in the scoped
	 * attributes, then in the request parameters, and skipped if absent or empty; found values are
	 * appended to the data object.
	 */
	private void renderDynamicProps(Properties dynamicProps)
	{
		Enumeration keys = dynamicProps.keys();
		while(keys.hasMoreElements())
		{
			String key = (String)keys.nextElement();
			String attributeName = 
				dynamicProps.getProperty(key);
			// Values given through setObjectData win, since getDataObject already wrote them.
			if(dataProps.getProperty(attributeName) == null)
			{
			int dataObjNo = ((Integer)pageContext.
						getAttribute("DATA_OBJECT_NUMBER")).intValue();
			Object value = pageContext.findAttribute(attributeName);
			if(value == null)
			{
				value = pageContext.getRequest().getParameter(attributeName);
				if((value == null)||value.equals(""))
					continue;
			}
			StringBuffer replaceVals = new StringBuffer();
			String objectName = "originalValues"+dataObjNo;
			replaceVals.append("\t");
			replaceVals.append(objectName);
			replaceVals.append(".");
			replaceVals.append(attributeName);
			replaceVals.append(" = ");
			replaceVals.append("'");
			replaceVals.append(escapeJs(String.valueOf(value)));
			replaceVals.append("'");
			replaceVals.append(";\n");
			constructedObject.append(replaceVals.toString());
			}
		}
	}

	// Escapes a value for use inside a single-quoted JavaScript string within a script block
	static String escapeJs(String value)
	{
		StringBuffer escaped = new StringBuffer();
		for(int i=0;i<value.length();i++)
		{
			char c = value.charAt(i);
			switch(c)
			{
				case '\\': escaped.append("\\\\"); break;
				case '\'': escaped.append("\\'"); break;
				case '"': escaped.append("\\\""); break;
				// Angle brackets become \x3c and \x3e so a value containing </script> cannot end
				// the surrounding block; quotes are backslashed, so a'b becomes a\'b.
				case '<': escaped.append("\\x3c"); break;
				case '>': escaped.append("\\x3e"); break;
				case '\n': escaped.append("\\n"); break;
				case '\r': escaped.append("\\r"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
