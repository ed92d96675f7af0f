package com.adventnet.nms.util;

/**
 * The front end's view of the back-end server.
 */
public class PureServerUtilsFE
{
	/**
	 * One context for the whole process, so conf/serverparameters.conf is read once.
	 */
	private static BEServerContext context = new BEServerContext();

	public static BEServerContext getBEServerContext()
	{
		return context;
	}
}
