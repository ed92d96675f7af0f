package com.adventnet.nms.webclient.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ExceptionHandler;
import org.apache.struts.config.ExceptionConfig;

/**
 * Struts exception handler that logs the exception and shows its message on the error page.
 */
public class DefaultExceptionHandler extends ExceptionHandler{
	
	/**
	 * Method. This action is to handle exceptions raised by servlet during action and jsp forwarding
	 * @param ex
	 * @param ae
	 * @param mapping
	 * @param formInstance
	 * @param request
	 * @param response
	 * @return org.apache.struts.action.ActionForward
	 */

	public ActionForward execute(Exception ex,ExceptionConfig ae, ActionMapping mapping, ActionForm formInstance, HttpServletRequest request,HttpServletResponse response) 
	{
		ex.printStackTrace(System.err);
		// The message may be null for exceptions built without one.
		request.setAttribute("ActionException",ex.getMessage());
		return mapping.findForward("errorPage");
	}
}
