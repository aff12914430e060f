/*
 * JSP body tag that shows its body only when the request passes Rbac.checkout for a list of
 * permission ids, combined by the relation attribute.
 */
package com.nordevik.rbac;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;


public class RbacIncludeTag2 extends BodyTagSupport {


  private String[] permissionIds = null;
  private String relation = "";
  public RbacIncludeTag2() {
  }

  public int doStartTag() {
	int returnCode = Tag.SKIP_BODY;
    try {
      boolean flag = false;

      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      // The ids come from the request attribute "permissionName", not from the permissionIds
      // field, which this local hides. If the attribute is absent, the loop throws, the catch logs
      // the error and the body is skipped.
      String[] permissionIds = (String[]) request.getAttribute(
          "permissionName");

      Rbac rbac = new Rbac();
      // relation is trimmed and compared without case. AND stops at the first failing id and OR at
      // the first passing one. Any other relation, or an empty array, leaves flag false, so the
      // body is skipped.
      if (relation.trim().toUpperCase().equals("AND")) {
        for(int i=0;i<permissionIds.length;i++){
          flag = rbac.checkout(permissionIds[i], request);
          if (flag == false) {
            break;
          }
        }
      }
      if (relation.trim().toUpperCase().equals("OR")) {
        for(int i=0;i<permissionIds.length;i++){
          flag = rbac.checkout(permissionIds[i], request);
          if (flag == true) {
            break;
          }
        }
      }
      if (flag) {
        returnCode = Tag.EVAL_BODY_INCLUDE;
      }
      else {
        returnCode = Tag.SKIP_BODY;
      }
    }
    catch (Exception e) {
      System.err.println("Error:" + e.getMessage());
    }
    return returnCode;
  }

  public void setRelation(String relation) {
    this.relation = relation;
  }

  public String getRelation() {
    return this.relation;
  }
}
