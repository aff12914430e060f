/*
 * Holds DeptUserGroupAccredit records in an ArrayList: setDeptUserGroupAccredits appends one
 * record per call, and the getter hands back that same list, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptUserGroupAccreditList
	implements Serializable
{
	private ArrayList deptUserGroupAccredits;

	public DeptUserGroupAccreditList()
	{
		deptUserGroupAccredits = new ArrayList();
	}

	public void setDeptUserGroupAccredits(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		deptUserGroupAccredits.add(deptUserGroupAccredit);
	}

	public ArrayList getDeptUserGroupAccredits()
	{
		return deptUserGroupAccredits;
	}
}
