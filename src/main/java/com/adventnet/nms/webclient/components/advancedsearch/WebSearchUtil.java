package com.adventnet.nms.webclient.components.advancedsearch;

/**
 * The searchable keys of the views, from the search configuration file.
 */
public class WebSearchUtil
{
	private static WebSearchUtil instance = null;
	private final SearchDataSource source;

	private WebSearchUtil() throws SearchDataRetrievalException
	{
		source = new SearchConfigParser();
	}

	/**
	 * The parser is built on the first call. When it throws, instance stays null and the next call
	 * tries again.
	 */
	public static synchronized WebSearchUtil getInstance() throws SearchDataRetrievalException
	{
		if (instance == null)
		{
			instance = new WebSearchUtil();
		}
		return instance;
	}

	/**
	 * The searchable keys of a view, or null for a view that has none.
	 */
	public SearchData[] getSearchProps(String view)
	{
		return source.getData(view);
	}
}
