/*
 * Stand-in for the outside SNMP library's SnmpOID: a numbered object identifier.
 */
package com.adventnet.snmp.snmp2;

public class SnmpOID
{
	private final int[] value;

	public SnmpOID(int[] value)
	{
		this.value = value;
	}

	/**
	 * The numbers of the OID.
	 */
	public int[] toValue()
	{
		return value;
	}

	/**
	 * The OID as ".1.3.6.1...".
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length; i++)
		{
			buf.append('.').append(value[i]);
		}
		return buf.toString();
	}
}
