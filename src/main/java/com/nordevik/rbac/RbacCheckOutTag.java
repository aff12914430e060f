/*
 * Guards a JSP page at its end tag: if the session has no login object it redirects to the
 * no-session page. Otherwise it asks Rbac.checkout about the permissionId given as the tag
 * attribute, then either lets the rest of the page render or redirects to the no-permission page.
 */
package com.nordevik.rbac;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 权限鉴别标签
 */
public class RbacCheckOutTag extends TagSupport {
	/**
	 * Session attribute key whose presence alone counts as being logged in; its value is not read
	 * here.
	 */
	static final String LOGINSESSION = "LOGIN_INFO";
	private String permissionId = "";
	/**
	 * 构造函数
	 */
	public RbacCheckOutTag() {
	}
	/**
	 * 标签结束方法
	 * @return 用户权限鉴别结果
	 */
	public int doEndTag(){
		// 用户权限鉴别结果
		int returnCode = 0;
		try{
			// 获取HTTP请求对象
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			// 获取会话对象
			HttpSession session = request.getSession();
			// 判断用户是否登录
			if(session.getAttribute(LOGINSESSION) == null){
				// 获取HTTP响应对象
				HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
				// 获取上下文格径
				String contextPath = request.getContextPath();
				// 页面跳转
				response.sendRedirect(contextPath + "/sysmsg/NoSession.jsp");
				// SKIP_PAGE stops the rest of the page after the redirect, so the protected
				// content is not written.
				returnCode = SKIP_PAGE;
			}
			else{
				// 创建权限类对象
				Rbac rbac = new Rbac();
				// 用户权限鉴别
				boolean flag = rbac.checkout(permissionId, request);
				if(flag == true){
					// 有权使用
					returnCode = EVAL_PAGE;
				}
				else{
					// 获取HTTP响应对象
					HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
					// 获取上下文格径
					String contextPath = request.getContextPath();
					// 页面跳转
					response.sendRedirect(contextPath + "/sysmsg/NoPermission.jsp");
					returnCode = SKIP_PAGE;
				}
			}
		}
		catch(Exception e){
			// Any exception, such as a failed redirect, is printed and also ends the page without
			// rendering it.
			System.err.println("Error:" + e.getMessage());
			returnCode = SKIP_PAGE;
		}
        return returnCode;
    }
	/**
	 * 设置权限ID
	 * @param permissionId 权限ID
	 */
	public void setPermissionId(String permissionId){
		this.permissionId = permissionId;
	}
	/**
	 * 获取权限ID
	 * @return 权限ID
	 */
	public String getPermissionId(){
		return this.permissionId;
	}
}
