/*
 * Backs a web MIB browser. It loads MIB modules into one shared MibOperations, keeps an SnmpTarget
 * for each target string, and runs SNMP get, get-next, get-bulk, set and table reads for those
 * targets. Every field except module is static, so all instances share the loaded modules and
 * targets, while module holds the MIB this instance has selected. Each SNMP operation first passes
 * the request Properties through rejectedSetting, which creates the target on first use and
 * applies its settings. It then puts the request's "oid" on the target, sends the request, and
 * writes the new output plus a tilde separator in front of the request's existing "resultstr", so
 * the newest output comes first.
 */
package com.adventnet.nms.jsp;

import com.adventnet.nms.fe.sas.SASProxyUtility;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import org.apache.struts.util.ResponseUtils;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class MibBrowserMain  {
	/**
	 * Null until reloadMib or unLoad assigns it; getNodeForString, isTableString, getModuleName,
	 * getNode and snmpTable all read nodes from this module rather than from mibOps.
	 */
	MibModule module  = null;
	static StringBuffer resultstr = new StringBuffer("");
	/**
	 * Maps module name to MibModule for every module mibOps held after any loadMib call, including
	 * modules pulled in as dependencies.
	 */
	static Hashtable loadedModulesTable = new Hashtable();
	/**
	 * Maps module name to the key of the latest loadMib call that loaded something; unLoad checks
	 * it before unloading a module.
	 */
	static Hashtable fileandmodulenames = new Hashtable();
	/**
	 * Maps target string to its SnmpTarget; reloadMib, setTargetDetail and getTargetDetail add
	 * entries and nothing here removes them.
	 */
	static Hashtable targets          = new Hashtable();
	static MibOperations mibOps = new MibOperations();


	/**
	 * Scans the cache first and compares key with module names, ignoring case, so "rfc1213-mib"
	 * returns the cached "RFC1213-MIB" without parsing again. On a miss it parses resourcename and
	 * copies the whole mibOps module list into both tables, mapping every listed module to this
	 * key. Any exception is logged and gives null, the same result as a failed parse.
	 */
	public static  MibModule loadMib (String resourcename, String key) {
		try{
			if (loadedModulesTable != null && !loadedModulesTable.isEmpty())
			{
				Enumeration e = loadedModulesTable.keys();
				while (e.hasMoreElements())
				{
					String moduleName = (String) e.nextElement();
					if(moduleName.equalsIgnoreCase(key))
					{
						return (MibModule) loadedModulesTable.get(moduleName);
					}
				 }
				
			}

		
			MibModule moduleValue = mibOps.loadMibModule(resourcename);
			if (moduleValue==null) {
				System.err.println("Loading of  Mib Failed");
			}
			// The copy runs even when the parse failed, so any modules mibOps kept from a partial
			// load are still recorded before null is returned.
			Enumeration enumeration = (mibOps.getMibModules());
			while(enumeration.hasMoreElements()) {
				MibModule mod = (MibModule) enumeration.nextElement() ;
				loadedModulesTable.put(mod.getName(),mod);
				fileandmodulenames.put(mod.getName(),key);
			}
			if (moduleValue==null) {
				return null;
			}
			return moduleValue;
		}catch(Exception e) {
				System.err.println("Exception in MibBean load Mib:"+e );
				NmsLogMgr.MISCERR.fail(""+e,null);

		}
		return null;
	}

	/**
	 * When target is not null, loadFromCM and overwriteCM must not be null, because equals is
	 * called on them; a null goes to the catch and returns the "Exception:Reading/Parsing MIB"
	 * text. The two flags can only be switched on here, and they stay on in the shared mibOps for
	 * later loads. For a target with no entry in targets, the method loads RFC1213-MIB and ignores
	 * selectedMib except in the error text. Otherwise it loads selectedMib from MIBDIR.
	 */
	public String reloadMib(String target, String selectedMib,String loadFromCM,String overwriteCM){
		// Keeps the previous selection so that a failed load does not leave module pointing at
		// nothing.
		MibModule tempModule=module;
		String tempResult = "";
		try {
			if(target!=null){
			    if(loadFromCM.equals("true"))
				mibOps.setLoadFromCompiledMibs(true);
			    if(overwriteCM.equals("true"))
				mibOps.setOverwriteCMI(true);
			    if(targets.containsKey(target)==false) {
			    SnmpTarget targetDefault = SASProxyUtility.getSnmpTarget();
			    targetDefault.setTimeout(NmsUtil.SNMP_TIMEOUT);
			    module=loadMib(NmsUtil.MIBDIR+"RFC1213-MIB" ,"RFC1213-MIB");
			    if(module!=null){
				tempResult = NmsUtil.GetString("Successfully completed parsing default MIB:")+ "RFC1213-MIB";
				// The target is registered only after the default MIB parses, so after a failure
				// the next call takes this branch again.
				targets.put(""+target,targetDefault);
			    }
			    else{
				if(tempModule!=null)
				   module=tempModule;

			    return NmsUtil.GetString("Error parsing MIB reloadmib :") + selectedMib + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			    }
			    return tempResult;
			    } 
			    else {
			    // Refuses names that resolve outside MIBDIR, such as "../x", before any file is
			    // read.
			    if(!isInsideMibDir(selectedMib)) {
			    return NmsUtil.GetString("Error parsing MIB:") + selectedMib + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			    }
			    module=loadMib(NmsUtil.MIBDIR+selectedMib ,selectedMib);
			    if(module!=null){
				// The same MIB file is also loaded through the target's own getMibOperations(),
				// next to the shared mibOps.
				tempResult = NmsUtil.GetString("Loading MIB:")+ selectedMib + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
				
				(((SnmpTarget)targets.get(""+target))).getMibOperations().loadMibModule((NmsUtil.MIBDIR+selectedMib));
			    }
			    else {
				module=tempModule;
			    return NmsUtil.GetString("Error parsing MIB:") + selectedMib + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			    }
			    return tempResult;
			    }
	}
	}catch(Exception e) {
			 String resultString = "Exception:Reading/Parsing MIB:" + e.toString();
			 NmsLogMgr.MISCERR.fail("MibBean: "+e,null);
			 return resultString;
	}
	// Reached only when target is null.
	return NmsUtil.GetString("Remote Address is null");

	 }

	 /**
	  * Unloads the module named by "unLoadMib". If that module was also the one given in
	  * "selectedMib", module moves to another loaded module, or back to RFC1213-MIB when none are
	  * left. Returns a status text and never throws.
	  */
	 public String unLoad(Properties toUnload){
		String resultString=null;
		String unLoadMib = null;
		String selectedMib = null;

		try{
			if(toUnload.containsKey("unLoadMib"))
			  unLoadMib = String.valueOf(toUnload.getProperty("unLoadMib"));
			if(toUnload.containsKey("selectedMib"))
			  selectedMib=toUnload.getProperty("selectedMib");
			  boolean remove=false;
			if(unLoadMib!=null){
			  // The lookup also tries the upper-cased name, but the removal on the next line uses
			  // the name exactly as given. For example, "rfc1213-mib" passes the check through
			  // "RFC1213-MIB", and that entry stays in the table.
			  if ((fileandmodulenames.containsKey(unLoadMib.toUpperCase())||fileandmodulenames.containsKey(unLoadMib))) {

				fileandmodulenames.remove(unLoadMib);
				// Looks the module up in mibOps by name. When mibOps does not know the name, the
				// fallback below removes only the upper-cased key from loadedModulesTable.
				MibModule mibmoduleToUnLoad = mibOps.getMibModule(unLoadMib);
				if (mibmoduleToUnLoad!=null)
				{
					mibOps.unloadMibModule(mibmoduleToUnLoad);
					if (loadedModulesTable.containsKey(mibmoduleToUnLoad.getName())) {

					loadedModulesTable.remove(mibmoduleToUnLoad.getName());


					}
				}
				else if (loadedModulesTable.containsKey(unLoadMib.toUpperCase())) {

				   loadedModulesTable.remove(unLoadMib.toUpperCase());


				}




				remove =true;
			 }
			 else {
			 return NmsUtil.GetString("No Match was found in FileNameModule") + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			 }




		     if(remove==true){
			  // A missing selectedMib compares as not equal, so only the short success text is
			  // returned and module is left unchanged.
			  if(unLoadMib.equalsIgnoreCase(selectedMib)){
			       if((loadedModulesTable.isEmpty()==false)){
				// The loop leaves module on the last key the Hashtable enumerates, which follows
				// hash order rather than load order.
				Enumeration e = loadedModulesTable.keys();
				     while (e.hasMoreElements()){

				       String moduleName = (String) e.nextElement();
						module=(MibModule)(loadedModulesTable.get(moduleName));
				     }
				   return  NmsUtil.GetString("Successfully unloaded Mib ") + unLoadMib + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
				 }

			       else                {
				resultString = NmsUtil.GetString("All the mib had been unLoaded.Loading Default RFC1213") + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
				// This branch returns resultString at the end of the method, even if loading the
				// default MIB fails and module becomes null.
				module=loadMib((NmsUtil.MIBDIR+"RFC1213-MIB" ), "RFC1213-MIB");
				}
			 }
			  else{                                              
			       resultString = NmsUtil.GetString("Successfully unloaded Mib ") + unLoadMib;


			 }
	       }
				 else{
	resultString = MessageFormat.format(NmsUtil.GetString("Un Loading {0} of mib failed"),new String[]{unLoadMib}) + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";

			 }}
			else{
	resultString = NmsUtil.GetString("Error Selected mib cann't have null value") + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
		}
		}
		catch(Exception e) {
			// Exceptions are put into the returned text and logged, not rethrown.
			resultString = NmsUtil.GetString("Exception:Unloading MIB:") + e.toString() + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
			NmsLogMgr.MISCERR.fail("From MibBean2: "+e,null);
			e.printStackTrace();
		}
		return resultString;
	}

	/**
	 * Creates the target on first use, then applies each setting only if its key is present and
	 * its value is not empty, so an empty field keeps the current value. The order is host,
	 * community, write community, context name, context ID, then the numeric fields and the
	 * version. On success it returns the request's own "resultstr", which rejectedSetting uses to
	 * spot success.
	 */
	public String setTargetDetail(String target, Properties setMethod_param){
		SnmpTarget snmpTarget = null;
		if(target!=null) {
			if(targets.containsKey(""+target)==false)  {
			    snmpTarget = SASProxyUtility.getSnmpTarget();
			    snmpTarget.setTimeout(NmsUtil.SNMP_TIMEOUT);
			    targets.put(""+target,snmpTarget);
			}
			else if(targets.containsKey(""+target)==true) {
			snmpTarget=getTarget(""+target);
			}

			else {

			return "resultstr Invalid Remote Address";
			}


			if(setMethod_param.containsKey("host")) {
			if((setMethod_param.getProperty("host")!=null) && !(setMethod_param.getProperty("host").equals(""))){
				snmpTarget.setTargetHost(setMethod_param.getProperty("host"));
			}
			}


		if(setMethod_param.containsKey("community") )
		{
			if((setMethod_param.getProperty("community")!=null) && !(setMethod_param.getProperty("community").equals("")))
			{
			  snmpTarget.setCommunity(setMethod_param.getProperty("community"));
			 }
		}

		if(setMethod_param.containsKey("wcommunity") )
		{
			if((setMethod_param.getProperty("wcommunity")!=null) && !(setMethod_param.getProperty("wcommunity").equals("")))
			{
			  snmpTarget.setWriteCommunity(setMethod_param.getProperty("wcommunity"));
			 }
		}
		if(setMethod_param.containsKey("cname") )
		{
			if((setMethod_param.getProperty("cname")!=null) && !(setMethod_param.getProperty("cname").equals("")))
			{
			  snmpTarget.setContextName(setMethod_param.getProperty("cname"));
			 }
		}

		if(setMethod_param.containsKey("cid") )
		{
			if((setMethod_param.getProperty("cid")!=null) && !(setMethod_param.getProperty("cid").equals("")))
			{
			  snmpTarget.setContextID(setMethod_param.getProperty("cid"));
			 }
		}
		// Only the numeric fields are inside this try. A bad "port" stops at the port, and
		// timeout, retries and version are not applied, while the text settings above are already
		// in place.
		try{

		if(setMethod_param.containsKey("port") )
		{
			if((setMethod_param.getProperty("port")!=null) && !(setMethod_param.getProperty("port").equals("")))

			{
			    int temp=Integer.parseInt(setMethod_param.getProperty("port"));
			   snmpTarget.setTargetPort(temp);
			}
		}


		if(setMethod_param.containsKey("timeout") )
		{
			if((setMethod_param.getProperty("timeout")!=null) && !(setMethod_param.getProperty("timeout").equals("")))
			{
			  int temp=Integer.parseInt(setMethod_param.getProperty("timeout"));
			  snmpTarget.setTimeout(temp);
			}

		}
		if(setMethod_param.containsKey("retries") )
		{
			if((setMethod_param.getProperty("retries")!=null) && !(setMethod_param.getProperty("retries").equals("")))
			  snmpTarget.setRetries(Integer.parseInt(setMethod_param.getProperty("retries")));
		}

	// "Snmp_Version1" becomes 0 and "Snmp_Version2c" becomes 1; any other value leaves the version
	// unchanged.
	if(setMethod_param.containsKey("SnmpVersion")) {
			if(setMethod_param.getProperty("SnmpVersion").equals("Snmp_Version1")){
			snmpTarget.setSnmpVersion(0);}
			else if(setMethod_param.getProperty("SnmpVersion").equals("Snmp_Version2c")) {
			snmpTarget.setSnmpVersion(1);
			// maxrep and nonrep are read only when the same request sets version 2c.
			if(setMethod_param.containsKey("maxrep") )
		{
			if((setMethod_param.getProperty("maxrep")!=null) && !(setMethod_param.getProperty("maxrep").equals("")))
			  snmpTarget.setMaxRepetitions(Integer.parseInt(setMethod_param.getProperty("maxrep")));
		}

		if(setMethod_param.containsKey("nonrep") )
		{
			if((setMethod_param.getProperty("nonrep")!=null) && !(setMethod_param.getProperty("nonrep").equals("")))
			  snmpTarget.setNonRepeaters(Integer.parseInt(setMethod_param.getProperty("nonrep")));
		}
}

}
	}

		catch(Exception e){
		// This prefix is used for any exception raised in the numeric block, not only parse
		// failures.
		return "NumberFormatException "+e;

		}


		 return  setMethod_param.getProperty("resultstr");
	}
		else
		return "MibBean.....Remote Address is null";
	}

	/**
	 * Applies the request's target settings; gives the error of one that setTargetDetail did not
	 * take, or null when it took them all (it then answers with the request's resultstr).
	 */
	private String rejectedSetting(String target, Properties request){
		String detail = setTargetDetail(target,request);
		// With no "resultstr" in the request, a successful call returns null, and the null test
		// also counts that as success.
		return detail==null || detail.equals(request.getProperty("resultstr")) ? null : detail;
	}

	/**
	 * Registers a new target just as setTargetDetail does, then reports its port, timeout,
	 * retries, version, max repetitions, non-repeaters, context ID and context name as strings.
	 * Host and community are not included, and "SnmpVersion" is left out for versions other than 0
	 * and 1. A null target gives Properties holding only "toReturn"; an exception is logged and
	 * gives null.
	 */
	public Properties getTargetDetail(String target){
		SnmpTarget snmpTarget=null;
		 try{
		Properties getMethod_param=new Properties();
		if(target!=null) {

		if(targets.containsKey(""+target)==false)  {
		    snmpTarget = SASProxyUtility.getSnmpTarget();
		    snmpTarget.setTimeout(NmsUtil.SNMP_TIMEOUT);
		    targets.put(""+target,snmpTarget);
		}
		else if(targets.containsKey(""+target)==true) {

		    snmpTarget=getTarget(""+target);
		}
		else{
		  getMethod_param.put("toReturn",NmsUtil.GetString("Error parsing MIB:"));


		}
	  }
	  else {
	  getMethod_param.put("toReturn",NmsUtil.GetString("Remote Address is null"));
	  return getMethod_param;
	  }

		   // snmpTarget is set here, because the null-target case has already returned.
		   getMethod_param.put("port",String.valueOf(snmpTarget.getTargetPort()));
		   getMethod_param.put("timeout",String.valueOf(snmpTarget.getTimeout()));
		   getMethod_param.put("retries",String.valueOf(snmpTarget.getRetries()));
		   if(snmpTarget.getSnmpVersion()==0)
		   getMethod_param.put("SnmpVersion","Snmp_Version1");
		   if(snmpTarget.getSnmpVersion()==1)
		   getMethod_param.put("SnmpVersion","Snmp_Version2c");

		   getMethod_param.put("maxrep",String.valueOf(snmpTarget.getMaxRepetitions()));
		   getMethod_param.put("nonrep",String.valueOf(snmpTarget.getNonRepeaters()));

		   getMethod_param.put("cid",String.valueOf(snmpTarget.getContextID()));
		   getMethod_param.put("cname",String.valueOf(snmpTarget.getContextName()));

		   return getMethod_param;
		  }
		 catch(Exception e) {
NmsLogMgr.MISCERR.fail("MibBean: "+e,null);
		   return null;
		 }
	}

	/**
	 * If the OID names no known node, no request is sent, and the "Request failed or timed out"
	 * text follows. Otherwise a single get is sent when the OID carries an instance, and a
	 * multi-row fetch is sent for tables and other non-scalar nodes. Output is prepended to
	 * "resultstr"; when that key was absent, string concatenation adds the word "null".
	 */
	public Properties snmpGet(Properties gettingValue,String target) {
		SnmpTarget snmpTarget = null;
		String rejected = rejectedSetting(target,gettingValue);
		if(rejected!=null) {
			gettingValue.put("resultstr",rejected + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingValue.getProperty("resultstr"));
			return gettingValue;
		}
		snmpTarget = this.getTarget(target);
		int singleVarbindGet = 0;
		SnmpVarBind varbind = null;
		String oidstr=gettingValue.getProperty("oid");
		SnmpOID oid = mibOps.getSnmpOID(oidstr);
		SnmpVarBind[][] bulkVarBind = null;
		snmpTarget.setSnmpOID(oid);
		MibNode node = mibOps.getMibNode(oid);
		// The "none" default means a null instance string still counts as non-empty and leads to a
		// single get; only an empty instance reaches the scalar and table branches.
		String instanceString ="none";
		if ( node != null && mibOps.getInstanceString(oid) != null )
		{
			instanceString = mibOps.getInstanceString(oid);
		}
		if (node != null ) {
			if (instanceString != null && !instanceString.equals(""))
				{

						varbind = snmpTarget.snmpGetVariableBinding();
			  		singleVarbindGet = 1;
				}
				else if (node.isScalar())
				{
					// A scalar without an instance gets ".0" appended; for example
					// ".1.3.6.1.2.1.1.1" becomes ".1.3.6.1.2.1.1.1.0". The result is recorded in
					// "oidstr", and "oid" is then rewritten from the OID in the response.
					oidstr+= ".0";
					gettingValue.put("oidstr",oidstr);
					oid = mibOps.getSnmpOID(oidstr);
					singleVarbindGet = 1;
					snmpTarget.setSnmpOID(oid);
					varbind = snmpTarget.snmpGetVariableBinding();
					if(varbind!=null && varbind.getObjectID()!=null)
				   {
					   SnmpOID moduleOid = varbind.getObjectID();
					   MibNode moduleNode = mibOps.getMibNode(moduleOid);
					   if (moduleNode != null)
					   {
		oidstr= moduleNode.getOIDString()+mibOps.getInstanceString(moduleOid);

					   }
					   gettingValue.put("oid",oidstr);
					}

		}
				else if (node.isTable()) {

					bulkVarBind = snmpTarget.snmpGetAllVariableBindings();

				}
				else {
				    bulkVarBind = snmpTarget.snmpGetAllVariableBindings();

			}
		}
		// singleVarbindGet stays 0 when the node was unknown or the multi-row branch ran, so both
		// of those cases end in the lower block.
		if(singleVarbindGet==1){
			if(varbind==null) {
				gettingValue.put("resultstr","Request failed or timed out. " + snmpTarget.getErrorString() + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" + "\n" +  gettingValue.getProperty("resultstr"));
				return gettingValue;
			} else {
				gettingValue.put("resultstr",mibOps.toString(varbind) + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingValue.getProperty("resultstr"));
				return gettingValue;
			}
		} else {
			// Only the first row is checked for null; each varbind is trimmed and printed on its
			// own line, rows in order.
			if(bulkVarBind!=null && bulkVarBind[0]!=null){
				      StringBuffer resultStr = new StringBuffer();
				try{
					for (int i = 0; i < bulkVarBind.length; i++) {
						for (int j = 0; j < bulkVarBind[i].length; j++) {
						  resultStr.append((mibOps.toString(bulkVarBind[i][j])).trim());
						  resultStr.append("\n");
						}

				  }
				resultStr.append("\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n\n");
				resultStr.append(gettingValue.getProperty("resultstr"));
				gettingValue.put("resultstr",resultStr.toString() + "\n" );
				return gettingValue;
				} catch(Exception e){
				    e.printStackTrace();
				gettingValue.put("resultstr", "Error in converting Varbind to string \n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingValue.getProperty("resultstr"));
				return gettingValue;
				}
			} else{

			gettingValue.put("resultstr","Request failed or timed out. " + snmpTarget.getErrorString() + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" + "\n" +  gettingValue.getProperty("resultstr"));
			return gettingValue;
			}
		}
	}

	/**
	 * Sends a get-next for every known node. For a scalar without an instance, ".0" is appended
	 * first so the request starts from that instance. On success "oid" is replaced with the
	 * returned object's node OID plus its instance, so repeated calls move forward through the
	 * MIB. When the returned OID maps to no node, "oid" is left as it was.
	 */
	public Properties snmpGetNext(Properties gettingNext,String target_nextGet) {
		SnmpTarget snmpTarget=null;
		SnmpVarBind  nextvarbind=null;

		String rejected = rejectedSetting(target_nextGet,gettingNext);
		if(rejected!=null) {
			gettingNext.put("resultstr",rejected + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingNext.getProperty("resultstr"));
			return gettingNext;
		}
		snmpTarget = getTarget(target_nextGet);
		String instanceString=null;
		String oidstr=gettingNext.getProperty("oid");
		SnmpOID oid = mibOps.getSnmpOID(oidstr);
		snmpTarget.setSnmpOID(oid);
		MibNode node = mibOps.getMibNode(oid);
		if(node!=null){
			  instanceString = mibOps.getInstanceString(oid,node);
			}

		if (node != null ) {
			if (instanceString != null && !instanceString.equals(""))
			{
					nextvarbind=snmpTarget.snmpGetNextVariableBinding();
				}
				else if (node.isScalar())
				{
						oidstr+= ".0";
						oid = mibOps.getSnmpOID(oidstr);
						snmpTarget.setSnmpOID(oid);
						nextvarbind=snmpTarget.snmpGetNextVariableBinding();

		}
				else if (node.isTable()) {
					nextvarbind=snmpTarget.snmpGetNextVariableBinding();
				}
				else {
						nextvarbind=snmpTarget.snmpGetNextVariableBinding();
				 }
	   }
		if(nextvarbind==null){
			gettingNext.put("resultstr", "Request failed or timed out. " + snmpTarget.getErrorString() + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" + "\n" +  gettingNext.getProperty("resultstr"));
		return gettingNext;
				}
		else {
	 node=mibOps.getMibNode(oid);
				    if(nextvarbind!=null && nextvarbind.getObjectID()!=null)
				   {
					   SnmpOID moduleOid = nextvarbind.getObjectID();
					   MibNode moduleNode = mibOps.getMibNode(moduleOid);
					   if (moduleNode != null)
					   {
		 gettingNext.put("oid",moduleNode.getOIDString()+mibOps.getInstanceString(moduleOid));

					   }
				   }

			gettingNext.put("resultstr",mibOps.toString(nextvarbind) + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingNext.getProperty("resultstr"));
			return gettingNext;
		}
	}
	/**
	 * The target must not be on version 0, because get-bulk is refused there. Only row 0 of the
	 * result is printed, and each varbind is prepended one at a time, so they appear in reverse:
	 * varbinds a, b, c give "c", "b", "a" above the old text. No separator is added on success.
	 */
	public Properties snmpGetBulk(Properties gettingbulk,String target) {
		String oidstr=gettingbulk.getProperty("oid");
		SnmpOID oid = mibOps.getSnmpOID(oidstr);
		SnmpTarget snmpTarget=null;
		String rejected = rejectedSetting(target,gettingbulk);
		if(rejected!=null) {
			gettingbulk.put("resultstr",rejected + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingbulk.getProperty("resultstr"));
			return gettingbulk;
		}
		snmpTarget = getTarget(target);
		snmpTarget.setSnmpOID(oid);
		if(snmpTarget.getSnmpVersion()==0)
		{
		  gettingbulk.put("resultstr","Version should be SnmpVersionv2c for getBulk.\nYou can change it by clicking on parameter button" + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingbulk.getProperty("resultstr"));
			return  gettingbulk;
		}
		else{
			SnmpVarBind[][] walkVarBind = null;
		 walkVarBind=snmpTarget.snmpGetBulkVariableBindings();
			if(walkVarBind==null){
				gettingbulk.put("resultstr","SNMP getbulk request timed out" + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  gettingbulk.getProperty("resultstr"));
				 return gettingbulk;
			}
		else    for (int i = 0; i < walkVarBind[0].length; i++) {
			   for (int j = 0; j < 1; j++) {
		   gettingbulk.put("resultstr",mibOps.toString(walkVarBind[j][i])+"\n"+ gettingbulk.getProperty("resultstr"));

		}



		 }
	 }
		return gettingbulk;
	}
	/**
	 * Stops early when the OID is invalid or when "setvalue" is present but empty. For a scalar
	 * without an instance, ".0" is appended just as in snmpGet. The method then sends the value as
	 * a string and reports either the text returned by snmpSet or the target's error string. In
	 * both cases "oid" is written back with the OID actually used. If the OID names no known node,
	 * nothing is sent and the target's error string is reported.
	 */
	public Properties snmpSet(Properties setValue_param,String target) {
		SnmpTarget snmpTarget=null;
		String rejected = rejectedSetting(target,setValue_param);
		if(rejected!=null) {
			setValue_param.put("resultstr",rejected + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
			return setValue_param;
		}
		snmpTarget=getTarget(target);

		String oidstr=setValue_param.getProperty("oid");
		SnmpOID oid = mibOps.getSnmpOID(oidstr);
		snmpTarget.setSnmpOID(oid);

		// Both a failed OID parse and an OID with no value lead to the "Invalid Object Identifier"
		// reply.
		if(oid!=null &&oid.toValue()!=null){
		   if(setValue_param.containsKey("setvalue") && setValue_param.getProperty("setvalue").equals("")){
			 setValue_param.put("resultstr","No Set Value was entered" + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
			 return setValue_param;
			}
			try{
	String errorstring= null;
	MibNode node = mibOps.getMibNode(oid);
	String instanceString =null;
	if(node!=null){
		  instanceString = mibOps.getInstanceString(oid,node);
		}

				if (node != null ) {
		   if (instanceString != null && !instanceString.equals(""))
			 {
			  errorstring = snmpTarget.snmpSet(String.valueOf(setValue_param.getProperty("setvalue")));
	}
		  else if (node.isScalar())
		   {

			oidstr+= ".0";
			setValue_param.put("oidstr",oidstr);

		 oid = mibOps.getSnmpOID(oidstr);

			snmpTarget.setSnmpOID(oid);
			errorstring=snmpTarget.snmpSet(String.valueOf(setValue_param.getProperty("setvalue")));

		   }
		 else if (node.isTable())
		 {
	 errorstring=snmpTarget.snmpSet(String.valueOf(setValue_param.getProperty("setvalue")));

		 }
		 else {

		 errorstring=snmpTarget.snmpSet(String.valueOf(setValue_param.getProperty("setvalue")));

		 }
	}
				if(errorstring!=null){
				    setValue_param.put("resultstr","Set Response: "+errorstring+ "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
				setValue_param.put("oid",oidstr);
				    return setValue_param;
				    }
				else{
				setValue_param.put("resultstr","Set Response: "+ snmpTarget.getErrorString() + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
				setValue_param.put("oid",oidstr);
				return setValue_param;
				    }
			    }
			catch(Exception e){
				setValue_param.put("resultstr","Error Indication in Response: "+e + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
				NmsLogMgr.MISCERR.fail("Exception in set operation "+e,null);
			return setValue_param;
				}

		}
		else {
		   setValue_param.put("resultstr","Invalid Object Identifier was specified" + "\n~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +  setValue_param.getProperty("resultstr"));
	 return setValue_param;
		}

   }
    /**
     * Looks the node up in the selected module, not in mibOps, so module must be set and must
     * contain the OID. The column OIDs come from the node's table items, or from its parent's when
     * the node has none. All rows are fetched at once and rendered as an HTML table into
     * "tablestr". Cell values pass through ResponseUtils.filter.
     */
    public Properties snmpTable(Properties walking,String target) {
	    String oidstr=walking.getProperty("oid");
	SnmpOID oid = mibOps.getSnmpOID(oidstr);
	SnmpTarget snmpTarget=null;
	String rejected = rejectedSetting(target,walking);
	if(rejected!=null) {
		walking.put("tablestr",rejected);
		return walking;
	}
	snmpTarget=getTarget(target);
	StringBuffer tbuffer= new StringBuffer();
		MibNode tablenode = module.getMibNode(oid);
	    if (tablenode !=null && tablenode.isTable()) {
	       Vector tableItems = tablenode.getTableItems();
		// When neither the node nor its parent lists table items, the method reports the node as
		// not a table and sends no request.
		if(tableItems == null || tableItems.size() == 0)
		{
		 tableItems = tablenode.getParent().getTableItems();
		  if(tableItems == null || tableItems.size() == 0){
			walking.put("tablestr","Not a table.  No columns: " + tablenode );
			return walking;
		 	}
		}
		SnmpOID tableElements[]=new SnmpOID[tableItems.size()];
		for(int j=0;j<tableElements.length;j++){
	tableElements[j]=mibOps.getSnmpOID((String)tableItems.elementAt(j));
	       }

	     snmpTarget.setSnmpOIDList(tableElements);
				 SnmpVarBind[][] bulkVarBind = null;




		bulkVarBind = snmpTarget.snmpGetAllVariableBindings();
		  if(bulkVarBind==null){
			walking.put("tablestr","Request failed or timed out. "+snmpTarget.getErrorString());
	  // On failure "oid" is overwritten with the parsed OID's toString form.
	  walking.put("oid",oid.toString());
		    return walking;
		}

		tbuffer.append("<table border=0 class=snmpTableBg cellspacing=1 cellpadding=5>");

			  for(int i=0;i<tableItems.size();i++){
			     tbuffer.append("<th class=boldtext>");
			     tbuffer.append(tableItems.elementAt(i));
			      tbuffer.append("</th>");
		  }
			 try {
			 for (int i = 0; i < bulkVarBind.length; i++) {
			   tbuffer.append("<tr class=rowOdd>");
			  for (int j = 0; j < bulkVarBind[i].length; j++) {
			      tbuffer.append("<td class=text>");
					  tbuffer.append(ResponseUtils.filter(mibOps.toString(bulkVarBind[i][j].getVariable(),bulkVarBind[i][j].getObjectID())));
					  tbuffer.append("</td>");



			}
			 tbuffer.append("</tr>");
		} tbuffer.append("</table>");
		 walking.put("tablestr",tbuffer.toString()) ;
		}catch(Exception e){
			    tbuffer.append("</table>");
		  tbuffer.append("....End");
		 walking.put("tablestr",tbuffer.toString()) ;
		}


     	
	 }
	 else {
	    walking.put("tablestr","This Node doesn't have table property : "+tablenode );
	  return walking;
		}
	return walking;
	}

/**
 * Returns the shared live table, so changes made through it affect every instance; when no module
 * is loaded it returns null instead of an empty table.
 */
public Hashtable getLoadedMib() {
	if(!loadedModulesTable.isEmpty())
	   return loadedModulesTable;
	else
	   return null;
					   }

public MibNode getNodeForString(String nodeID) {
try {
	if(module!= null)
	return module.getMibNode( nodeID);
	return null;
		}
catch(Exception e) {
	System.err.println("Exception Occurred..getNodeForString()."+e);
	return null;
			 }
					 }


/**
 * Returns the text "true" or "false"; "false" also covers an unset module or an unknown node, and
 * null comes back only after an exception.
 */
public String isTableString(String nodeID) {
try {
	if(module!= null) {
	MibNode mibnode = module.getMibNode( nodeID);
	if (mibnode !=null && mibnode.isTable()) {
	   return "true";
			}
	   else { return "false"; }
	   }

	return "false";
			}
catch(Exception e) {
	System.err.println("Exception Occurred..getNodeForString()."+e);
	return null;
			 }
					 }

public String getModuleName(){
		try{
		if(module!= null)
		return module.getName();
		return null;
			}
		catch(Exception e) {
			System.err.println("Exception Occurred..getModuleName."+e);
			return null;
			 }

			}


	public  MibModule getModule(){
	if(module!= null)
		   return module;
		else
			   return null;

					}

	/**
	 * Returns the selected module's root node, or null when no module is selected or the lookup
	 * throws.
	 */
	public  MibNode getNode(){
		try {
		if(module!= null)
		return module.getRootNode();
		return null;
			}
		catch(Exception e) {
			 System.err.println("Exception Occurred..getNode(node)."+e);
			 return null;
			 }
					}

	/**
	 * An exact-key lookup that returns null for unknown targets; the SNMP methods call it only
	 * after rejectedSetting has created the entry.
	 */
	public static SnmpTarget getTarget(String targetID) {
		return (SnmpTarget) targets.get(targetID);
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
	 * separator stops a sibling such as "/mibs2/x" from passing as inside "/mibs". An empty MIBDIR
	 * means the current directory, and an IOException counts as outside.
	 */
	private static boolean isInsideMibDir(String name) {
		try {
			String dir = "" + NmsUtil.MIBDIR;
			String basePath = new File(dir.length() == 0 ? "." : dir).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath += File.separator;
			}
			String filePath = new File(dir + name).getCanonicalPath();
			return filePath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Gives callers the one MibOperations instance that every instance and target lookup here
	 * shares.
	 */
	public static MibOperations getMibOperations() {
		return mibOps;
	}

}
