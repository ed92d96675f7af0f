/*
 * Stand-in for the outside SNMP library's SnmpVar: the value of a variable, on SNMP4J's.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Variable;

public class SnmpVar
{
	private final Variable variable;

	public SnmpVar(Variable variable)
	{
		this.variable = variable;
	}

	public Variable toVariable()
	{
		return variable;
	}

	public String toString()
	{
		return variable.toString();
	}
}
