/*
 * Collects loaded records in the order they are added. The setter appends rather than replaces,
 * and the getter returns the backing list itself, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGroupMenuSubjectList implements Serializable {
	private ArrayList userGroupMenuSubjects = new ArrayList();
	public UserGroupMenuSubjectList() {
	}
	
	public void setUserGroupMenuSubjects(UserGroupMenuSubject userGroupMenuSubject) {
		userGroupMenuSubjects.add(userGroupMenuSubject);
	}
	
	public ArrayList getUserGroupMenuSubjects() {
		return userGroupMenuSubjects;
	}
}
