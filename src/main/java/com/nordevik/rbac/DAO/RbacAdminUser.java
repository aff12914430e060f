/*
 * Carries one admin user's serial number, user id, name, admin type, department id and department
 * name as strings that all start empty. Each has a getter and setter. initStrFlag records which
 * constructor built the object and has no setter.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * 类、方法的功能描述.:the class to define table rbac admin user
 * 
 */
public class RbacAdminUser implements Serializable{
	/**
	 * 方法描述.:INIT_STR
	 */
	public static String INIT_STR = "^.^.^.^";
	/**
	 * 方法描述.:initStrFlag
	 */
	private String initStrFlag = "";
	/**
	 * 方法描述.:serialNo
	 */
	private String serialNo = "";
	/**
	 * 方法描述.:userId
	 */
	private String userId = "";
	/**
	 * 方法描述.:userName
	 */
	private String userName = "";
	/**
	 * 方法描述.:adminType
	 */
	private String adminType = "";
	/**
	 * 方法描述.:deptId
	 */
	private String deptId = "";
	/**
	 * 方法描述.:deptName
	 */
	private String deptName = "";
	
	/**
	 * 方法描述.:ADMINTYPE_1
	 */
	public static final String ADMINTYPE_1 = "1"; //超级管理员
	/**
	 * 方法描述.:ADMINTYPE_2 
	 */
	public static final String ADMINTYPE_2 = "2"; //部门管理员
	public RbacAdminUser(){
		initStrFlag = "0";
	}
	/**
	 * Sets the flag to "1" and copies initStr into serialNo, userId, adminType and deptId only.
	 * userName and deptName stay empty.
	 */
	public RbacAdminUser(String initStr){
		initStrFlag = "1";
		serialNo = initStr;
		userId = initStr;
		adminType = initStr;
		deptId = initStr;
	}
	public String getInitStrFlag(){
		return initStrFlag;
	}
	public void setSerialNo(String serialNo){
		this.serialNo = serialNo;
	}
	public void setUserId(String userId){
		this.userId = userId;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	public void setDeptName(String deptName){
		this.deptName = deptName;
	}
	public void setAdminType(String adminType){
		this.adminType = adminType;
	}
	public void setDeptId(String deptId){
		this.deptId = deptId;
	}

	public String getSerialNo(){
		return serialNo;
	}
	public String getUserId(){
		return userId;
	}
	public String getUserName(){
		return userName;
	}
	public String getDeptName(){
		return deptName;
	}
	public String getAdminType(){
		return adminType;
	}
	public String getDeptId(){
		return deptId;
	}
	/**
	 * Maps ADMINTYPE_1 and ADMINTYPE_2 to their Chinese display labels and any other code to an
	 * empty string. If setAdminType was given null, the equals call throws NullPointerException.
	 */
	public String getAdminTypeName(){
		if(adminType.equals(ADMINTYPE_1)){
			return "超级管理员";
		}else if(adminType.equals(ADMINTYPE_2)){
			return "部门管理员";
		}else{
			return "";
		}
	}
}
