/*
 * Runs PageTraversalController.perform for the list view alarms against a mocked request and
 * session whose attributes live in plain maps, so values the controller stores can be read back.
 * Request attributes are fresh for each call. The session map is a field shared by every perform
 * call in one test, so a later request sees the page length an earlier one remembered.
 */
package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * The page-traversal tile's controller, run as a list view's page runs it.
 */
public class PageTraversalControllerTest
{
	/**
	 * Persists across perform calls in one test; JUnit creates a new instance per test, so
	 * separate tests never share it.
	 */
	private final Map session = new HashMap();

	/** A request of the list view "alarms" with the given parameters; gives its attributes after perform. */
	private Map perform(String pageNumber, String viewLength, Integer defaultLength)
	{
		Map attributes = new HashMap();
		attributes.put("viewId", "alarms");
		if (defaultLength != null)
		{
			// The request attribute viewLength carries the view's default length, which only takes
			// effect when no length is remembered yet.
			attributes.put("viewLength", defaultLength);
		}
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession httpSession = mock(HttpSession.class);
		when(request.getSession(true)).thenReturn(httpSession);
		// The only session read that is answered is viewLengthProps; every other getAttribute
		// returns the mock's null.
		when(httpSession.getAttribute("viewLengthProps")).thenAnswer(i -> session.get("viewLengthProps"));
		Mockito.doAnswer(i -> session.put(i.getArgument(0), i.getArgument(1))).when(httpSession).setAttribute(Mockito.anyString(), Mockito.any());
		when(request.getAttribute(Mockito.anyString())).thenAnswer(i -> attributes.get(i.getArgument(0)));
		Mockito.doAnswer(i -> attributes.put(i.getArgument(0), i.getArgument(1))).when(request).setAttribute(Mockito.anyString(), Mockito.any());
		when(request.getParameter("PAGE_NUMBER")).thenReturn(pageNumber);
		when(request.getParameter("viewLength")).thenReturn(viewLength);
		new PageTraversalController().perform(null, request, null, null);
		return attributes;
	}

	@Test
	public void pageNumberAndRememberedPageLength()
	{
		Map first = perform("3", "50", null);
		assertEquals("3", first.get("PAGENUMBER"));
		assertEquals(Integer.valueOf(50), first.get("viewLength"));
		// A blank page number gives page 1, and with no viewLength parameter the 50 remembered by
		// the first call wins over the default 25.
		Map later = perform(" ", null, Integer.valueOf(25));
		assertEquals("1", later.get("PAGENUMBER"));
		assertEquals(Integer.valueOf(50), later.get("viewLength"));
	}

	@Test
	public void firstRequestOfAViewTakesTheViewsDefaultLength()
	{
		assertEquals(Integer.valueOf(25), perform(null, null, Integer.valueOf(25)).get("viewLength"));
		// With default 10 the result is still 25, the length the first call remembered.
		assertEquals(Integer.valueOf(25), perform(null, null, Integer.valueOf(10)).get("viewLength"));
	}
}
