package com.adventnet.nms.webclient.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BrowserSupportAction extends Action
{
	
	/**
	 * Method. This action is just forwarded to notsupported.jsp or login page based on its supportedBrowser request parameter
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @throws Exception
	 * @return org.apache.struts.action.ActionForward
	 */

	public ActionForward execute(

		ActionMapping mapping,

		ActionForm form,

		HttpServletRequest request,

		HttpServletResponse response)

		throws Exception

	{
		String supportedBrowser = request.getParameter("supportedBrowser");
		if(supportedBrowser == null)
		{
			request.getRequestDispatcher("/preLogin.do").forward(request,response);	
			return null;
		}

		else if(supportedBrowser.equalsIgnoreCase("no"))
		{
			// Only "no", in any case, leads to the not-supported page; any other value counts as
			// supported.
			return mapping.findForward("notsupported");
		}
		return mapping.findForward("supported");
	}
}
