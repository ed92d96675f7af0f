package com.adventnet.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * File helpers of the product.
 */
public class CommonUtil
{
	public static InputStream openFile(File file) throws IOException
	{
		return new FileInputStream(file);
	}

	/**
	 * Reads a settings file given relative to the home folder; a missing file gives no properties.
	 */
	public static Properties readProperties(String relativePath)
	{
		Properties props = new Properties();
		// rootDir already ends with a separator, so relativePath is appended as is.
		File file = new File(PureUtils.rootDir + relativePath);
		if (file.exists())
		{
			try (InputStream in = openFile(file))
			{
				props.load(in);
			}
			catch (IOException e)
			{
				// A file that exists but cannot be read is logged. Whatever was loaded before the
				// error is still returned.
				NmsLogMgr.MISCERR.fail("Cannot read " + file, e);
			}
		}
		return props;
	}
}
