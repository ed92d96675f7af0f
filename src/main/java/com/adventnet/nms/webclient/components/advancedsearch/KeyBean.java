/*
 * Holds one searchable key's name, type and action. Each field starts as null, and each setter
 * stores its value as given, with no check against the allowed types.
 */
package com.adventnet.nms.webclient.components.advancedsearch;

/**
 * A searchable key as the configuration file gives it.
 */
public class KeyBean implements SearchData
{
	private String key;
	private String type;
	private String action;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}
}
