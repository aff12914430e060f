package com.nordevik.rbac.administer.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RoleUnderUserGroup:用户组的角色。
 */
public class RoleUnderUserGroup {
	//构造子
	public RoleUnderUserGroup()
	{

	}//end

	public Item getItemInstance()
	{
		return new Item();
	}//end

	public void addItem(Item item)
	{
		arrayList.add(item);
	}//end

	public ArrayList getItemList()
	{
		return arrayList;
	}//end

	/**
	 * Item:项目。
	 */
	public class Item implements Serializable
	{
		public void setRoleId(String roleId)
		{
			this.roleId = roleId;
		}//end

		public void setRoleName(String roleName)
		{
			this.roleName = roleName;
		}//end

		public String getRoleId()
		{
			return roleId;
		}//end

		public String getRoleName()
		{
			return roleName;
		}//end

		/////////////////////全局变量声明//////////////////////////
		private String roleId = "";//角色编号
		private String roleName = "";//角色名称
	}//end class


	/////////////////////全局变量声明//////////////////////////
	private ArrayList arrayList = new ArrayList();
}//end class
