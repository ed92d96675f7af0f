package com.adventnet.nms.webclient.components.advancedsearch;

/**
 * Where the searchable keys of the views come from.
 */
public interface SearchDataSource
{
	/**
	 * The searchable keys of a view, or null when the view has none.
	 */
	SearchData[] getData(String view);
}
