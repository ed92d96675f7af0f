package com.adventnet.nms.webclient.components.advancedsearch;

import com.adventnet.nms.util.PureUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses the search-props.xml configuration file and returns the
 * search properties (key, type and input action) defined for a view.
 */
class SearchConfigParser implements SearchDataSource
{
    private final String keyFile;
    private Document document = null;

    public SearchConfigParser() throws SearchDataRetrievalException
    {
	// The config path is fixed relative to the product root directory, and the file is parsed once
	// per instance.
	this.keyFile = PureUtils.rootDir+"webclient"+File.separator+"common"+File.separator+"conf"+File.separator+"search-props.xml";
	File file = new File(this.keyFile);
	Element root = null;
	try
	{
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // Validating mode checks the file against its DTD, and external general entities are
	    // turned off. Any parse failure is rethrown as SearchDataRetrievalException.
	    factory.setValidating(true);
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    DocumentBuilder builder = factory.newDocumentBuilder();		
	    document = builder.parse(file);
	    
	}
	catch(Exception e)
	{
	    e.printStackTrace(System.err);
	    throw new SearchDataRetrievalException(e.toString());
	}
    }

    /**
     * Gets data table from search-props.xml for a particular view.
     *
     * @param viewVal The name of the View that is specifed in the property
     *
     * @return SearchData[] object containing the key-type table.
     */
    public SearchData[] getData(String viewVal)
    {
	// Returns null if the root is not Search-Props, the view is missing, or the view has no
	// properties.
	Element documentElement = document.getDocumentElement();
		
	KeyBean[] keys = null;
		
	if(documentElement != null)
	{
	    if(documentElement.getTagName().equals("Search-Props"))
	    {
		Element viewElement = getViewElement(documentElement, viewVal);
				
		if (viewElement != null)
		{
		    keys = getProperties(viewElement);
		    if (keys.length == 0)
		    {
			return null;
		    }
		}
	    }
	}
		
	return keys;
    }

    /**
     * Iterates through all of the <view> sets and returns the
     * <view> set for a particular view.
     *
     * @param rootNode The root node of the XML document.
     * @param viewVal The View name that the need the <view> set for.
     *
     * @return The View Element (corresponding to the View) that was specified.
     */

    public Element getViewElement(Element rootNode, String viewVal)
    {
	NodeList childNodes = rootNode.getChildNodes();
		
	Node child = null;
		
	for (int i=0; i<childNodes.getLength(); i++) 
	{
	    child = childNodes.item(i);
			
	    switch (child.getNodeType()) 
	    {
		case Node.ELEMENT_NODE:
		{
		    Element node = (Element) child;
					
		    // The first view whose name attribute matches is returned, and only direct children of
		    // the root are searched.
		    if (node.getTagName().equals("view"))
		    {
			NamedNodeMap attributes = node.getAttributes();
						
			for (int j=0; j<attributes.getLength(); j++)
			{
			    Attr currentAttribute = (Attr) attributes.item(j);
							
			    if (currentAttribute.getName().equals("name"))
			    {
				if (currentAttribute.getValue().equals(viewVal))
				{
				    return node;
				}
			    }
			}
		    }
		}
		break;

		default:
		break;
	    }
	}
		
	return null;
    }

    /**
     * Gets all the properties in a particular <view> set, and
     * returns them as Key Bean Objects.
     *
     * @param node The <view> set (corresponding to a particular View)
     * whose properties the need.
     *
     * @return The Properties (as an array of KeyBeans objects)
     * in a particular View.
     */

    public KeyBean[] getProperties(Element node)
    {
	// getElementsByTagName searches all descendants, not just direct children, and returns them in
	// document order.
	NodeList nodeList = node.getElementsByTagName("property");

	KeyBean[] keys = new KeyBean[nodeList.getLength()];

	Node child = null;
		
	for (int i=0; i<nodeList.getLength(); i++) 
	{
	    // Every slot is filled, so the array never holds null entries; slots whose attributes are
	    // absent keep the KeyBean defaults.
	    keys[i] = new KeyBean();
			
	    child = nodeList.item(i);
			
	    switch (child.getNodeType()) 
	    {
		case Node.ELEMENT_NODE:
		{
		    Element element = (Element) child;
					
		    if(element.getTagName().equals("property"))
		    {
			NamedNodeMap attributes = element.getAttributes();
						
			// With fewer than four attributes the action starts as "NULL", but an inputaction
			// attribute in the loop below still overrides it.
			if(attributes.getLength() < 4)
			{
			    keys[i].setAction("NULL");
			}
						
			for (int j=0; j<attributes.getLength(); j++)
			{
			    Attr currentAttribute = (Attr) attributes.item(j);
							
			    if (currentAttribute.getName().equals("key"))
				keys[i].setKey(currentAttribute.getValue());
							
			    if (currentAttribute.getName().equals("type"))
				keys[i].setType(currentAttribute.getValue());
							
			    if (currentAttribute.getName().equals("inputaction"))
				keys[i].setAction(currentAttribute.getValue());
			}
		    }
		}
		break;

		default:
		break;
	    }
	}
		
	return keys;
    }
}
