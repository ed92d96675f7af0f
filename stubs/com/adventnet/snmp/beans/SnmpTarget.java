/*
 * Stand-in for the outside SNMP library's SnmpTarget bean: one agent's settings and the SNMP
 * requests to it (versions 1 and 2c), on SNMP4J.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;

public class SnmpTarget
{
	private static Snmp snmp = null;

	private String host = "localhost";
	private int port = 161;
	private String community = "public";
	private String writeCommunity = "private";
	private int timeout = 5;
	private int retries = 0;
	private int version = 0;
	private int maxRepetitions = 50;
	private int nonRepeaters = 0;
	private String contextName = "";
	private String contextID = "";
	private SnmpOID oid = null;
	private SnmpOID[] oidList = null;
	private String errorString = "";
	private final MibOperations mibOps = new MibOperations();

	public void setTargetHost(String host) { this.host = host; }
	public void setTargetPort(int port) { this.port = port; }
	public int getTargetPort() { return port; }
	public void setCommunity(String community) { this.community = community; }
	public void setWriteCommunity(String writeCommunity) { this.writeCommunity = writeCommunity; }
	/** The timeout in seconds. */
	public void setTimeout(int timeout) { this.timeout = timeout; }
	public int getTimeout() { return timeout; }
	public void setRetries(int retries) { this.retries = retries; }
	public int getRetries() { return retries; }
	/** 0 for SNMP version 1, 1 for version 2c. */
	public void setSnmpVersion(int version) { this.version = version; }
	public int getSnmpVersion() { return version; }
	public void setMaxRepetitions(int maxRepetitions) { this.maxRepetitions = maxRepetitions; }
	public int getMaxRepetitions() { return maxRepetitions; }
	public void setNonRepeaters(int nonRepeaters) { this.nonRepeaters = nonRepeaters; }
	public int getNonRepeaters() { return nonRepeaters; }
	/** Context name and ID are kept as given; versions 1 and 2c carry none. */
	public void setContextName(String contextName) { this.contextName = contextName; }
	public String getContextName() { return contextName; }
	public void setContextID(String contextID) { this.contextID = contextID; }
	public String getContextID() { return contextID; }
	public MibOperations getMibOperations() { return mibOps; }
	public String getErrorString() { return errorString; }

	/** The OID of the next requests; a walk then covers its subtree. */
	public void setSnmpOID(SnmpOID oid)
	{
		this.oid = oid;
		this.oidList = null;
	}

	/** The columns of a table that the next walk reads. */
	public void setSnmpOIDList(SnmpOID[] oidList)
	{
		this.oidList = oidList;
	}

	private static synchronized Snmp session() throws IOException
	{
		if (snmp == null)
		{
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
		}
		return snmp;
	}

	private CommunityTarget target(String communityName) throws IOException
	{
		CommunityTarget target = new CommunityTarget(new UdpAddress(InetAddress.getByName(host), port), new OctetString(communityName));
		// Only 1 selects version 2c; every other value, 3 included, is sent as version 1, whereas
		// the library's SnmpTarget also supports SNMPv3.
		target.setVersion(version == 1 ? SnmpConstants.version2c : SnmpConstants.version1);
		target.setTimeout(timeout * 1000L);
		target.setRetries(retries);
		return target;
	}

	private static SnmpVarBind varBind(VariableBinding vb)
	{
		return new SnmpVarBind(new SnmpOID(vb.getOid().getValue()), new SnmpVar(vb.getVariable()));
	}

	/** Sends a request on the OID; its response, or null with the error kept. */
	private PDU send(int type, VariableBinding vb, String communityName)
	{
		errorString = "";
		try
		{
			PDU pdu = new PDU();
			pdu.setType(type);
			pdu.add(vb);
			if (type == PDU.GETBULK)
			{
				pdu.setMaxRepetitions(maxRepetitions);
				pdu.setNonRepeaters(nonRepeaters);
			}
			ResponseEvent event = session().send(pdu, target(communityName));
			PDU response = event.getResponse();
			if (response == null)
			{
				errorString = event.getError() != null ? event.getError().toString() : "Request timed out.";
				return null;
			}
			if (response.getErrorStatus() != PDU.noError)
			{
				errorString = response.getErrorStatusText();
				return null;
			}
			return response;
		}
		catch (Exception e)
		{
			errorString = e.toString();
			return null;
		}
	}

	private SnmpVarBind single(int type)
	{
		if (oid == null)
		{
			errorString = "No OID";
			return null;
		}
		PDU response = send(type, new VariableBinding(new OID(oid.toValue())), community);
		if (response == null)
		{
			return null;
		}
		VariableBinding vb = response.get(0);
		if (vb.getVariable().isException())
		{
			errorString = vb.getVariable().toString();
			return null;
		}
		return varBind(vb);
	}

	public SnmpVarBind snmpGetVariableBinding()
	{
		return single(PDU.GET);
	}

	public SnmpVarBind snmpGetNextVariableBinding()
	{
		return single(PDU.GETNEXT);
	}

	/**
	 * A walk: of the OID's subtree, one binding a row, or of the table columns set, one row an
	 * instance; null on failure.
	 */
	public SnmpVarBind[][] snmpGetAllVariableBindings()
	{
		errorString = "";
		try
		{
			if (oidList != null)
			{
				OID[] columns = new OID[oidList.length];
				for (int i = 0; i < columns.length; i++)
				{
					columns[i] = new OID(oidList[i].toValue());
				}
				List<TableEvent> rows = new TableUtils(session(), new DefaultPDUFactory(PDU.GETNEXT)).getTable(target(community), columns, null, null);
				SnmpVarBind[][] table = new SnmpVarBind[rows.size()][];
				for (int i = 0; i < rows.size(); i++)
				{
					if (rows.get(i).isError())
					{
						errorString = rows.get(i).getErrorMessage();
						return null;
					}
					VariableBinding[] cells = rows.get(i).getColumns();
					table[i] = new SnmpVarBind[columns.length];
					for (int j = 0; j < columns.length; j++)
					{
						table[i][j] = cells[j] != null ? varBind(cells[j]) : varBind(new VariableBinding(columns[j], new Null()));
					}
				}
				return table;
			}
			List<TreeEvent> events = new TreeUtils(session(), new DefaultPDUFactory(PDU.GETNEXT)).getSubtree(target(community), new OID(oid.toValue()));
			java.util.ArrayList bindings = new java.util.ArrayList();
			for (TreeEvent event : events)
			{
				if (event.isError())
				{
					errorString = event.getErrorMessage();
					return null;
				}
				for (VariableBinding vb : event.getVariableBindings())
				{
					bindings.add(new SnmpVarBind[] {varBind(vb)});
				}
			}
			return bindings.isEmpty() ? null : (SnmpVarBind[][]) bindings.toArray(new SnmpVarBind[0][]);
		}
		catch (Exception e)
		{
			errorString = e.toString();
			return null;
		}
	}

	/**
	 * A get-bulk from the OID (version 2c): the bindings in one row; null on failure.
	 */
	public SnmpVarBind[][] snmpGetBulkVariableBindings()
	{
		PDU response = send(PDU.GETBULK, new VariableBinding(new OID(oid.toValue())), community);
		if (response == null)
		{
			return null;
		}
		SnmpVarBind[][] bindings = new SnmpVarBind[1][response.size()];
		for (int i = 0; i < response.size(); i++)
		{
			bindings[0][i] = varBind(response.get(i));
		}
		return bindings;
	}

	/**
	 * Sets the OID to the value, encoded by its node's syntax, with the write community; the
	 * response as text, or null with the error kept.
	 */
	public String snmpSet(String value)
	{
		PDU response = send(PDU.SET, new VariableBinding(new OID(oid.toValue()), mibOps.encode(oid, value)), writeCommunity);
		return response == null ? null : mibOps.toString(varBind(response.get(0)));
	}
}
