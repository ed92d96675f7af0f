/*
 * Holds static helpers that cache per-user settings and turn dates, severities and comma-separated
 * criteria into strings. Client parameters are looked up in a per-user table, which falls back to
 * the main parameters read once when the class loads. Date formats are built from the DATE_FORMAT
 * and TIMEZONE_PREFERENCE parameters and cached per user. cleanUpHash drops a user's cached
 * entries so that they are rebuilt on the next call. formDateString and parseTimeValue work as a
 * pair, writing and then reading a "<between> start and end" criterion.
 */
package com.adventnet.nms.webclient.common;

import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.util.ClientParameters;
import com.adventnet.nms.util.GenericUtility;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtilsFE;
import com.adventnet.security.authorization.AuthorizationAdmin;
import com.adventnet.security.authorization.AuthorizationException;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class WebClientUtil {

	public static final String USER_KEY = "userName";

	/**
	 * The increments table for each increHashName is loaded lazily once and then reused. The call
	 * returns null if the table has no entry for moduleVsIncreKey.
	 */
	public static Vector getModuleIncrements( String increHashName, String moduleVsIncreKey) {
		Hashtable hash = (Hashtable)moduleIncrements.get(increHashName);
		if(hash==null)
		{
			hash = GenericUtility.populateIncrementsVector(increHashName);
			moduleIncrements.put(increHashName,hash);
		}
		return (Vector)hash.get(moduleVsIncreKey);

	}
	/**
	 * The format is built once per user and cached, so later changes to DATE_FORMAT or
	 * TIMEZONE_PREFERENCE take effect only after cleanUpHash. Each call gets its own copy, since
	 * SimpleDateFormat is not thread safe.
	 */
	public static DateFormat getDateFormat(String userName) {
		DateFormat dateFormat =  (DateFormat) userVsDateFormat.get(userName);
		if (dateFormat == null) {
			
			Properties beProps = null;


			/**
			 * The DATE_FORMAT client parameter is passed to SimpleDateFormat() to construct
			 * a dateFormat object. If it is not set, "MMM dd,yyyy hh:mm:ss a" is used.
			 */
            String dateFormatString = getClientParameter(userName, "DATE_FORMAT");
            String timeZone = getClientParameter( userName, "TIMEZONE_PREFERENCE");
			if (dateFormatString == null) {
				NmsLogMgr.MISCUSER.log("DATE_FORMAT from conf file is null, So using default date format MMM dd,yyyy hh:mm:ss ", 3 );
				dateFormatString = "MMM dd,yyyy hh:mm:ss a";
			}
			dateFormat = new SimpleDateFormat(dateFormatString);
			TimeZone tz = TimeZone.getDefault();
			// Only the value "BE" switches to the server's TimeZoneID. Any other value, or no
			// value, keeps this JVM's default zone.
			if(timeZone != null && timeZone.equals("BE"))
			{
				beProps = PureServerUtilsFE.getBEServerContext().getProperties();
				tz =  TimeZone.getTimeZone((String)beProps.get("TimeZoneID"));
			}
			dateFormat.setTimeZone(tz);
			userVsDateFormat.put(userName, dateFormat);
		}
		return (DateFormat) dateFormat.clone();
	}



	public static String formatDate(String userName, long timeInMilliseconds){
		DateFormat dateFormat = getDateFormat(userName);
		
		Date date = new Date(timeInMilliseconds);
		String formattedDate = dateFormat.format(date);
		return formattedDate;
	}

	/**
	 * All groups are merged into one set, so a user who is in several groups is listed once. On
	 * any failure the method returns null rather than an empty set, so callers must check for
	 * null.
	 */
	public static HashSet getUsersList() {
		HashSet userNamesList = new HashSet();
		try{
			AuthorizationAdmin authAdminApi = (AuthorizationAdmin) NmsUtil.getAPI("NmsAuthAdminAPI");
			Enumeration allGroups = authAdminApi.getAllGroups().elements();
			while (allGroups.hasMoreElements()) {
				String group = (String) allGroups.nextElement();
				userNamesList.addAll(authAdminApi.getUsers(group));
			}

		}
		catch (AuthorizationException e)
		{
			userNamesList = null;
			NmsLogMgr.MISCERR.fail("AuthorizationException while getting the list of All users", e);
		}
		catch (RemoteException e)
		{
			userNamesList = null;
			NmsLogMgr.MISCERR.fail("RemoteException while getting the list of All users", e);
		}
		catch (Exception e)
		{
			userNamesList = null;
			NmsLogMgr.MISCERR.fail(e.getMessage(), e);
		}
		return userNamesList;
	}

	private static Hashtable userVsDateFormat = new Hashtable();
	private static Hashtable moduleIncrements = new Hashtable(); 


	private static Properties mainClientParamProps = new Properties();
	static{
		ClientParameters cp = new ClientParameters();
		cp.readClientParameters(mainClientParamProps);
	}


	private static Hashtable userClientParamHash = new Hashtable();

	/**
	 * The user's own parameters are read once and cached until cleanUpHash. A name the user has
	 * not set falls back to the main parameters, for example LEVEL or DATE_FORMAT.
	 */
	public static String getClientParameter(String userName, String paramName) {

		if(userName == null || paramName == null){return null;}

		Properties clientParameters = (Properties)userClientParamHash.get(userName);
		if(clientParameters == null){
			clientParameters = new Properties();
			ClientParameters cp = new ClientParameters(userName);
			cp.readClientParameters(clientParameters);
			userClientParamHash.put(userName, clientParameters);
		}

		String value = clientParameters.getProperty(paramName);
		if(value == null)
			return mainClientParamProps.getProperty(paramName);
		else
			return value;
	}
	/**
	 * A comma-separated list maps each id to its name and keeps the commas. An unknown id gives an
	 * empty slot, so "1,99" with 99 unknown gives the name of 1 followed by ",". A single unknown
	 * id gives "-". Any id that is not numeric makes parseInt throw NumberFormatException.
	 */
	public static String getStringStatus(String severity) {
		String statusid ="";
		String statusName ="";
		StringTokenizer tokens = null;
		SeverityInfo severityInfo = SeverityInfo.getInstance();
		if(severity.indexOf(",")!=-1) {
			tokens = new StringTokenizer(severity,",");
			int tokenCount = tokens.countTokens();
			for(int i=0;i<tokenCount;i++){
				statusid = tokens.nextToken();
				if(severityInfo.contains(Integer.parseInt(statusid)))
				statusName += severityInfo.getName(Integer.parseInt(statusid));
				else
				statusName += "";
				if(i!= tokenCount-1) 
				statusName +=",";
			}
		} else { 
			if(severityInfo.contains(Integer.parseInt(severity)))
			statusName = severityInfo.getName(Integer.parseInt(severity));
			else
			statusName +="-";
		}
		return statusName;
	}
	
	/**
	 * StringTokenizer skips empty tokens, so "a,,b" split on "," gives two elements, "a" and "b".
	 */
	public static String[] copyIntoArray(String values,String delim) {
		 
		 StringTokenizer st = new StringTokenizer(values,delim);
		 int count = st.countTokens();
		 String arrayString[] = new String[count];
		 int iter = 0;
		 while(st.hasMoreTokens()){
			 arrayString[iter++] = st.nextToken();
		 }
		 return arrayString;
	}
	
	/**
	 * An empty array gives "". The trim call affects only the two ends, not the spaces inside the
	 * values.
	 */
	public static String convertToString(String[] values) {
		StringBuffer buf = new StringBuffer();  
		 int length = values.length;	
        for( int i=0;i<length;i++) {
        	if (i == 0) {		
        		buf.append(values[i]);	
        	}
        	else {

        		buf.append(",");
        		buf.append(values[i]);	
        	}
        }	
        return buf.toString().trim(); 
	}
	
	/**
	 * A zero time means that bound is open and leaves a blank. For example, start 100 and end 0
	 * give "<between> 100 and" after the trim, while start 0 and end 200 give "<between>  and
	 * 200".
	 */
	public static String formDateString(long start_time, long end_time) {
		StringBuffer buf = new StringBuffer();
		if(start_time != 0) {	
			buf.append("<between> ");
			buf.append(start_time);
		} else {						
			buf.append("<between> ");
		}						

		if(end_time != 0) {
			buf.append(" and ");
			buf.append(end_time);
		} else {
			buf.append(" and ");
		}
		return buf.toString().trim();
	}
	
	/**
	 * Values are joined in order with commaSep, for example "a","b","c","d" with "," gives
	 * "a,b,c,d".
	 */
	public static String appendCriteria(String tk1,String tk2, String tk3,String tk4, String commaSep) {
			 
		StringBuffer buf = new StringBuffer();
		buf.append(tk1);
		buf.append(commaSep);
		buf.append(tk2);
		buf.append(commaSep);
		buf.append(tk3);
		buf.append(commaSep);
		buf.append(tk4);
		return buf.toString().trim();
	}	
	public static void cleanUpHash(String userName) {
			
			userVsDateFormat.remove(userName);
			userClientParamHash.remove(userName);
			moduleIncrements.remove(userName);
			
		
	}
	
	/**
	 * This reads formDateString's output. For "<between> 100 and 200" the tokens are "100" and
	 * "200". When a bound is open, the token left there is "and", which gives "". imval must
	 * contain a space.
	 */
	public static String[] parseTimeValue(String userName, String imval) {
		String startTime = "";
		String endTime = "";
		String date = imval. substring(imval. indexOf(" "), imval. length()) . trim();
		String firstToken = date. substring(0, date. indexOf(" ") == -1 ? date. length() : date. indexOf(" ")) . trim();
		String secondToken = date. substring(date. lastIndexOf(" ") + 1, date. length()) . trim();
		if(firstToken.indexOf("and") == -1)
		startTime = formatDate(userName, Long.parseLong(firstToken));
		else
		startTime = "";
		if(secondToken.indexOf("and") == -1)
		endTime = formatDate(userName, Long.parseLong(secondToken));
		else
		endTime = "";
		return new String[]{startTime,endTime};
			
	}
	
	/**
	 * Only the first occurrence is replaced. key must occur in str, or the negative index makes
	 * substring throw.
	 */
	public static String replaceFirst(String str, String key, String with) {
		int loc = str.indexOf(key);
		StringBuffer repStr = new StringBuffer();
		repStr.append(str.substring(0,loc));
		repStr.append(with);
		repStr.append(str.substring(loc+key.length(),str.length()));
		return repStr.toString();
	}
}
