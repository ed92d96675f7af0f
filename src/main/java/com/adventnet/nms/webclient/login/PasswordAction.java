/*
 * Applies a password page's choices to the user named in the session, through UserConfigAPI. A
 * skipPwd parameter re-sets the password to its current session value. Otherwise, a login
 * parameter may set a new password and always sets the password age. Every path then marks the
 * user "enabled" and forwards to "success".
 */
package com.adventnet.nms.webclient.login;

import com.adventnet.nms.authentication.UserConfigAPI;
import com.adventnet.nms.util.NmsUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PasswordAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception {

        String pwdExpiryStatus = request.getParameter("pwdExpiryStatus");
	String newPassword = request.getParameter("password");
	HttpSession session = request.getSession();
	String passwd = (String)session.getAttribute("password");
	String aUserName = (String)session.getAttribute("userName");
	
        UserConfigAPI userConfigAPI = (UserConfigAPI) NmsUtil.getAPI("UserConfigAPI");


	String skipPwd = request.getParameter("skipPwd");
	String login = request.getParameter("login");
	if(skipPwd != null)
	    {
		// Old and new password are both the session's current password, so the stored value stays
		// the same.
		userConfigAPI.changePassword(aUserName,passwd,passwd);				
	    }
	else if (login != null)
	    {
        	if(newPassword != null && !newPassword.equals("")) {
		    userConfigAPI.changePassword(aUserName, passwd,newPassword);
		    // This keeps the session copy in step, so a later request on this session passes the
		    // new value as the old password.
		    session.setAttribute("password",newPassword);
		}

		// The age stays 0 unless pwdExpiryStatus is "Expire" (in any case) and days parses. A
		// missing or non-numeric days also leaves 0, because Integer.parseInt throws
		// NumberFormatException for both.
		int days=0;
                if(pwdExpiryStatus!=null && pwdExpiryStatus.equalsIgnoreCase("Expire")){
                    String pwdAge = request.getParameter("days");
                    try{
                         days = Integer.parseInt(pwdAge);
                    }catch(NumberFormatException nfe){ }
                }
                userConfigAPI.setPasswordAge(aUserName, days);
	    }

	userConfigAPI.setUserStatus(aUserName, "enabled");
	return mapping.findForward("success");
    }
}
