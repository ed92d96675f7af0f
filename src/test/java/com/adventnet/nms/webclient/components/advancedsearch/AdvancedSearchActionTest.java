/*
 * Checks how AdvancedSearchAction turns a search key's type, condition and value into a criterion
 * string, and how SearchConfigParser reads a view's keys. Each test first runs unspecified for
 * root's Alarms search, so the action holds that request's state, including root's date format,
 * before returnCondition is called. String conditions map to plain, negated and wildcard patterns,
 * while number and date ranges map to between strings. An unknown condition or type gives an empty
 * string.
 */
package com.adventnet.nms.webclient.components.advancedsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;

public class AdvancedSearchActionTest
{
	/** The action after it handled root's request for the search page. */
	private static AdvancedSearchAction actionAfterRequest() throws Exception
	{
		// The session reports root, so root's settings apply, and ComplexSearchView selects the
		// Alarms view.
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		when(session.getAttribute("userName")).thenReturn("root");
		when(request.getParameter("ComplexSearchView")).thenReturn("Alarms");
		AdvancedSearchAction action = new AdvancedSearchAction();
		ActionMapping mapping = new ActionMapping();
		mapping.setModuleConfig(new ModuleConfigImpl(""));
		action.unspecified(mapping, null, request, null);
		return action;
	}

	@Test
	public void stringConditions() throws Exception
	{
		AdvancedSearchAction action = actionAfterRequest();
		String[][] cases = {{"equals", "abc"}, {"notequals", "!abc"}, {"startswith", "abc*"}, {"endswith", "*abc"},
			{"contains", "*abc*"}, {"doesntcontain", "!*abc*"}, {"unknown", ""}};
		for (int i = 0; i < cases.length; i++)
		{
			// The condition name serves as the assertion message, so a failure names the
			// condition.
			assertEquals(cases[i][0], cases[i][1], action.returnCondition("source", "STRING", cases[i][0], "abc"));
		}
	}

	@Test
	public void numberAndBooleanConditions() throws Exception
	{
		AdvancedSearchAction action = actionAfterRequest();
		assertEquals("10", action.returnCondition("severity", "NUMBER", "equals", "10"));
		// The open side of a range is left empty: greaterthan keeps a trailing blank after and,
		// while lessthan has none before and.
		assertEquals("<between> 10 and ", action.returnCondition("severity", "NUMBER", "greaterthan", "10"));
		assertEquals("<between> and 10", action.returnCondition("severity", "NUMBER", "lessthan", "10"));
		assertEquals("true", action.returnCondition("acknowledged", "BOOLEAN", "is", "true"));
		// isnt prefixes the value with an exclamation mark, as notequals does for strings.
		assertEquals("!true", action.returnCondition("acknowledged", "BOOLEAN", "isnt", "true"));
	}

	@Test
	public void dateConditionsInTheUsersFormat() throws Exception
	{
		// root's DATE_FORMAT is yyyy-MM-dd HH:mm; 2024-01-02 10:00 UTC is 1704189600000
		AdvancedSearchAction action = actionAfterRequest();
		assertEquals("<between> 1704189600000 and ", action.returnCondition("modTime", "DATE", "isafter", "2024-01-02 10:00"));
		assertEquals("<between> and 1704189600000", action.returnCondition("modTime", "DATE", "isbefore", "2024-01-02 10:00"));
		// is and isnt keep the date text as typed; only the range conditions turn it into epoch
		// milliseconds.
		assertEquals("2024-01-02 10:00", action.returnCondition("modTime", "DATE", "is", "2024-01-02 10:00"));
		assertEquals("!2024-01-02 10:00", action.returnCondition("modTime", "DATE", "isnt", "2024-01-02 10:00"));
		try
		{
			action.returnCondition("modTime", "DATE", "isafter", "Jan 02,2024");
			fail();
		}
		catch (IllegalArgumentException e)
		{
			// A parse failure surfaces as an IllegalArgumentException carrying the parser's
			// message, not as a checked ParseException.
			assertEquals("Unparseable date: \"Jan 02,2024\"", e.getMessage());
		}
	}

	@Test
	public void emptyValueAndUnknownType() throws Exception
	{
		AdvancedSearchAction action = actionAfterRequest();
		// An empty value gives !* instead of an empty pattern.
		assertEquals("!*", action.returnCondition("source", "STRING", "equals", ""));
		// IPADDRESS is not among the handled types, so the result is empty.
		assertEquals("", action.returnCondition("source", "IPADDRESS", "equals", "a"));
	}

	@Test
	public void keysOfAViewFromTheConfiguration() throws Exception
	{
		SearchData[] keys = new SearchConfigParser().getData("Alarms");
		// Alarms has four keys, in the order they are configured.
		assertEquals(4, keys.length);
		assertEquals("source", keys[0].getKey());
		assertEquals("STRING", keys[0].getType());
		// fewer than four attributes give "NULL", unless inputaction is set
		assertEquals("NULL", keys[0].getAction());
		assertEquals("NULL", keys[2].getAction());
		assertEquals("/dateInput.do", keys[3].getAction());
		assertEquals("/dateInput.do", new SearchConfigParser().getData("Events")[1].getAction());
		// An unknown view gives null rather than an empty array.
		assertNull(new SearchConfigParser().getData("Nothing"));
	}
}
