/*
 * Turns the property table built for each menu node into JavaScript array declarations for a popup
 * script. Each MENU opens a StringBuffer holding "new Array(" and stores it under its id. Each
 * child, whether item or submenu, then appends three entries to its parent's buffer, so a parent
 * must be constructed before its children. Items also write their assignTo and toReplace arrays
 * into the script at once. Menu arrays stay open until postConstruction closes them and appends
 * them after everything else.
 */
package com.adventnet.nms.webclient.components.popupmenu;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.webclient.components.menu.MenuCreator;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

public class PopupMenuCreator implements MenuCreator
{

	/**
	 * Open array buffers by menu id; a child looks up its parent's buffer here by parentId, so the
	 * parent MENU must already be registered.
	 */
	private HashMap menuArrayById = new HashMap();
	/**
	 * Records the MENU arrays in the order they were opened, so postConstruction can close each
	 * one, also where the same id stands under several parents.
	 */
	private Vector openedMenuArrays = new Vector();

	public PopupMenuCreator()
	{

	}

	public void preConstruction(StringBuffer script)
	{
	}

	/**
	 * Tables without an id are ignored.
	 */
	public void constructMenu(Properties menuContents,StringBuffer script)
	{
		if(menuContents.containsKey("id"))
		{
			StringBuffer assignValueToTarget = new StringBuffer();
			StringBuffer replaceValues = new StringBuffer();
	
			String id = menuContents.getProperty("id").replace(' ','_');			
			String parentId = menuContents.getProperty("parentId");
			String displayName = menuContents.getProperty("display_name");
			String image = menuContents.getProperty("image");
	
			// A MENU gets its own array, and under a parent its name and first element join id and
			// parentId: id Tools under parent HostMENU gives ToolsArrayHostMENU = new
			// Array('ToolsHostMENU'.
			if(menuContents.getProperty("tagName").equals("MENU"))
			{			
				if(parentId!=null)
				{
					menuArrayById.put(id,
					new StringBuffer(id+"Array"+parentId+" = new Array('"+id+parentId+"'"));
				}
				else
				{
					menuArrayById.put(id,
					new StringBuffer(id+"Array = new Array('"+id+"'"));
				}
				openedMenuArrays.add(menuArrayById.get(id));
			}
	
			// A node with no parentId is the top menu: it only pads its own array with nine empty
			// entries and adds no label anywhere.
			if(parentId==null)
			{
				StringBuffer buf = (StringBuffer) menuArrayById.get(id);
				buf.append(",'','','','','','','','',''");
			}	
			else
			{
				// Every child adds three entries to its parent's array: the label (optional image
				// tag plus escaped text), then '' and the submenu array name for a MENU, or the
				// javascript link and 0 for an item.
				StringBuffer buf = (StringBuffer) menuArrayById.get(parentId);
		
	
			buf.append(",'");
			
			if(image !=null)
			{
				buf.append("<img src=");
				buf.append(image);
				buf.append(" align=absmiddle>");
			}
			displayName = NmsUtil.GetString(displayName);
	
			buf.append(PopupMenuTag.escapeJs(displayName)+"'");
			
			if(menuContents.getProperty("tagName").equals("MENU"))
			{
				buf.append(",'',");
				buf.append(id);
				buf.append("Array");
				buf.append(parentId);
			}
			else
			{
				// Placeholder keys and values pair up by position in assignTo<id> and
				// toReplace<id>; dynamic values {ip=address} for item Ping write assignToPing =
				// ['ip'] and toReplacePing = ['address'].
				Properties dynamicValues = (Properties)
										menuContents.get("dynamic_values");

				assignValueToTarget.append("assignTo");
				assignValueToTarget.append(id);
				assignValueToTarget.append(" = ");
				assignValueToTarget.append("[");
				
				replaceValues.append("toReplace");
				replaceValues.append(id);
				replaceValues.append(" = ");
				replaceValues.append("[");

				if(dynamicValues!=null) 
				{
					Enumeration enums = dynamicValues.propertyNames();
					// The enumeration is read once per table entry, and a comma follows every pair
					// except the last.
					for(int ind=0;ind<dynamicValues.size();ind++)
					{
						String key = (String)enums.nextElement();
						assignValueToTarget.append("'");
						assignValueToTarget.append(key);
						assignValueToTarget.append("'");

						replaceValues.append("'");
						replaceValues.append(dynamicValues.getProperty(key));
						replaceValues.append("'");

						if(ind<(dynamicValues.size()-1))
						{	
						 	assignValueToTarget.append(",");
						 	replaceValues.append(",");
						}
					}
				}
				replaceValues.append("]");
				assignValueToTarget.append("]");
				
				script.append(assignValueToTarget);
				script.append("\r\n");
				script.append(replaceValues);
				script.append("\r\n");
				
				buf.append(",\"javascript:replaceValues('");
				buf.append(menuContents.getProperty("action_link"));
				buf.append("',");
				
				

				buf.append("assignTo");
				buf.append(id.replace(' ','_'));
				buf.append(",");
				buf.append("toReplace");
				buf.append(id.replace(' ','_'));
				buf.append(",'");
				String target = menuContents.getProperty("target");
				// Items without a target open in the same window.
				if(target==null)
				{
					target = "_self";
				}
				buf.append(target);
				buf.append("')\",0");				
			}
		}
	}
	}

	public void constructSeparator(Properties menuContents,StringBuffer script)
	{
	}

	public void postConstruction(StringBuffer script)
	{
		// Walks the arrays from last to first, so nested arrays are closed and written before the
		// arrays that refer to them.
		for(int i=(openedMenuArrays.size()-1);i>=0;i--)
		{
			StringBuffer value = (StringBuffer) openedMenuArrays.get(i);
			value.append(");");
			script.append(value);
			script.append("\r\n");
		}
	}

	
}
