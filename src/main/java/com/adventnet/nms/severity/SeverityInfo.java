/*
 * Keeps the severity names in one lazily created instance, loaded from conf/severity.conf when
 * that instance is built. Ids are looked up as their decimal text, so 5 reads key "5"; an absent
 * id gives false and null.
 */
package com.adventnet.nms.severity;

import com.adventnet.nms.util.CommonUtil;

import java.util.Properties;

/**
 * The severities of the product, from conf/severity.conf: one "id=name" a line.
 */
public class SeverityInfo
{
	private static SeverityInfo instance = null;
	private Properties severities = CommonUtil.readProperties("conf/severity.conf");

	public static synchronized SeverityInfo getInstance()
	{
		if (instance == null)
		{
			instance = new SeverityInfo();
		}
		return instance;
	}

	public boolean contains(int id)
	{
		return severities.containsKey(String.valueOf(id));
	}

	public String getName(int id)
	{
		return severities.getProperty(String.valueOf(id));
	}
}
