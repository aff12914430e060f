/*
 * Holds one role record as strings that default to empty: its key, name, department, description,
 * remark, system role id, and the system id and name it belongs to. initStrFlag records which
 * constructor built the object: "0" for the no-argument one and "1" for the one taking a value.
 * The getters and setters only read and replace single fields and never change the flag.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DeptRoleInfo implements Serializable{
  //使用模块->roleInfo表的描述
  public static String INIT_STR = "^.^.^.^";

  private String initStrFlag = ""; //用于实现变化字段update
  private String roleId = ""; //roleInfo主键
  private String roleName = ""; //角色名
  private String deptId = ""; //对应Dept主键
  private String describe = ""; //角色描述
  private String remark = ""; //角色备注
  private String sysRoleId = ""; //系统角色id
  private String systemId = ""; //对应SystemInfo外键
  private String systemName = ""; //系统名

  public DeptRoleInfo() {
    initStrFlag = "0";
  }

  //用同一值初始化各字段，并将initStrFlag置为"1"
  public DeptRoleInfo(String value) {
    initStrFlag = "1";
    roleId = value;
    roleName = value;
    deptId = value;
    describe = value;
    remark = value;
  }

  //更新时用到的
  public String getInitStrFlag(){
    return initStrFlag;
  }

  public void setRoleId(String roleId){
    this.roleId = roleId;
  }

  public void setRoleName(String roleName){
    this.roleName = roleName;
  }

  public void setDeptId(String deptId){
    this.deptId = deptId;
  }

  public void setDescribe(String describe){
    this.describe = describe;
  }

  public void setRemark(String remark){
    this.remark = remark;
  }

  public String getRoleId(){
    return roleId;
  }

  public String getRoleName(){
    return roleName;
  }

  public String getDeptId(){
    return deptId;
  }

  public String getDescribe(){
    return describe;
  }

  public String getRemark(){
    return remark;
  }

  public void setSysRoleId(String sysRoleId){
    this.sysRoleId = sysRoleId;
  }

  public void setSystemId(String systemId){
    this.systemId = systemId;
  }

  public void setSystemName(String systemName){
    this.systemName = systemName;
  }

  public String getSysRoleId(){
    return sysRoleId;
  }

  public String getSystemId(){
    return systemId;
  }

  public String getSystemName(){
    return systemName;
  }
}
