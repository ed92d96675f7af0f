/*
 * Serves the advanced-search screen through Struts dispatch. unspecified, more and fewer each read
 * the viewId, searchAction and ComplexSearchView parameters, fetch that view's SearchData keys
 * from WebSearchUtil, put them on the request and forward to "searchView"; more and fewer also
 * shift the form's "rows" count by one. returnCondition turns a value, its type and a condition
 * into filter text by handing off to one handler per type. The date handler depends on the
 * userName field that the dispatch methods set.
 */
package com.adventnet.nms.webclient.components.advancedsearch;

import com.adventnet.nms.webclient.common.WebClientUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.validator.DynaValidatorForm;

/**
* The Action class used when dispatch method is invoked
*/
public class AdvancedSearchAction extends DispatchAction {

	/**
	 * Each dispatch method sets this from the session's USER_KEY attribute, and
	 * handleDateConditions reads it to choose a date format, so it holds whichever user last went
	 * through a dispatch method on this instance.
	 */
	private String userName = null;

	// Unspecified action method used when the view is just invoked actually not called.
	public ActionForward unspecified (ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception{
		userName = (String) req.getSession().getAttribute(WebClientUtil.USER_KEY);
		String view = req.getParameter("viewId");
		String searchAction = req.getParameter("searchAction");
		String searchView = req.getParameter("ComplexSearchView");
		SearchData[] keys = WebSearchUtil.getInstance().getSearchProps(searchView);
		
		req.setAttribute("searchAction", searchAction);
		req.setAttribute("ComplexSearchView", searchView); 
		req.setAttribute("keys", keys);
		// The first display starts with one condition row; more and fewer take the count from the
		// form's "rows" property instead.
		req.setAttribute("rows", "1");
		req.setAttribute("viewId", view);
		return mapping.findForward("searchView");
	}
	
	// This action is used when user clicks on more > link in search screen
	public ActionForward more (ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception{
		userName = (String) req.getSession().getAttribute(WebClientUtil.USER_KEY);
		String view = req.getParameter("viewId");
		String searchAction = req.getParameter("searchAction");
		String searchView = req.getParameter("ComplexSearchView");
		SearchData[] keys = WebSearchUtil.getInstance().getSearchProps(searchView);

		DynaActionForm dynaForm = (DynaValidatorForm) form;
		// "rows" must be a decimal string, or parseInt throws NumberFormatException; for example
		// "2" is stored back as "3".
		int rows = Integer.parseInt((String) dynaForm.get("rows"));
		rows = rows + 1;
		dynaForm.set("rows", String.valueOf(rows));
		req.setAttribute("searchAction", searchAction);
		req.setAttribute("ComplexSearchView", searchView); 
		req.setAttribute("keys", keys);
		req.setAttribute("viewId", view);
		return mapping.findForward("searchView");
	}	
	
	// Similarly if user clicks on fewer > link
	public ActionForward fewer (ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception{
		userName = (String) req.getSession().getAttribute(WebClientUtil.USER_KEY);
		String view = req.getParameter("viewId");
		String searchAction = req.getParameter("searchAction");
		String searchView = req.getParameter("ComplexSearchView");
		SearchData[] keys = WebSearchUtil.getInstance().getSearchProps(searchView);

		DynaActionForm dynaForm = (DynaValidatorForm) form;
		// Same parsing rule as more, but the count goes down by one, so "3" is stored back as "2".
		int rows = Integer.parseInt((String) dynaForm.get("rows"));
		rows = rows - 1;
		dynaForm.set("rows", String.valueOf(rows));
		req.setAttribute("searchAction", searchAction);
		req.setAttribute("ComplexSearchView", searchView); 
		req.setAttribute("keys", keys);
		req.setAttribute("viewId", view);
		return mapping.findForward("searchView");
	}

        /**
         * Scans every name that propertyNames yields, defaults included, and returns true on the
         * first exact, case-sensitive match; an empty Properties gives false.
         */
        private boolean isKeyPresent(Properties props, String key)
        {
            Enumeration enumeration = props.propertyNames();
            String temp = "";
            
            while(enumeration.hasMoreElements())
            {
                temp = (String)enumeration.nextElement();
                
                if(temp.equals(key))
                {
                    return true;
                }
                else
                {
                    // Do Nothing
                }
            }
            
            return false;
        }
        
	/**
	 * An empty value returns "!*" for every type. The type match is exact and case-sensitive, an
	 * unknown type returns "", and a null value, type or condition throws NullPointerException.
	 */
	public String returnCondition(String key,String type,String condition,String value)
	{
		if( value.equals("") )
            return "!*";		
		String returnText = "";
		if( type.equals("STRING") )
		{
			returnText = handleStringConditions(key,condition,value);	
		}
		else if( type.equals("NUMBER") )
		{
			returnText = handleNumberConditions(key,condition,value);	
		}
		else if( type.equals("BOOLEAN") )
		{
			returnText = handleBooleanConditions(key,condition,value);	
		}
		else if( type.equals("DATE") )
		{
			returnText = handleDateConditions(key,condition,value);	
		}
		return returnText;
	}
	
	/**
	 * The checks are separate ifs rather than else-if, but the condition names are distinct, so at
	 * most one matches and an unknown condition gives "". For example, with value abc, contains
	 * gives "*abc*" and doesntcontain gives "!*abc*".
	 */
	public String handleStringConditions(String key,String condition,String value)
	{
		String returnText = "";
		if( condition.equals("equals"))
		{
			returnText = value;
		}
		if( condition.equals("notequals"))
		{
			returnText = "!"+value;
		}
		if( condition.equals("startswith"))
		{
			returnText = value + "*";
		}
		if( condition.equals("endswith"))
		{
			returnText = "*" + value;
		}
		if( condition.equals("contains"))
		{
			returnText = "*" + value + "*";
		}
		if( condition.equals("doesntcontain"))
		{
			returnText = "!*" + value + "*";
		}
		return returnText;
	}
        
	public String handleNumberConditions(String key,String condition,String value)
	{
		String returnText = "";
		// The value is parsed before any condition is checked, so a non-numeric value throws
		// NumberFormatException even for equals. Bounds use the parsed number while equals and
		// notequals keep the raw text: with "007", lessthan gives "<between> and 7" and equals
		// gives "007".
		long max = Long.parseLong(value); 
		StringBuffer pre = new StringBuffer();
		
		if( condition.equals("equals"))
		{
			returnText = value;
		}
	
		if( condition.equals("notequals"))
		{
			returnText = "!"+value;
		}
	
		if( condition.equals("greaterthan"))
		{
			// The upper bound is left empty: 5 gives "<between> 5 and ", while lessthan leaves the
			// lower bound empty instead.
			pre.append("<between> ");
			pre.append(max);
			pre.append(" and ");
			returnText = pre.toString();
		}
			
		if( condition.equals("lessthan"))
		{
			pre.append("<between> ");
			pre.append("and ");
			pre.append(max);
			returnText = pre.toString();
		}	
		return returnText;
	}	

	public String handleBooleanConditions(String key,String condition,String value)
	{
		String returnText = "";
		// Boolean doesn't need values to be modified
		if( condition.equals("is"))
		{
			returnText = value;
		}
	
		if( condition.equals("isnt"))
		{
			returnText = "!"+value;
		}
		return returnText;
	}	
	
	public String handleDateConditions(String key,String condition,String value)
	{
		// The format comes from the userName field, not from the current request's session.
		DateFormat dateFormatter = WebClientUtil.getDateFormat(userName);
		StringBuffer pre = new StringBuffer();
		Date newdate = null;
		try
		{
			// Like a number that is not one, a date not in the user's format is not taken.
			newdate = dateFormatter.parse(value);
		}		
		catch(Exception e)
		{		
			// Any parse failure becomes an IllegalArgumentException that carries only the original
			// message.
			throw new IllegalArgumentException(e.getMessage());
		}
		// isafter and isbefore use epoch milliseconds as their bound, while is and isnt return the
		// user's original text. Parsing still runs first, so an unparseable value fails for every
		// condition.
		long max = newdate.getTime();
			
		String returnText = "";
		if( condition.equals("isafter"))
		{
			pre.append("<between> ");
			pre.append(max);
			pre.append(" and ");
			returnText = pre.toString();
		}
	
		if( condition.equals("isbefore"))
		{
			pre.append("<between> ");
			pre.append("and ");
			pre.append(max);
			returnText = pre.toString();
		}
			
		if( condition.equals("is"))
		{
			returnText = value;
		}
	
		if( condition.equals("isnt"))
		{
			returnText = "!"+value;
		}
		return returnText;
	}	
			                
}
