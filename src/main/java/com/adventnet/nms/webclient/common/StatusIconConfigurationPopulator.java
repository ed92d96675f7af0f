package com.adventnet.nms.webclient.common;

import com.adventnet.nms.util.CommonUtil;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the status-to-icon mapping from IconForStatus.properties under the web client's common
 * conf directory.
 */
public class StatusIconConfigurationPopulator {
	private static final String KEYFILE = PureUtils.rootDir+"webclient"+File.separator+"common"+File.separator+"conf"+File.separator+"IconForStatus.properties";
	private static StatusIconConfigurationPopulator util = null;
	/**
	 * Static and replaced by every constructor call; it stays null when the file cannot be opened
	 * or read.
	 */
	private static Properties statusVsIcon = null;
	
	/**
	 * Loads the status and its corresponding icon image name value pairs from the configuration file.
	 */
	public StatusIconConfigurationPopulator() {
		InputStream is = null;
		
		try {
			is = CommonUtil.openFile(new File(KEYFILE));
		} 
		catch(IOException e) {
			e.printStackTrace();
		}
		if(null != is) {
			try {
				statusVsIcon = new Properties();
				statusVsIcon.load(is);			
				is.close();
				is = null;
			}			
			catch(IOException e) {
				// A read failure leaves no mapping, and the stream is not closed on this path.
				statusVsIcon = null;
			}
			finally {
				is = null;
			}
		}
	}
	
	public static StatusIconConfigurationPopulator getInstance() {
		// Lazy creation is not synchronized, so concurrent first calls can each build an instance
		// and reload the file.
		if(util == null) {
			util = new StatusIconConfigurationPopulator();
		}
		return util;
	}
	
	public static Properties getStatusVsIconConfiguration() {
		return statusVsIcon;
	}
	
	/**
	 * returns the icon image name for the status
	 * @return the icon image name
	 */
	public String getStatusImage(String statusAsKey) {
		String statusImgFile = null;
		if(null != statusAsKey) {
			// Throws NullPointerException when the file failed to load, since statusVsIcon is then
			// null.
			statusImgFile = statusVsIcon.getProperty(statusAsKey);
		}
		return statusImgFile;
	}
}
