package com.adventnet.nms.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The product's log channels.
 */
public class NmsLogMgr
{
	public static final NmsLogMgr MISCUSER = new NmsLogMgr("MISCUSER");
	public static final NmsLogMgr MISCERR = new NmsLogMgr("MISCERR");

	private final Logger logger;

	private NmsLogMgr(String name)
	{
		logger = Logger.getLogger("nms." + name);
	}

	/**
	 * Logs a message; a higher level is more detailed.
	 */
	public void log(String message, int level)
	{
		// Levels up to 1 go out at INFO and higher ones at FINE, which the default logging setup
		// does not print.
		logger.log(level <= 1 ? Level.INFO : Level.FINE, message);
	}

	public void fail(String message, Throwable cause)
	{
		logger.log(Level.WARNING, message, cause);
	}
}
