/*
 * Collects membership records in insertion order: the setter appends one record per call, and the
 * getter returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGroupMenberList implements Serializable {
	private ArrayList userGroupMenbers = new ArrayList();

	public void setUserGroupMenbers(UserGroupMenber userGroupMenber) {
		userGroupMenbers.add(userGroupMenber);
	}

	public ArrayList getUserGroupMenbers() {
		return userGroupMenbers;
	}
}
