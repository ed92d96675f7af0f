/*
 * Handles logout for the web client. If the session holds a user name, it first writes that user's
 * selected skin to a per-user properties file and calls WebClientUtil.cleanUpHash for the name. It
 * then invalidates the session and forwards to "success" with a localized logout message.
 */
package com.adventnet.nms.webclient.login;

import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.webclient.common.WebClientUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	throws Exception {
	HttpSession session=request.getSession();
	String userName = (String)session.getAttribute("userName");
	if  (userName !=null) {
	    // This must run before session.invalidate(), because reading attributes from an
	    // invalidated session throws IllegalStateException.
	    saveState(session);
	    WebClientUtil.cleanUpHash(userName);
	}
	
	session.invalidate();
	
	request.setAttribute("message",NmsUtil.GetString("webclient.login.logoutpage.descmessage"));
	return mapping.findForward("success");
    }
    

    protected  void saveState(HttpSession session){
		try{
		String stateFile=session.getServletContext().getInitParameter("webClientStateFile");
		// The path is rootDir + "users/" + user name + "/" + the webClientStateFile context
		// parameter, one file per user.
		String filename = PureUtils.rootDir+"users/"+session.getAttribute("userName")+"/"+stateFile;
		Properties prop = new Properties();
		// Without a selectedskin attribute the file is still written, but it holds no properties.
		if (session.getAttribute("selectedskin") != null)
		    prop.put("selectedskin",session.getAttribute("selectedskin"));
		File f = new File(filename);
		try (FileOutputStream fos = new FileOutputStream(f)) {
		    prop.store(fos,"");
		}
		}
		catch(Exception ex){
		   NmsLogMgr.MISCUSER.fail("Exception",ex); 
		}
	}
    
}
