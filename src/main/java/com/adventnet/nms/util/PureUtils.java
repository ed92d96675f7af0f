package com.adventnet.nms.util;

import java.io.File;

/**
 * Paths of the product's home folder.
 */
public class PureUtils
{
	/**
	 * The product's home folder, ending with a separator: the working directory.
	 */
	public static String rootDir = System.getProperty("user.dir") + File.separator;
}
