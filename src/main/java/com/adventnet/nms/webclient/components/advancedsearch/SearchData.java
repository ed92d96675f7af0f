package com.adventnet.nms.webclient.components.advancedsearch;

/**
 * One searchable key of a view: its name, its type (STRING, NUMBER, BOOLEAN or DATE) and the
 * action that helps to input its value ("NULL" for none).
 */
public interface SearchData
{
	String getKey();

	String getType();

	/**
	 * "NULL" is literal text meaning no action, distinct from a Java null.
	 */
	String getAction();
}
