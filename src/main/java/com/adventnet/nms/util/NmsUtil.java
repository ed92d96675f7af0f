package com.adventnet.nms.util;

import com.adventnet.nms.authentication.NmsAuthAdminAPI;
import com.adventnet.nms.authentication.UserConfigAPIImpl;
import com.adventnet.nms.db.util.RelationalAPI;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The server's core utilities: the message bundle and settings.
 */
public class NmsUtil
{
	/**
	 * The home's MIB folder, ending with a separator.
	 */
	public static String MIBDIR = PureUtils.rootDir + "mibs" + File.separator;

	/**
	 * The SNMP timeout in seconds, from conf/serverparameters.conf.
	 */
	public static int SNMP_TIMEOUT = Integer.parseInt(PureServerUtilsFE.getBEServerContext().getProperties().getProperty("SNMP_TIMEOUT", "5").trim());

	/**
	 * Read once, when NmsUtil loads; later edits to the file are not seen.
	 */
	private static Properties messages = CommonUtil.readProperties("conf/messages.properties");

	/**
	 * The product's database.
	 */
	public static RelationalAPI relapi = new RelationalAPI();

	private static Hashtable apis = new Hashtable();
	/**
	 * The API objects are made once, when NmsUtil loads, so every getAPI call with the same name
	 * gets the same instance.
	 */
	static
	{
		apis.put("UserConfigAPI", new UserConfigAPIImpl());
		apis.put("NmsAuthAdminAPI", new NmsAuthAdminAPI());
	}

	/**
	 * The server's API of that name, or null.
	 */
	public static Object getAPI(String name)
	{
		// Names are exact keys, "UserConfigAPI" or "NmsAuthAdminAPI"; any other name gives null.
		return apis.get(name);
	}

	/**
	 * The text for a key from the message bundle; a key it lacks comes back as itself.
	 */
	public static String GetString(String key)
	{
		return messages.getProperty(key, key);
	}
}
