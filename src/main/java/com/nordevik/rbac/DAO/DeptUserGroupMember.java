/*
 * Holds one department user group membership as four strings (serial number, department, group and
 * user ids) plus an initStrFlag. The no-argument constructor sets the flag to "0" and leaves every
 * field empty; the String constructor sets it to "1" and copies its argument, for example
 * INIT_STR, into all four fields.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DeptUserGroupMember implements Serializable {
  public  static String INIT_STR="^.^.^.^";
  private String initStrFlag="",serialNo="",deptId="",deptGroupId="",userId="";

  public DeptUserGroupMember() {
    initStrFlag="0";
  }

  public DeptUserGroupMember(String str) {
    initStrFlag = "1";
    serialNo = str;
    deptId=str;
    deptGroupId = str;
    userId = str;

  }

  public String getInitStrFlag(){
    return initStrFlag;
  }

  public void setSerialNo(String serialNo){
     this.serialNo = serialNo;
  }

  public void setDeptId(String deptId){
     this.deptId = deptId;
  }

  public void setDeptGroupId(String deptGroupId){
     this.deptGroupId = deptGroupId;
  }

  public void setUserId(String userId){
     this.userId = userId;
  }

  public String getSerialNo(){
     return serialNo;
  }

  public String getDeptId(){
     return deptId;
  }

  public String getDeptGroupId(){
    return deptGroupId;
  }

  public String getUserId(){
    return userId;
  }

}
