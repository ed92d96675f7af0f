package com.adventnet.nms.util;

import java.io.File;
import java.util.Properties;

/**
 * The client parameters: the global ones in conf/clientparameters.conf, or a user's own in
 * users/&lt;name&gt;/clientparameters.conf.
 */
public class ClientParameters
{
	private final String path;

	public ClientParameters()
	{
		path = "conf" + File.separator + "clientparameters.conf";
	}

	public ClientParameters(String userName)
	{
		path = "users" + File.separator + userName + File.separator + "clientparameters.conf";
	}

	/**
	 * Adds to props, overwriting the keys the file holds and keeping the rest. A missing file adds
	 * nothing.
	 */
	public void readClientParameters(Properties props)
	{
		props.putAll(CommonUtil.readProperties(path));
	}
}
