/*
 * Checks login and then permissions at the end tag, like the single-permission tag, but over a
 * list of permission IDs whose Rbac.checkout results are combined by the relation attribute. The
 * result either lets the rest of the page render or redirects to the no-session or no-permission
 * page.
 */
package com.nordevik.rbac;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 权限鉴别标签(多值)
 */
public class RbacCheckOutTag2 extends TagSupport {
	static final String LOGINSESSION = "LOGIN_INFO";
	/**
	 * 权限ID
	 */
	private String[] permissionIds = null;
	/**
	 * 权限标识
	 */
	private String relation = "";
	/**
	 * 构造函数
	 */
	public RbacCheckOutTag2() {
	}
	/**
	 * 标签结束方法
	 * @return 用户权限鉴别结果
	 */
	public int doEndTag(){
		// 用户权限鉴别结果
		int returnCode = 0;
		try{
			boolean flag = false;
			// 获取HTTP请求对象
			HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
			// The IDs checked come from this request attribute, which must hold a String array set
			// earlier in the same request.
			String[] permissionIds = (String[]) request.getAttribute("permissionName");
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
				returnCode = SKIP_PAGE;
			}
			else{
				// 创建权限类对象
				Rbac rbac = new Rbac();
				// 用户权限鉴别
				// 判断权限标识	AND
		     	if(this.relation.trim().toUpperCase().equals("AND")){//过滤字符串两边空格			
					// AND stops at the first denied ID; with IDs {a, b} and b denied, flag ends
					// false. An empty array leaves flag false, so access is denied.
					for (int i=0;i < permissionIds.length;i++ ){
						flag = rbac.checkout(permissionIds[i], request);
						if(!flag){
							break;
						}
					}
				}
			    // 判断权限标识	OR
		     	if(this.relation.trim().toUpperCase().equals("OR")){			
					// OR stops at the first granted ID.
					for (int i=0;i < permissionIds.length;i++ ){
						flag = rbac.checkout(permissionIds[i], request);
						if(flag){
							break;
						}		
					}	
				}
				// A relation other than AND or OR runs no check, so flag stays false and the user
				// is redirected.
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
			System.err.println("Error:" + e.getMessage());
			returnCode = SKIP_PAGE;
		}
        return returnCode;
    }
 
	public void setRelation(String relation){
		this.relation = relation;
	}

	public String getRelation(){
		return this.relation;
	}
}
