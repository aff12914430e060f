/*
 * Serializable holder that gathers UserPermissionReport objects: each setter call appends rather
 * than replaces, and the getter hands out the live list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPermissionReportList
	implements Serializable {
	private ArrayList userPermissionReports = new ArrayList();

	public void setUserPermissionReports(UserPermissionReport
										 userPermissionReport) {
		userPermissionReports.add(userPermissionReport);
	}

	public ArrayList getUserPermissionReports() {
		return userPermissionReports;
	}

}
