package com.nordevik.rbac;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;



public class RbacIncludeTag extends BodyTagSupport {
	private String permissionId = "";

	public RbacIncludeTag() {
	}

	/**
	 * The body is shown only when the request's user holds permissionId. On any exception
	 * returnCode stays SKIP_BODY, so the body is hidden.
	 */
	public int doStartTag() {
		int returnCode = Tag.SKIP_BODY;
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			Rbac rbac = new Rbac();
			boolean flag = rbac.checkout(permissionId, request);
			if (flag) {
				returnCode = Tag.EVAL_BODY_INCLUDE;
			} else {
				returnCode = Tag.SKIP_BODY;
			}
		} catch (Exception e) {
			System.err.println("Error:" + e.getMessage());
		}
		return returnCode;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public String getPermissionId() {
		return this.permissionId;
	}
}
