/*
 * One action serves four permission tasks, chosen by the form's entrance value. "PermissionCreate"
 * builds permissions from parallel arrays, "PermissionDelete" removes one by id,
 * "PermissionRestriction" replaces or clears a permission's restrictions, and "PermissionMenu"
 * attaches a menu level. Every matched branch forwards to "PermissionQueryAction" and stores the
 * process id, in the session for create and delete and in the request for the other two. An
 * unmatched entrance does nothing and forwards to "success"; any exception forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.helper.OperationUnderObject;
import com.nordevik.rbac.administer.helper.RestrictionUnderObject;
import com.nordevik.rbac.form.PermissionCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PermissionCreateAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// Kept only when entrance matches none of the four values below, because each matched
		// branch overwrites it.
		String strForward = "success";
        try {
            PermissionCreateActionForm permissionCreateActionForm =
                    (PermissionCreateActionForm) form;
            String entrance = permissionCreateActionForm.getEntrance();
            System.out.println("entrance=" + entrance);
            // A null entrance makes this call throw, which lands in the catch and forwards to
            // "fail".
            if (entrance.equals("PermissionCreate")) {
                strForward = "PermissionQueryAction";
                String processId = permissionCreateActionForm.getProcessId();
                String[] objectIdList =
                        permissionCreateActionForm.getObjectIdList();
                String[] objectNameList =
                        permissionCreateActionForm.getObjectNameList();
                String[] operationIdList = permissionCreateActionForm.getOperationIdList();
				String[] operationNameList = permissionCreateActionForm.getOperationNameList();
                String[] describeList = permissionCreateActionForm.getDescribeList();
				String[] remarkList = permissionCreateActionForm.getRemarkList();
				String[] permissionNameList = permissionCreateActionForm.getPermissionNameList();
                OperationUnderObject operationUnderObject = new OperationUnderObject();
                // The form arrays are parallel: index i of every array describes the same row, so
                // each must be at least as long as objectIdList or the loop throws before anything
                // is created. For example, three object ids with two permission names fail at i =
                // 2, before createPermission runs.
                for (int i = 0; i < objectIdList.length; i++) {
                    // Items come from the collection's own factory and are added one by one; the
                    // whole batch then goes to createPermission in a single call.
                    OperationUnderObject.Item item =
                            operationUnderObject.getItemInstance();
                    item.setProcessId(processId);
                    item.setObjectId(objectIdList[i]);
					item.setObjectName(objectNameList[i]);
					item.setOperationId(operationIdList[i]);
                    item.setOperationName(operationNameList[i]);
					item.setDescribe(describeList[i]);
					item.setRemark(remarkList[i]);
					item.setPermissionName(permissionNameList[i]);
                    operationUnderObject.addItem(item);
                }
				PermissionAdmin permissionAdmin = new PermissionAdmin();
                permissionAdmin.createPermission(operationUnderObject);

                HttpSession session = request.getSession();
                session.setAttribute("processId", processId);
            }
            if (entrance.equals("PermissionDelete")) {
                strForward = "PermissionQueryAction";
                // Delete takes its ids from the raw request parameters rather than from the form.
                String permissionId = request.getParameter("permissionId");
                String processId = request.getParameter("processId");
                // A missing or empty permission id skips the delete, but the branch still stores
                // the process id and forwards to the listing.
                if ((permissionId != null) && (!permissionId.equals(""))) {
                    System.out.println("permissionId=" + permissionId);
                    PermissionAdmin permissionAdmin = new PermissionAdmin();
                    permissionAdmin.deletePermission(permissionId);
                }
                HttpSession session = request.getSession();
                session.setAttribute("processId", processId);
            }
            if (entrance.equals("PermissionRestriction")) {
                strForward = "PermissionQueryAction";
                String permissionId =
                        permissionCreateActionForm.getPermissionId();
                String processId = permissionCreateActionForm.getProcessId();
                System.out.println("processId=====" + processId);
                String[] permissionRestriction =
                        permissionCreateActionForm.getPermissionRestriction();
                // When no restriction values are submitted, the permission's restrictions are
                // removed through deleteRestriction. Otherwise each submitted restriction id is
                // paired with the permission id and the whole set goes to addRestriction.
                if (permissionRestriction == null) {
                    System.out.println("*******************");
                    PermissionAdmin permissionAdmin = new PermissionAdmin();
                    permissionAdmin.deleteRestriction(permissionId);
                } else {
                    RestrictionUnderObject restrictionUnderObject =
                            new RestrictionUnderObject();
                    // One item is made per submitted restriction id, all with the same permission
                    // id. For example, values {"4","7"} give two items: (permission, 4) and
                    // (permission, 7).
                    for (int i = 0; i < permissionRestriction.length; i++) {
                        System.out.println("permissionRestriction[" + i + "]=" +
                            permissionRestriction[i]);
                        RestrictionUnderObject.Item item =
                                restrictionUnderObject.getItemInstance();
                        item.setPermissionId(permissionId);
                        item.setRestrictionId(permissionRestriction[i]);
                        restrictionUnderObject.addItem(item);
                    }
                    PermissionAdmin permissionAdmin = new PermissionAdmin();
                    permissionAdmin.addRestriction(restrictionUnderObject);
                }
                // Drops the submitted selections from the form once they are stored, so the
                // forward target does not find them on it.
                permissionCreateActionForm.setPermissionRestriction(null);
                request.setAttribute("processId",
                    permissionCreateActionForm.getProcessId());
                request.setAttribute("processName",
                    permissionCreateActionForm.getProcessName());
            }
            if (entrance.equals("PermissionMenu")) {
                strForward = "PermissionQueryAction";
                String permissionId =
                        permissionCreateActionForm.getPermissionId();
                String levelId = permissionCreateActionForm.getLevelId();
                String processId = permissionCreateActionForm.getProcessId();
                PermissionAdmin permissionAdmin = new PermissionAdmin();
                // Links the permission to a menu level within the process; all three ids come
                // straight from the form.
                permissionAdmin.addMenuSubject(permissionId, levelId, processId);
                request.setAttribute("processId",
                    permissionCreateActionForm.getProcessId());
                request.setAttribute("processName",
                    permissionCreateActionForm.getProcessName());
            }
        } catch (Exception e) {
			strForward = "fail";
            System.out.println("PermissionCreateAction.execute error:" +
                    e.getMessage());
		}
        return mapping.findForward(strForward);
	}
}
