/*
 * Holds a two-level report that callers build: the report keeps a list of UserItem entries, and
 * each UserItem keeps its own list of RoleItem entries. UserItem is an inner class of the report,
 * and RoleItem is an inner class of UserItem, so each instance is bound to the object that made
 * it. getUserItemInstance and getRoleItemInstance create the entries, and addUserItem and
 * addRoleItem must then put them into the lists.
 */
package com.nordevik.rbac.administer.helper;

import java.util.ArrayList;

public class RoleReport {
	
	/**
	 * 
	 * general list
	 * 
	 */
	private ArrayList userItemList = null;
	
	
	
	/**
	 * 
	 * constructor
	 * 
	 */
	public RoleReport() {
		// This is the only place the list is assigned, so addUserItem and getUserItemList never
		// see null.
		userItemList = new ArrayList();
	}
	
	
	
	/**
	 * 
	 * get instance of user item
	 * 
	 */
	public UserItem getUserItemInstance() {
		// The new item is only made here, with this report as its enclosing instance. It is not in
		// the list until addUserItem is called with it.
		return new UserItem();
	}
	
	
	
	/**
	 * 
	 * add user item into list
	 * 
	 */
	public void addUserItem(UserItem userItem) {
		userItemList.add(userItem);
	}
	
	
	
	/**
	 * 
	 * get user item list
	 * 
	 */
	public ArrayList getUserItemList() {
		// Returns the live raw list, not a copy, so a caller that changes it changes the report.
		// Its elements must be cast back to UserItem.
		return userItemList;
	}
	
	
	
	/*********************************************************************
	 *  
	 * user item
	 * 
	 * 
	 */
	public class UserItem {
	
		private String userId = "";		
		private String userName = "";
		private String rowspan = "";
		
		public void setUserId(String userId) {this.userId = userId;}		
		public String getUserId() {return this.userId;}
		
		public void setUserName(String userName) {this.userName = userName;}		
		public String getUserName() {return this.userName;}
		
		public void setRowspan(String rowspan) {this.rowspan = rowspan;}		
		public String getRowspan() {return this.rowspan;}		
		
		
		private ArrayList roleItemList = null;	
		
		public UserItem() {
			roleItemList = new ArrayList();
		}
		
		/**
		 * The RoleItem belongs to this UserItem but joins its list only through addRoleItem.
		 */
		public RoleItem getRoleItemInstance() {
			return new RoleItem();
		}
		
		public void addRoleItem(RoleItem roleItem) {
			roleItemList.add(roleItem);
		}
		
		public ArrayList getRoleItemList() {
			return roleItemList;
		}		
		
		
		
		/*********************************************************************************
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
			
			public void setRoleId(String roleId) {this.roleId = roleId;}
			public String getRoleId() {return this.roleId;}
			
			public void setRoleName(String roleName) {this.roleName = roleName;}
			public String getRoleName() {return this.roleName;}
			
			public void setDescribe(String describe) {this.describe = describe;}
			public String getDescribe() {return this.describe;}
			
			public void setRemark(String remark) {this.remark = remark;}
			public String getRemark() {return this.remark;}
		}
	}
}
