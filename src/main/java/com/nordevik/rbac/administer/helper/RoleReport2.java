/*
 * Holds the same kind of two-level report as RoleReport, with the levels swapped: the report keeps
 * a list of RoleItem entries, and each RoleItem keeps its own list of UserItem entries. Both are
 * inner classes, so a UserItem can only exist inside a RoleItem, which in turn belongs to a
 * report. The factory methods make entries, and the add methods must be called to file them.
 */
package com.nordevik.rbac.administer.helper;

import java.util.ArrayList;

public class RoleReport2 {

	/**
	 * 
	 * general list
	 * 
	 */
	private ArrayList roleItemList = null;



	/**
	 * 
	 * constructor
	 * 
	 */
	public RoleReport2() {
		roleItemList = new ArrayList();
	}



	/**
	 * 
	 * get instance of role item
	 * 
	 */
	public RoleItem getRoleItemInstance() {
		return new RoleItem();
	}



	/**
	 * 
	 * add role item into list
	 * 
	 */
	public void addRoleItem(RoleItem roleItem) {
		roleItemList.add(roleItem);
	}



	/**
	 * 
	 * get role item list
	 * 
	 */
	public ArrayList getRoleItemList() {
		return roleItemList;
	}



	/*********************************************************************
	 *  
	 * role item
	 * 
	 * 
	 */
	public class RoleItem {
	
		private String roleId = "";		
		private String roleName = "";
		private String describe = "";
		private String remark = "";
		/**
		 * Here rowspan sits on the role level, while RoleReport keeps it on the user. Like every
		 * field here, it starts as an empty string, not null.
		 */
		private String rowspan = "";
		
		public void setRoleId(String roleId) {this.roleId = roleId;}		
		public String getRoleId() {return this.roleId;}
		
		public void setRoleName(String roleName) {this.roleName = roleName;}		
		public String getRoleName() {return this.roleName;}

		public void setDescribe(String describe) {this.describe = describe;}		
		public String getDescribe() {return this.describe;}

		public void setRemark(String remark) {this.remark = remark;}		
		public String getRemark() {return this.remark;}
		
		public void setRowspan(String rowspan) {this.rowspan = rowspan;}		
		public String getRowspan() {return this.rowspan;}		
		
		
		private ArrayList userItemList = null;	
		
		public RoleItem() {
			userItemList = new ArrayList();
		}
		
		/**
		 * The new UserItem is bound to this RoleItem but joins this role's list only through
		 * addUserItem.
		 */
		public UserItem getUserItemInstance() {
			return new UserItem();
		}
		
		public void addUserItem(UserItem userItem) {
			userItemList.add(userItem);
		}
		
		public ArrayList getUserItemList() {
			// Returns this role's live raw list, not a copy. Readers cast its elements to
			// UserItem.
			return userItemList;
		}		
		
		
		
		/*********************************************************************************
		 * 
		 * user item
		 * 
		 * 
		 */
		public class UserItem {
			
			private String userId = "";
			private String userName = "";
			
			public void setUserId(String userId) {this.userId = userId;}
			public String getUserId() {return this.userId;}
			
			public void setUserName(String userName) {this.userName = userName;}
			public String getUserName() {return this.userName;}
			
		}
	}
}
