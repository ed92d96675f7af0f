/*
 * Tiles controller that settles the page number and page size for a paged view before it renders.
 * The page number comes from the PAGENUMBER attribute, else the PAGE_NUMBER parameter, else "1".
 * The page size is kept per view id in a Properties map in the session. A viewLength parameter
 * overwrites it; otherwise the stored value or an existing request attribute is used. Either way,
 * the result ends up in the "viewLength" request attribute.
 */
package com.adventnet.nms.webclient.common;

import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;

public class PageTraversalController implements Controller
{
	public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
	{

		Integer viewLength = null;

		String viewId = (String) request.getAttribute("viewId");
		HttpSession session = request.getSession(true);
		Properties viewLengthProps = (Properties) session.getAttribute("viewLengthProps");

		// The new map reaches the session only when a value is put into it below.
		if (viewLengthProps == null)
		{
			viewLengthProps = new Properties();
		}

		String pageNumber = null;

		if (request.getAttribute("PAGENUMBER") != null)
		{
			pageNumber = (String) request.getAttribute("PAGENUMBER");
		}

		if (pageNumber == null)
		{
			pageNumber = request.getParameter("PAGE_NUMBER");
		}

		if ((pageNumber == null) || (pageNumber.trim().length() == 0))
		{
			pageNumber = "1";
		}

		// Written back so later tiles see the defaulted page number.
		request.setAttribute("PAGENUMBER", pageNumber);

		String viewLenStr = request.getParameter("viewLength");

		if (viewLenStr != null)
		{
			// A non-numeric parameter throws NumberFormatException out of perform.
			viewLength = new Integer(viewLenStr);
			viewLengthProps.put(viewId, viewLength);
			session.setAttribute("viewLengthProps",viewLengthProps);
			request.setAttribute("viewLength", viewLength);
		}

		if (viewLength == null)
		{
			if (viewLengthProps.get(viewId) == null)
			{
				// Properties rejects null keys and values, so this branch needs both viewId and a
				// "viewLength" request attribute to be set.
				viewLength = (Integer)request.getAttribute("viewLength");
				viewLengthProps.put(viewId, viewLength);
				session.setAttribute("viewLengthProps",viewLengthProps);
			}
			else
			{
				viewLength = (Integer)viewLengthProps.get(viewId);
			}
			request.setAttribute("viewLength", viewLength);
		}
	}

}
