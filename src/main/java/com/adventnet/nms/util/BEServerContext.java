package com.adventnet.nms.util;

import java.util.Properties;

/**
 * The back-end server's properties, read from conf/serverparameters.conf (TimeZoneID, SNMP_TIMEOUT).
 */
public class BEServerContext
{
	private Properties properties = CommonUtil.readProperties("conf/serverparameters.conf");

	/**
	 * Gives the live Properties; a change made through it is seen by every caller.
	 */
	public Properties getProperties()
	{
		return properties;
	}
}
