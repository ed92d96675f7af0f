/*
 * Prepares the date-input component for the logged-in user. It reads the user name from the
 * session and gets that user's SimpleDateFormat. From it, it publishes the pattern, month names
 * and AM/PM markers as request attributes, then forwards to "datecomponent".
 */
package com.adventnet.nms.webclient.common;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DateInputAction extends Action
{	
	/**
	 * Method. This action determines the various attributes of Date format specific to the user and sets them in request
	 * @param actionmapping
	 * @param actionform
	 * @param servletrequest
	 * @param servletresponse
	 * @throws Exception
	 * @return org.apache.struts.action.ActionForward
	 */

	 public ActionForward execute(

		 ActionMapping actionmapping,

		 ActionForm actionform,

		 HttpServletRequest servletrequest,

		 HttpServletResponse servletresponse)

		 throws Exception

	{
		// The casts are needed because toPattern and getDateFormatSymbols belong to
		// SimpleDateFormat; any other DateFormat returned here would throw ClassCastException.
		String userName = (String)servletrequest.getSession().getAttribute("userName");
	    SimpleDateFormat dateFormat = (SimpleDateFormat)WebClientUtil.getDateFormat(userName);
		String format = dateFormat.toPattern();		
		DateFormatSymbols symbols = dateFormat.getDateFormatSymbols();
		String monthNames[] = symbols.getMonths();
		String monthShortNames[] = symbols.getShortMonths();
		Vector months = new Vector();
		Vector longMonths = new Vector();

		// "monthNames" holds full names followed by short names, and "longNames" holds only full
		// names. With DateFormatSymbols' 13-entry arrays, full names fill indexes 0-12 and short
		// names 13-25, so a month's short name sits 13 places after its full name.
		int length = monthNames.length;
		for (int i =0;i< length;i++)
		{
			months.addElement(monthNames[i]);
			longMonths.addElement(monthNames[i]);
		}
		int shortLength = monthShortNames.length;
		for (int i =0;i< shortLength;i++)
		{
			months.addElement(monthShortNames[i]);
		}
       
		servletrequest.setAttribute("monthNames",months);
		servletrequest.setAttribute("longNames",longMonths);
		// DateFormatSymbols returns AM at index 0 and PM at index 1.
		String amPmStrings[] = symbols.getAmPmStrings();
		servletrequest.setAttribute("AmString",amPmStrings[0]);
		servletrequest.setAttribute("PmString",amPmStrings[1]);    
		servletrequest.setAttribute("format",format);
	return actionmapping.findForward("datecomponent");
	}
}
