/*
 * Struts front servlet that checks, on every request, whether a server backup is in progress.
 * While the flag is set, the request never reaches its action: it is forwarded to the module's
 * "messagePage" forward, carrying a localized backup-progress message. Otherwise the request goes
 * through normal Struts processing. Any exception, including one from the forward, is logged and
 * rethrown as a ServletException.
 */
package com.adventnet.nms.webclient.common;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureServerUtils;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

public class BackupActionServlet extends ActionServlet
{

    protected void process(HttpServletRequest request, HttpServletResponse response) throws ServletException
    {
        try
        {
            if (PureServerUtils.backUpInProcess)
			{
            	String backUpProgress = NmsUtil.GetString("server.framework.backupprogress2");
				log(backUpProgress);
				ActionMessages messages = new ActionMessages();
				messages.add("message", new ActionMessage(backUpProgress));
				// Stored under the Struts action-message key, so the message page can show it the
				// same way as messages saved by an action.
				request.setAttribute("org.apache.struts.action.ACTION_MESSAGE",messages);
				// Forwards by the path of the module's "messagePage" forward config.
				request.getRequestDispatcher(((ModuleConfig) request.getSession().getServletContext().getAttribute("org.apache.struts.action.MODULE")).findForwardConfig("messagePage").getPath()).forward(
				request,response);
				// Returning here skips super.process, so no action runs during the backup.
				return;
			}
            super.process(request, response);
        }
        catch(Exception e)
        {
			System.err.println("Exception while processing webclient request in BackupActionServlet: "+e.getMessage());
			throw new ServletException(e);
        }
    }
}
