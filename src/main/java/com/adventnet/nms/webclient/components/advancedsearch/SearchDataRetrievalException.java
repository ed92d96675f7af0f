package com.adventnet.nms.webclient.components.advancedsearch;

/**
 * The searchable keys could not be read.
 */
public class SearchDataRetrievalException extends Exception
{
	/**
	 * Carries only a message; no cause is kept.
	 */
	public SearchDataRetrievalException(String message)
	{
		super(message);
	}
}
