package com.adventnet.nms.fe.sas;

import com.adventnet.snmp.beans.SnmpTarget;

/**
 * SNMP access of the front end.
 */
public class SASProxyUtility
{
	/**
	 * A new SNMP target.
	 */
	public static SnmpTarget getSnmpTarget()
	{
		// Each call builds its own target, so settings made on one are not seen by another.
		return new SnmpTarget();
	}
}
