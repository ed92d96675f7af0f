package com.adventnet.nms.webclient.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Target for JSP error forwarding: logs the JSP exception if there is one, and always shows a
 * fixed message.
 */
public class ExceptionAction extends Action{
	
	/**
	 * Method. This action is to handle exceptions raised by servlet during action and jsp forwarding
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @throws Exception
	 * @return org.apache.struts.action.ActionForward
	 */

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		Exception exception = (Exception) request.getAttribute("javax.servlet.jsp.jspException");
		if(exception != null)
			exception.printStackTrace(System.err);
		
		request.setAttribute("ActionException","Service is currently unavailable.Sorry for the inconvenience !");
		return mapping.findForward("errorPage");
	}
}
