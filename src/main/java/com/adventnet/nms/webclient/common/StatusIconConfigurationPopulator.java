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
	 * or read, and then no status has an icon.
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
				// A read failure leaves no mapping.
				statusVsIcon = null;
			}
			finally {
				try { if (is != null) is.close(); } catch (IOException e) { }
			}
		}
	}
	
	public static synchronized StatusIconConfigurationPopulator getInstance() {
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
		if(null != statusAsKey && null != statusVsIcon) {
			statusImgFile = statusVsIcon.getProperty(statusAsKey);
		}
		return statusImgFile;
	}
}
