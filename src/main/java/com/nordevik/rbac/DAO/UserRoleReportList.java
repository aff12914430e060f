/*
 * Serializable holder the DAO fills row by row: the setter appends one UserRoleReport per call,
 * and the getter returns the live list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRoleReportList
	implements Serializable {
	private ArrayList userRoleReports = new ArrayList();

	public void setUserRoleReports(UserRoleReport userRoleReport) {
		userRoleReports.add(userRoleReport);
	}

	public ArrayList getUserRoleReports() {
		return userRoleReports;
	}

}
