/*
 * JSP end tag that lets the rest of the page render only while the session holds LOGIN_INFO.
 * Otherwise, or on any exception, it skips the page, and when the attribute is missing it first
 * redirects to the no-session page under the context path.
 */
package com.nordevik.rbac;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;


public class RbacCheckOutTag3 extends TagSupport {
	public int doEndTag() {
		int returnCode = 0;
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			// getSession() creates a session when none exists, so a new visitor reaches the
			// redirect branch.
			HttpSession session = request.getSession();
			if (session.getAttribute("LOGIN_INFO") != null) {
				returnCode = Tag.EVAL_PAGE;
			} else {
				HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
				String contextPath = request.getContextPath();
				response.sendRedirect(contextPath + "/sysmsg/NoSession.jsp");
				returnCode = Tag.SKIP_PAGE;
			}
		} catch (Exception e) {
			System.err.println("Error:" + e.getMessage());
			returnCode = Tag.SKIP_PAGE;
		}
		return returnCode;
	}
}
