/*
 * Holds five string fields for a group record, plus an initStrFlag that records which constructor
 * built the object. The flag is "0" for the no-arg form, which sets every field to an empty
 * string, and "1" for the single-value form.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DeptUserGroup implements Serializable
{
     private   String groupId;
     private   String groupName;
     private   String deptId;
     private   String describe;
     private   String remark;

   /**
    * Marker value for partial updates: an object built with it holds INIT_STR in every field, so
    * the fields later set to real values are the only ones that differ from it.
    */
   public static String INIT_STR="^.^.^.^";
   private String initStrFlag;

   public DeptUserGroup()
   {

     groupId="";
     groupName="";
     deptId="";
     describe="";
     remark="";

     initStrFlag="0";

   }

   /**
    * Puts the same value in every field and sets the flag to "1", so callers can pass INIT_STR and
    * then set only the fields they want changed.
    */
   public DeptUserGroup(String value)
   {

     groupId=value;
     groupName=value;
     deptId=value;
     describe=value;
     remark=value;

     initStrFlag="1";

   }
   public String getInitStrFlag()
   {   return initStrFlag;}

   public void setGroupId(String groupId)
   { this.groupId=groupId;}

   public void setGroupName(String groupName)
   { this.groupName=groupName;}

   public void setDeptId(String deptId)
   { this.deptId=deptId;}

   public void setDescribe(String describe)
   { this.describe=describe;}

   public void setRemark(String remark)
   { this.remark=remark;}

   public String getGroupId()
   {   return groupId;}

   public String getGroupName()
   {   return groupName;}

   public String getDeptId()
   {   return deptId;}

   public String getDescribe()
   {   return describe;}

   public String getRemark()
   {   return remark;}

}
