package com.adventnet.nms.util;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * General helpers of the product.
 */
public class GenericUtility
{
	/**
	 * Kept as is by encode, besides ASCII letters and digits. '%' is among them, so an existing
	 * escape such as %20 passes through unchanged.
	 */
	private static final String URL_CHARS = "-_.~:/?#[]@!$&()*+,;=%";

	/**
	 * Reads the settings file of that name in conf/, each line "module=10,25,50", into a Hashtable
	 * from module name to the Vector of its page-length increments.
	 */
	public static Hashtable populateIncrementsVector(String fileName)
	{
		Hashtable increments = new Hashtable();
		Properties props = CommonUtil.readProperties("conf/" + fileName);
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
		{
			String module = (String) e.nextElement();
			Vector values = new Vector();
			// Splits on commas and spaces, so "10, 25,,50" gives [10, 25, 50]. The values stay
			// strings.
			StringTokenizer st = new StringTokenizer(props.getProperty(module), ", ");
			while (st.hasMoreTokens())
			{
				values.addElement(st.nextToken());
			}
			increments.put(module, values);
		}
		return increments;
	}

	/**
	 * Percent-encodes what may not stand in a URL (spaces, quotes, other characters) and keeps the
	 * URL's own delimiters.
	 */
	public static String encode(String value)
	{
		StringBuffer buf = new StringBuffer();
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++)
		{
			int b = bytes[i] & 0xff;
			// Only ASCII bytes can be kept. Every byte of a multi-byte character is escaped, so
			// "é" becomes %C3%A9.
			if (b < 128 && (Character.isLetterOrDigit((char) b) || URL_CHARS.indexOf(b) != -1))
			{
				buf.append((char) b);
			}
			else
			{
				// Two upper-case hex digits, high half first: a space, 0x20, gives %20.
				buf.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
					.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
			}
		}
		return buf.toString();
	}

	/**
	 * Replaces every occurrence of find in text.
	 */
	public static String replace(String text, String find, String with)
	{
		return text.replace(find, with);
	}
}
