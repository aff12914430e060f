/*
 * Holds one role-to-permission link as a serializable bean: its key, the role, permission and
 * process identifiers, and matching display names. Each field starts as an empty string and
 * changes only through its setter, so getters return null only if a caller passed null in.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class RolePermission implements Serializable {
 //构造方法
 public RolePermission(){}

 //角色与权限关联主关键字
 private String serialNo = "";

 //角色编号
 private String roleId = "";

 //权限编号
 private String permissionId = "";

 //操作编号
 private String processId = "";

 //角色名称
 private String roleName = "";

 //权限名称
 private String permissionName = "";

 //处理名称
 private String processName = "";

 /**
  * The three name fields are kept apart from the id fields; setting a name leaves the matching id
  * untouched, so the two can disagree.
  */
 public void setRoleName(String roleName) {
 	this.roleName = roleName;
 }

 public void setPermissionName(String permissionName) {
 	this.permissionName = permissionName;
 }

 public void setProcessName(String processName) {
 	this.processName = processName;
 }

 public String getRoleName() {
 	return roleName;
 }

 public String getPermissionName() {
 	return permissionName;
 }

 public String getProcessName() {
 	return processName;
 }

 /**
  * Setters store the value exactly as given, with no trimming or checks.
  */
 public void setSerialNo(String serialNo){
   this.serialNo=serialNo;
 }

 public void setRoleId(String roleId){
   this.roleId=roleId;
 }

 public void setPermissionId(String permissionId){
   this.permissionId=permissionId;
 }

 public void setProcessId(String processId){
   this.processId=processId;
 }

 public String getSerialNo(){
   return serialNo;
 }

 public String getRoleId(){
   return roleId;
 }

 public String getPermissionId(){
   return permissionId;
 }

 public String getProcessId(){
   return processId;
 }
}
