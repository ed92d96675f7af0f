/*
 * Handles the login form. The user's status from UserConfigAPI serves both as the password check
 * and as the choice of next page. A failed check returns to the input with a login.failed error.
 * Otherwise the name and password go into the session, a saved skin is restored from the user's
 * state file, and the status picks the forward.
 */
package com.adventnet.nms.webclient.login;

import com.adventnet.nms.authentication.UserConfigAPI;
import com.adventnet.nms.util.CommonUtil;
import com.adventnet.nms.util.NmsUtil;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Starts a user session: checks the name and password, restores the skin that LogoutAction saved,
 * and sends a user not yet enabled to the password page.
 */
public class LoginAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception {

	String userName = request.getParameter("userName");
	String password = request.getParameter("password");
	UserConfigAPI userConfigAPI = (UserConfigAPI) NmsUtil.getAPI("UserConfigAPI");
	// A missing name or password skips the database and fails the login, since status stays null.
	String status = userName == null || password == null ? null : userConfigAPI.getUserStatus(userName, password);
	if (status == null) {
	    ActionErrors errors = new ActionErrors();
	    errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("login.failed"));
	    saveErrors(request, errors);
	    return mapping.getInputForward();
	}

	HttpSession session = request.getSession();
	session.setAttribute("userName", userName);
	session.setAttribute("password", password);
	String stateFile = session.getServletContext().getInitParameter("webClientStateFile");
	// The file name comes from the webClientStateFile context parameter. A missing file gives
	// empty properties, so no skin is set.
	Properties state = CommonUtil.readProperties("users/" + userName + "/" + stateFile);
	if (state.getProperty("selectedskin") != null) {
	    session.setAttribute("selectedskin", state.getProperty("selectedskin"));
	}
	// Any status other than exactly "enabled", such as "new", still gets a session but is sent to
	// the password page.
	if (!"enabled".equals(status)) {
	    return mapping.findForward("password");
	}
	return mapping.findForward("success");
    }
}
