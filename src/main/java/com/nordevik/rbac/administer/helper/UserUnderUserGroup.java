/*
 * Lists the users of a user group, each entry holding a user id and name and the user's department
 * id and name. Callers build an Item with getItemInstance, set its fields and append it with
 * addItem. getItemList returns the list in that order.
 */
package com.nordevik.rbac.administer.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * UserUnderUserGroup:用户组的用户。
 */
public class UserUnderUserGroup {
	//构造子
	public UserUnderUserGroup()
	{

	}//end

	public Item getItemInstance()
	{
		return new Item();
	}//end

	public void addItem(Item item)
	{
		// Appends as given, with no check for null or an already listed user.
		arrayList.add(item);
	}//end

	public ArrayList getItemList()
	{
		// Returns the held list itself, not a copy, so it stays empty until addItem has run and
		// later additions appear in it.
		return arrayList;
	}//end

	/**
	 * Item:项目。
	 */
	public class Item implements Serializable
	{
		public void setUserId(String userId)
		{
			this.userId = userId;
		}//end

		public void setUserName(String userName)
		{
			this.userName = userName;
		}//end

		public void setDeptId(String deptId)
		{
			this.deptId = deptId;
		}//end

		public void setDeptName(String deptName)
		{
			this.deptName = deptName;
		}//end

		public String getUserId()
		{
			return userId;
		}//end

		public String getUserName()
		{
			return userName;
		}//end

		public String getDeptId()
		{
			return deptId;
		}//end

		public String getDeptName()
		{
			return deptName;
		}//end

		/////////////////////全局变量声明//////////////////////////
		private String userId = "";//用户编号
		private String userName = "";//用户名称
		private String deptId = "";//部门编号
		private String deptName = "";//部门名称
	}//end class


	/////////////////////全局变量声明//////////////////////////
	private ArrayList arrayList = new ArrayList();
}//end class
