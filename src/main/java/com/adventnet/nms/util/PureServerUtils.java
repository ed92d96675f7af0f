package com.adventnet.nms.util;

/**
 * State of the server that the web client shares.
 */
public class PureServerUtils
{
	/**
	 * True while the server's backup runs.
	 */
	public static boolean backUpInProcess = false;
}
