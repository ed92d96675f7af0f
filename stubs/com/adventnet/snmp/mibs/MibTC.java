/*
 * Stand-in for the outside SNMP library's MibTC: a textual convention a module defines.
 */
package com.adventnet.snmp.mibs;

public class MibTC
{
	private final String name;

	MibTC(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
