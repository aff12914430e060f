/*
 * Lists the roles a user holds, each entry giving system, role and user group as id and name
 * pairs. Entries come from getItemInstance, are filled through setters and appended with addItem.
 * getItemList exposes that same growing list in insertion order; it is empty until the first
 * addItem.
 */
package com.nordevik.rbac.administer.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RoleUnderUser:用户的角色。
 */
public class RoleUnderUser {
	//构造子
	public RoleUnderUser()
	{

	}//end

	public Item getItemInstance()
	{
		// The entry is built against this holder, as a non-static inner class requires, but stays
		// outside the list until addItem.
		return new Item();
	}//end

	public void addItem(Item item)
	{
		// Appends without checking for an existing entry with the same role, so the same role
		// reached twice appears twice.
		arrayList.add(item);
	}//end

	public ArrayList getItemList()
	{
		// Callers get the live list, so items added after this call also show in it.
		return arrayList;
	}//end

	/**
	 * Item:项目。
	 */
	public class Item implements Serializable
	{
		public void setSystemId(String systemId)
		{
			this.systemId = systemId;
		}//end

		public void setSystemName(String systemName)
		{
			this.systemName = systemName;
		}//end

		public void setRoleId(String roleId)
		{
			this.roleId = roleId;
		}//end

		public void setRoleName(String roleName)
		{
			this.roleName = roleName;
		}//end

		public void setGroupId(String groupId)
		{
			this.groupId = groupId;
		}//end

		public void setGroupName(String groupName)
		{
			this.groupName = groupName;
		}//end

		public String getSystemId()
		{
			return systemId;
		}//end

		public String getSystemName()
		{
			return systemName;
		}//end

		public String getRoleId()
		{
			return roleId;
		}//end

		public String getRoleName()
		{
			return roleName;
		}//end

		public String getGroupId()
		{
			return groupId;
		}//end

		public String getGroupName()
		{
			return groupName;
		}//end

		/////////////////////全局变量声明//////////////////////////
		private String systemId = "";//系统编号
		private String systemName = "";//系统名称
		private String roleId = "";//角色编号
		private String roleName = "";//角色名称
		/**
		 * Set separately from roleId; a role entry with no group set keeps "" here and in
		 * groupName.
		 */
		private String groupId = "";//用户组编号
		private String groupName = "";//用户组名称
	}//end class


	/////////////////////全局变量声明//////////////////////////
	private ArrayList arrayList = new ArrayList();
}//end class
