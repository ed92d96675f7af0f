/*
 * Stand-in for the outside SNMP library's MibTrap: a trap or notification a module defines.
 */
package com.adventnet.snmp.mibs;

public class MibTrap
{
	private final String name;

	MibTrap(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
