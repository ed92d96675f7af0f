/*
 * Reads one DOM menu element at a time and flattens it into a Properties table for the creator,
 * with keys such as id, parentId, tagName, display_name, image, action_link, target and a nested
 * dynamic_values table. setMenuNode drives the work. For items it takes the action from element
 * children, strips ${...} placeholders out of the link with parseDynamicValues, and builds the
 * final link with formActionLink. One instance is reused across nodes, with reset called before
 * each setMenuNode. The table is rebuilt on every call, so callers must read getMenuProperties
 * before passing the next node.
 */
package com.adventnet.nms.webclient.components.popupmenu;

import com.adventnet.nms.util.GenericUtility;

import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PopupMenuRenderer
{
	
	private boolean isSeparator = false;
	private String id = null;
	private Properties menuProperties = null;
	private Element node = null;
	private String parentName = null;
	
	public PopupMenuRenderer()
	{
	}
	
	public void setMenuNode(Element menuNode,String parentName)
	{
		this.node = menuNode;
		this.parentName = parentName;
		String nodeName = menuNode.getTagName();
			
		menuProperties = new Properties();
		// DOM getAttribute returns an empty string for a missing attribute, so the id falls back
		// to name; hyphens and spaces then become underscores, so Net Tools becomes Net_Tools,
		// usable as a JavaScript name.
		id = menuNode.getAttribute("menuid");
		
                if( id == null || id.equals("") )
                {
 		    id = menuNode.getAttribute("name");

                }
                id = id.replace('-','_');
		id = id.replace(' ','_');

		// Only the copy passed to addValue is normalized; the parentName field keeps the caller's
		// text.
		if(parentName !=null)
		{
			parentName = parentName.replace(' ','_');
		}

		// addValue drops null or empty values, so a top menu has no parentId key at all, which is
		// what the creator tests for.
		addValue("parentId",parentName);
		addValue("id",id);
		addValue("tagName",nodeName);
		
		if(nodeName.equals("MENU"))
		{
			setMenuProperties(menuNode);			
		}
		else if(nodeName.equals("MENU-ITEM"))
		{
			// A MENU-ITEM whose id is SEPARATOR is only flagged and gets no display or action
			// properties.
			if(id.equals("SEPARATOR"))
			{
				isSeparator = true;
				return;
			}
			setMenuItemProperties(menuNode);
		}
		else if(nodeName.equals("SEPARATOR"))
		{
			isSeparator = true;
			return;
		}
	}
	
	public boolean isSeparator()
	{
		return isSeparator;
	}

	public String getID()
	{
		return id;
	}

	public Properties getMenuProperties()
	{
		return menuProperties;
	}	
	
	private void setMenuProperties(Element menuNode)
	{
		String displayName	= menuNode.getAttribute("name");
		addValue("display_name",displayName);
	}
	
	private void setMenuItemProperties(Element menuNode)
	{
		String displayName	= menuNode.getAttribute("name");
		String image = menuNode.getAttribute("image");
		
		addValue("display_name",displayName);
		addValue("image",image);
		
		int rate = 18;
		int maxstrlen= 45;

		int height = rate;

		int strLen = displayName.length();

		if(strLen > maxstrlen)
		{
			int no = (strLen / maxstrlen) + 1;
			height = no * rate;
		}

		Node isEnabledNode = menuNode.getAttributes().getNamedItem("isEnabled");

		boolean isEnabled = true;

		// Only the exact text FALSE disables the item; its action becomes the DISABLED marker,
		// which parseDynamicValues and formActionLink pass through unchanged.
		if( (isEnabledNode != null) && (isEnabledNode.getNodeValue().equals("FALSE")) )
		{
			isEnabled = false;
		}

		NodeList childNodes = menuNode.getChildNodes();
		
		// Each element child is read as an action; with several, the last one's action_link and
		// dynamic_values win because both are overwritten.
		for(int i=0;i<childNodes.getLength();i++)
		{
			if(childNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element actionNode = (Element)childNodes.item(i);

				if(actionNode!=null)
				{
					String actionValue = actionNode.getAttribute("action_value");
					String actionType = actionNode.getAttribute("action_type");
					
					if(!isEnabled)
					{
						actionValue = "DISABLED";
					}
					String actionLink = formActionLink(actionType, parseDynamicValues(actionValue));
					Hashtable dynamicValues = (Properties) menuProperties.get("dynamic_values");
					
					// When placeholders were removed, a trailing & leaves the link ready for more
					// parameters, so Ping.do?mode=1 becomes Ping.do?mode=1&.
					if((dynamicValues != null) && (dynamicValues.size()> 0))
					{
						actionLink = actionLink + "&";
					}
					addValue("action_link",actionLink);
				}
			}
		}		
	}

	// Parsing the dynamic values
	private String parseDynamicValues(String actionValue)
	{
		// Only pairs whose value contains ${ are taken out: the key is the text before =, the
		// value the text between ${ and the last character.
		Hashtable dynamicValues = new Properties();
		
		int index_of_1st_question_mark =  actionValue.indexOf('?');
		String after_url = null;
		String workStr ="";		
		int index_of_1st_ampersand = -1;
		String separator = "&";

		if( index_of_1st_question_mark != -1)
		{			
			after_url = actionValue.substring(index_of_1st_question_mark+1);
		} 	
		
		workStr = after_url;

		// A link without ? is returned untouched and records no dynamic_values.
		if(workStr==null)
		{ 	
			return actionValue;
		}

		// Links written with the "&amp;" entity are split on that instead of a bare "&".
		if( (workStr.indexOf("&amp;")) >= 0 )
		{
			separator = "&amp;";

		}

		// Trace for Ping.do?ip=${address}&mode=1: the first & is at 13, so ip=${address}& is cut
		// from the link and address is stored under ip; the remaining mode=1 stays, giving
		// Ping.do?mode=1. A separator at index 0 takes the single-pair branch instead.
		if((index_of_1st_ampersand = workStr.indexOf(separator)) > 0)
		{
			// remove each name=${...} pair from the link and collect it

			while(index_of_1st_ampersand > 0 )
			{
				String name_value_pair = workStr.substring(0,index_of_1st_ampersand);


				if((name_value_pair.indexOf("${") != -1))
				{ 
					int index_of_equal = name_value_pair.indexOf("=");

					String key = name_value_pair.substring(0,index_of_equal);


					String value = name_value_pair.substring(index_of_equal+1);
				
					
					int index_of_name_value_pair = actionValue.indexOf(name_value_pair);
					String temporary_actionvalue = actionValue.substring(0,index_of_name_value_pair);
					
					temporary_actionvalue = temporary_actionvalue + actionValue.substring(index_of_name_value_pair+name_value_pair.length()+separator.length());
					actionValue = temporary_actionvalue;

					value = value.substring(2,value.length()-1); 
					dynamicValues.put(key,value);
					
				}				
				workStr = workStr.substring(name_value_pair.length()+separator.length());
				index_of_1st_ampersand = workStr.indexOf(separator);
			}

			// The last pair has no separator after it, so the link is cut where that pair starts;
			// the separator left before it is removed at the end.
			String name_value_pair = workStr; 
			
			if((name_value_pair.indexOf("${") != -1))
			{
				int index_of_equal = name_value_pair.indexOf("=");

				String key = name_value_pair.substring(0,index_of_equal);

				String value = name_value_pair.substring(index_of_equal+1);

				String temporary_actionvalue = actionValue.substring(0,actionValue.indexOf(name_value_pair));
				
				actionValue = temporary_actionvalue;
			

				value = value.substring(2,value.length()-1);
				
				dynamicValues.put(key,value);
				
			}
		}
		else  // single name=value pair
		{

			// With one pair, as in Ping.do?ip=${address}, the link keeps everything up to the
			// pair, Ping.do?.
			String name_value_pair = workStr;
			

			if((name_value_pair.indexOf("${")!= -1))
			{	
				int index_of_equal = name_value_pair.indexOf("=");
			
				String key = name_value_pair.substring(0,index_of_equal);
			
				String value = name_value_pair.substring(index_of_equal+1);

				String temporary_actionvalue = actionValue.substring(0,actionValue.indexOf(name_value_pair));
				
				actionValue = temporary_actionvalue;
				value = value.substring(2,value.length()-1);
				dynamicValues.put(key,value);
				
			}
		}
		// For a.do?x=1&ip=${address} the link was cut to a.do?x=1&, and this strips it to
		// a.do?x=1.
		if(actionValue.endsWith(separator))
			actionValue = actionValue.substring(0,actionValue.length()-separator.length());

		// The table is stored even when empty, which setMenuItemProperties checks by size.
		menuProperties.put("dynamic_values",dynamicValues);
		return actionValue;	
	}

	private void addValue(String key,String value)
	{
		if((value==null)||value.equals("")) 
		{ 
			return; 
		}
		else 
		{ 
			menuProperties.setProperty(key,value); 
		}
	}
	
	/**
	 * opennw values and URL-style remotecmd or startAppln values go through GenericUtility.encode.
	 * A remotecmd or startAppln command without :// is sent to MenuAction.jsp with spaces as %20,
	 * so ping host gives ../jsp/MenuAction.jsp?remotecmd=ping%20host. Other types keep the value.
	 */
	private String formActionLink(String actionType,String actionValue)
	{
		String prefixLink = null;
       		
		if(actionValue.equals("DISABLED"))
		{ 
			return actionValue; 
		}

  		if(actionType.equalsIgnoreCase("opennw"))	
		{
                    if( actionValue.indexOf("://") != -1 )
                    {
                       prefixLink = GenericUtility.encode(actionValue);
                       actionValue = prefixLink;
                    }
                    else
                    {
                       prefixLink = GenericUtility.encode(actionValue);
                       // A non-URL opennw value also gets &html=htmlUI after encoding.
                       actionValue = prefixLink + "&html=htmlUI" ;
                    }
		}
		else if(actionType.equalsIgnoreCase("remotecmd") || actionType.equalsIgnoreCase("startAppln"))
		{
                    if(actionValue.indexOf("://") != -1)
                    {
                        prefixLink = "";
                        actionValue = GenericUtility.encode(actionValue);
                    }
                    else
                    {
                        prefixLink =  "../jsp/MenuAction.jsp?"+ actionType+"=" ;
                    }
                    String encodeSpace = GenericUtility.replace(actionValue,  " ", "%20");
                    // The link is the prefix followed by the space-encoded command or URL.
                    actionValue = prefixLink + encodeSpace;
		}
		else if(actionType.equals("_top"))
		{
			// Only an exact _top type sets the target; the link itself stays as parsed.
			addValue("target","_top");
		}
	return actionValue;
	}

	/**
	 * Clears the flags between nodes; menuProperties needs no clearing because setMenuNode
	 * replaces it.
	 */
	public void reset()
	{
		isSeparator = false;
		id = null;
		parentName = null;
	}
}
