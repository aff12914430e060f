/*
 * Carries one department-user authorization record as strings: serial number, department, user,
 * department role, system role and department group ids with their names, each starting as the
 * empty string. The two constructors differ only in initStrFlag and the id fields: the no-argument
 * one marks the object "0", and the one taking a string marks it "1" and copies its argument into
 * five id fields. getInitStrFlag exposes that mark, so code that builds statements from the object
 * can tell the two uses apart.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 *<p>说明: 部门用户授权表管理类
 */
public class DeptUserAccredit implements Serializable {

  //静态变量
  public static String INIT_STR = "^.^.^.^";
  
  //类实例变量  
  private String initStrFlag = "";
  private String serialNo = "";
  private String deptId = "";
  private String deptName = "";
  private String userId = "";
  private String userName = "";
  private String deptRoleId = "";
  private String deptRoleName = "";
  private String sysRoleId = "";
  private String sysRoleName = "";  
  private String deptGroupId = "";
  private String deptGroupName = "";  
 
  /**
   * 便于更新
   */
  public DeptUserAccredit(){
  	// Mark "0": every field stays an empty string until a setter changes it.
  	initStrFlag = "0";
  }
  
  /**
   * 便于条件更新
   */
  public DeptUserAccredit( String value ){
  	// Example: passing INIT_STR sets serialNo, deptId, userId, deptRoleId and deptGroupId to
  	// INIT_STR while every name field and sysRoleId stay empty, so only those five ids carry the
  	// marker.
  	initStrFlag = "1";
  	
  	serialNo = value;
  	deptId = value;
  	userId = value;
  	deptRoleId = value;
  	deptGroupId = value;
  }
  
  /**
   * 判断类使用方式
   */
  public String getInitStrFlag(){
  	return initStrFlag;
  }
  
  
  public void setSerialNo( String serialNo){
    this.serialNo=serialNo;
  }
  
  public void setDeptId( String deptId ){
    this.deptId=deptId;
  }
  
  public void setDeptName( String deptName){
    this.deptName=deptName;
  }
  
  public void setUserId( String userId ){
    this.userId=userId;
  }
  
  public void setUserName( String userName ){
    this.userName=userName;
  }
  
  public void setDeptRoleId( String deptRoleId ){
    this.deptRoleId = deptRoleId;
  }
  
  public void setDeptRoleName( String deptRoleName ){
    this.deptRoleName = deptRoleName;
  }
  
  public void setSysRoleId( String sysRoleId ){
    this.sysRoleId = sysRoleId;
  }

  public void setSysRoleName( String sysRoleName ){
    this.sysRoleName = sysRoleName;
  }
  
  public void setDeptGroupId( String deptGroupId ){
    this.deptGroupId = deptGroupId;
  }
  
  public void setDeptGroupName( String deptGroupName ){
    this.deptGroupName = deptGroupName;
  }
  
  public String getSerialNo() {
    return this.serialNo;
  }
  
  public String getDeptId(){
    return this.deptId;
  }
  
  public String getDeptName(){
    return this.deptName;
  }
  
  public String getUserId(){
    return this.userId;
  }
  
  public String getUserName(){
    return this.userName;
  }
  
  public String getDeptRoleId(){
    return this.deptRoleId;
  }
  
  public String getDeptRoleName(){
    return this.deptRoleName;
  }
  
  public String getSysRoleId(){
    return this.sysRoleId;
  }

  public String getSysRoleName(){
    return this.sysRoleName;
  }
  
  public String getDeptGroupId(){
    return this.deptGroupId;
  }
  
  public String getDeptGroupName(){
    return this.deptGroupName;
  }
}
