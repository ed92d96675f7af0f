/*
 * Drives the search page through a logged-in root session of the running web client and counts the
 * searchRow markers in the returned HTML. The more and fewer methods each take the current row
 * count and answer with one row more or one fewer. An unknown view shows no rows but keeps the
 * form action it was given.
 */
package com.adventnet.nms.webclient.components.advancedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.webclient.WebClient;

import java.io.IOException;

import org.junit.Test;

/**
 * The search page in the layout, against the started web client.
 */
public class AdvancedSearchIT
{
	private static int rows(String page)
	{
		// A limit of -1 keeps trailing empty pieces, so a marker at the very end still counts; the
		// number of pieces minus one is the number of markers.
		return page.split("class=\"searchRow\"", -1).length - 1;
	}

	@Test
	public void moreAndFewerRows() throws IOException
	{
		WebClient browser = new WebClient();
		browser.login("root", "public");
		String page = browser.get("/mainLayout.do?selectedTab=Tools&selectedNode=Tools.Search");
		assertEquals(1, rows(page));
		assertTrue(page.contains("<option value=\"severity\">severity (NUMBER)</option>"));
		assertTrue(page.contains("action=\"/alarmSearch.do\""));
		String query = "&ComplexSearchView=Alarms&searchAction=/alarmSearch.do&viewId=Tools.Search";
		assertEquals(2, rows(browser.get("/advancedSearch.do?method=more&rows=1" + query)));
		page = browser.get("/advancedSearch.do?method=more&rows=2" + query);
		assertEquals(3, rows(page));
		// The fewer link carries the current count of three, and following it gives two rows.
		assertTrue(page.contains("href=\"/advancedSearch.do?method=fewer&amp;rows=3&amp;"));
		assertEquals(2, rows(browser.get("/advancedSearch.do?method=fewer&rows=3" + query)));
		page = browser.get("/advancedSearch.do?ComplexSearchView=Nothing&searchAction=/x.do");
		assertEquals(0, rows(page));
		assertTrue(page.contains("action=\"/x.do\""));
		browser.get("/logout.do");
	}
}
