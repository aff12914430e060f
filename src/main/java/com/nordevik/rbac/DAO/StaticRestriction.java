/*
 * Serializable holder for a static restriction record: a permission, role, user, two named
 * reference values and a work date, all as strings. The two constructors each set every field at
 * once. The no-arg one sets empty strings and flag "0", and the String one sets the given value
 * and flag "1". So getInitStrFlag tells which constructor built the object. Setters change data
 * fields only and never touch the flag.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class StaticRestriction implements Serializable {
	/**
	 * Public, static and not final, so other code can reassign it; this class never reads it.
	 */
	public static String INIT_STR = "^.^.^.^";

	/**
	 * Set only by the constructors and has no setter, so it keeps its construction-time value: "0"
	 * or "1".
	 */
	private String initStrFlag;

	private String serialNo;
	private String permissionId;
	private String permissionName;
	private String refNo1Name;
	private String refNo1Val;
	private String refNo2Name;
	private String refNo2Val;
	private String roleId;
	private String roleName;
	private String userId;
	private String userName;
	private String workDate;

	public StaticRestriction() {
		super();
		serialNo = "";
		permissionId = "";
		permissionName = "";
		refNo1Name = "";
		refNo1Val = "";
		refNo2Name = "";
		refNo2Val = "";
		roleId = "";
		roleName = "";
		userId = "";
		userName = "";
		workDate = "";
		initStrFlag = "0";
	}

	/**
	 * Copies the same value into all twelve data fields, null included if null is passed, and
	 * marks the object with flag "1".
	 */
	public StaticRestriction(String value) {
		serialNo = value;
		permissionId = value;
		permissionName = value;
		refNo1Name = value;
		refNo1Val = value;
		refNo2Name = value;
		refNo2Val = value;
		roleId = value;
		roleName = value;
		userId = value;
		userName = value;
		workDate = value;
		initStrFlag = "1";
	}
	
	
	public String getInitStrFlag(){
		return initStrFlag;
	}
 
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	public void setPermissionName(String permissionName) {
		this.permissionName = permissionName;
	}

	public void setRefNo1Name(String refNo1Name) {
		this.refNo1Name = refNo1Name;
	}

	public void setRefNo1Val(String refNo1Val) {
		this.refNo1Val = refNo1Val;
	}

	public void setRefNo2Name(String refNo2Name) {
		this.refNo2Name = refNo2Name;
	}

	public void setRefNo2Val(String refNo2Val) {
		this.refNo2Val = refNo2Val;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getPermissionId() {
		return permissionId;
	}

	public String getPermissionName() {
		return permissionName;
	}

	public String getRefNo1Name() {
		return refNo1Name;
	}

	public String getRefNo1Val() {
		return refNo1Val;
	}

	public String getRefNo2Name() {
		return refNo2Name;
	}

	public String getRefNo2Val() {
		return refNo2Val;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getWorkDate() {
		return workDate;
	}
}
