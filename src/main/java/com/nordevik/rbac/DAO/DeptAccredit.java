/*
 * Holds one record that links a department and a role to a subsystem. Besides the ids it keeps the
 * department and role names, all as plain strings with getters and setters, and it is
 * serializable. Every field starts as an empty string. The one-argument constructor instead fills
 * all six data fields with the same given string and records that in initStrFlag.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DeptAccredit implements Serializable{
    public static String INIT_STR = "^.^.^.^" ;

    /**
     * "0" after the no-argument constructor and "1" after the one-argument one. No setter changes
     * it, so it only tells which constructor built the object.
     */
    private String initStrFlag = "";
    private String serialNo = "" ;   //记录号
    private String deptId = "" ;   //部门
    private String deptName = "" ;
    private String roleId = "" ;   //角色
    private String roleName = "" ;
    private String systemId = "" ;    //子系统

	public DeptAccredit() {
        initStrFlag = "0";
	}
	
    public DeptAccredit( String initStr ) {
        this.initStrFlag = "1" ;
        this.serialNo = initStr;
        this.deptId = initStr;
        this.deptName = initStr;
        this.roleId = initStr;
        this. roleName = initStr;
        this. systemId = initStr;
    }	

    public String getInitStrFlag()  {
        return this.initStrFlag;
    }

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getSystemId() {
        return this.systemId;
    }

}
