/*
 * Checks that while PureServerUtils reports a backup in progress, the Struts request processing of
 * BackupActionServlet sends the request to the message page and leaves a message explaining why.
 * The test builds a module configuration that holds only the messagePage forward. It wires mocked
 * request, session and servlet context so the servlet can reach that configuration through the
 * context attribute. It then sets the shared static flag, runs process and clears the flag in a
 * finally block.
 */
package com.adventnet.nms.webclient.common;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isA;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.adventnet.nms.util.PureServerUtils;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class BackupActionServletTest
{
	@Test
	public void everyRequestGetsTheMessagePageWhileABackupRuns() throws Exception
	{
		ModuleConfigImpl config = new ModuleConfigImpl("");
		// The forward's path must equal the one the request dispatcher is stubbed for below; with
		// any other path the mock returns null and the forward verification fails.
		config.addForwardConfig(new ActionForward("messagePage", "/webclient/common/jsp/MessagePage.jsp", false));
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		HttpSession session = mock(HttpSession.class);
		ServletContext context = mock(ServletContext.class);
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		when(request.getSession()).thenReturn(session);
		when(session.getServletContext()).thenReturn(context);
		when(context.getAttribute("org.apache.struts.action.MODULE")).thenReturn(config);
		when(request.getRequestDispatcher("/webclient/common/jsp/MessagePage.jsp")).thenReturn(dispatcher);

		// The flag is static and seen by every test in the JVM, so it is reset in finally even
		// when process throws.
		PureServerUtils.backUpInProcess = true;
		try
		{
			new BackupActionServlet()
			{
				// GenericServlet.log writes through the servlet's own context, which this
				// uninitialised servlet lacks; the empty override lets process log without one.
				public void log(String message)
				{
				}
			}.process(request, response);
		}
		finally
		{
			PureServerUtils.backUpInProcess = false;
		}
		verify(dispatcher).forward(request, response);
		ArgumentCaptor<ActionMessages> messages = ArgumentCaptor.forClass(ActionMessages.class);
		// The messages are captured from the request attribute under which Struts keeps action
		// messages; the first message carries the whole sentence as its key.
		verify(request).setAttribute(eq("org.apache.struts.action.ACTION_MESSAGE"), messages.capture());
		assertEquals("The server is taking a backup. Please try again after it completes.",
			((ActionMessage) messages.getValue().get().next()).getKey());
	}
}
