/*
 * Checks WebClientUtil's per-user formatting and lookup helpers against the users'
 * clientparameters.conf files and the settings files in the working directory. A user's own values
 * take precedence over global ones. A user's date format is kept after its first use until
 * cleanUpHash drops it, which one test shows by rewriting a temporary user's file. The status icon
 * lookup of StatusIconConfigurationPopulator is checked here too.
 */
package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class WebClientUtilTest
{
	@Test
	public void datesInTheUsersOwnFormatAndInTheGlobalOne()
	{
		// root has its own DATE_FORMAT; admin has none and takes the global one
		assertEquals("1970-01-01 00:00", WebClientUtil.formatDate("root", 0));
		assertEquals("Jan 01,1970 12:00:00 AM", WebClientUtil.formatDate("admin", 0));
		// The format is cast to SimpleDateFormat to read its pattern, the one that produced the
		// first assertion's text.
		assertEquals("yyyy-MM-dd HH:mm", ((java.text.SimpleDateFormat) WebClientUtil.getDateFormat("root")).toPattern());
		// formDateString builds a between string from two epoch times, and parseTimeValue turns it
		// back into two dates in root's format, one minute apart here.
		assertArrayEquals(new String[] {"1970-01-01 00:00", "1970-01-01 00:01"},
			WebClientUtil.parseTimeValue("root", WebClientUtil.formDateString(1, 60000)));
		// A zero start becomes an empty string rather than the epoch date.
		assertArrayEquals(new String[] {"", "1970-01-01 00:01"},
			WebClientUtil.parseTimeValue("root", WebClientUtil.formDateString(0, 60000)));
	}

	@Test
	public void backEndTimeZoneWhenThePreferenceIsBE()
	{
		// guest prefers "BE": the server's TimeZoneID, Asia/Kolkata
		assertEquals("Jan 01,1970 05:30:00 AM", WebClientUtil.formatDate("guest", 0));
	}

	@Test
	public void clientParameterTakesTheUsersValueThenTheGlobalOne()
	{
		assertEquals("1", WebClientUtil.getClientParameter("guest", "LEVEL"));
		assertEquals("Tools.Date", WebClientUtil.getClientParameter("guest", "INIT_PANEL"));
		// A null user gets null, not the global DATE_FORMAT that admin falls back to.
		assertNull(WebClientUtil.getClientParameter(null, "DATE_FORMAT"));
	}

	@Test
	public void stringStatusOfKnownUnknownAndListedIds()
	{
		assertEquals("Critical", WebClientUtil.getStringStatus("1"));
		// Unknown ids give a dash alone, but within a list 1,99 yields Critical and a comma, the
		// unknown 99 adding nothing.
		assertEquals("-", WebClientUtil.getStringStatus("99"));
		assertEquals("Critical,", WebClientUtil.getStringStatus("1,99"));
	}

	@Test
	public void moduleIncrementsFromTheirSettingsFile()
	{
		// The Alarms increments come back in file order; an unknown module gives null, not an
		// empty list.
		assertEquals(Arrays.asList("10", "25", "50", "100"), WebClientUtil.getModuleIncrements("PageLengths.conf", "Alarms"));
		assertNull(WebClientUtil.getModuleIncrements("PageLengths.conf", "Nothing"));
	}

	@Test
	public void stringHelpers()
	{
		// Empty tokens between consecutive delimiters are dropped.
		assertArrayEquals(new String[] {"a", "b"}, WebClientUtil.copyIntoArray("a,,b", ","));
		assertEquals("a,b,c", WebClientUtil.convertToString(new String[] {"a", "b", "c"}));
		// A zero on either side leaves that side blank, which with a zero start gives two spaces
		// after the marker.
		assertEquals("<between>  and 500", WebClientUtil.formDateString(0, 500));
		assertEquals("<between> 100 and", WebClientUtil.formDateString(100, 0));
		assertEquals("w|x|y|z", WebClientUtil.appendCriteria("w", "x", "y", "z", "|"));
		// Only the first dot is replaced, and it is taken literally, since a regex dot would have
		// replaced the leading a.
		assertEquals("a-b.c", WebClientUtil.replaceFirst("a.b.c", ".", "-"));
	}

	@Test
	public void changedDateFormatTakesEffectAfterCleanUp() throws IOException
	{
		File dir = new File("users/cleanuptest");
		File conf = new File(dir, "clientparameters.conf");
		dir.mkdirs();
		try
		{
			write(conf, "DATE_FORMAT=yyyy");
			assertEquals("1970", WebClientUtil.formatDate("cleanuptest", 0));
			// Rewriting the file alone changes nothing: the yyyy format loaded first is still used
			// until cleanUpHash forgets this user.
			write(conf, "DATE_FORMAT=MM");
			assertEquals("1970", WebClientUtil.formatDate("cleanuptest", 0));
			WebClientUtil.cleanUpHash("cleanuptest");
			assertEquals("01", WebClientUtil.formatDate("cleanuptest", 0));
		}
		finally
		{
			// The file goes first because File.delete removes only empty directories.
			conf.delete();
			dir.delete();
		}
	}

	@Test
	public void statusIconFromItsSettingsFile()
	{
		assertEquals("/webclient/common/images/critical.gif", StatusIconConfigurationPopulator.getInstance().getStatusImage("Critical"));
		assertNull(StatusIconConfigurationPopulator.getInstance().getStatusImage("Unknown"));
	}

	private static void write(File file, String text) throws IOException
	{
		try (FileWriter w = new FileWriter(file))
		{
			w.write(text);
		}
	}
}
