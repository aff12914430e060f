/*
 * Holds a serial number and department, group and role ids, plus an initStrFlag that records which
 * constructor built the object. The flag is "0" when every field starts as an empty string, and
 * "1" when every field starts from one given value.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DeptUserGroupAccredit implements Serializable
{
     private   String serialNo;
     private   String deptId;
     private   String deptGroupId;
     private   String deptRoleId;

   /**
    * Marker value: after construction with INIT_STR, any field still equal to it reads as not set,
    * unlike the fields assigned afterwards.
    */
   public static String INIT_STR="^.^.^.^";
   private String initStrFlag;

   public DeptUserGroupAccredit()
   {

     serialNo="";
     deptId="";
     deptGroupId="";
     deptRoleId="";

     initStrFlag="0";

   }

   /**
    * Fills every field with value and sets the flag to "1", which marks the object for
    * partial-update use.
    */
   public DeptUserGroupAccredit(String value)
   {

     serialNo=value;
     deptId=value;
     deptGroupId=value;
     deptRoleId=value;

     initStrFlag="1";

   }
   public String getInitStrFlag()
   {   return initStrFlag;}

   public void setSerialNo(String serialNo)
   { this.serialNo=serialNo;}

   public void setDeptId(String deptId)
   { this.deptId=deptId;}

   public void setDeptGroupId(String deptGroupId)
   { this.deptGroupId=deptGroupId;}

   public void setDeptRoleId(String deptRoleId)
   { this.deptRoleId=deptRoleId;}

   public String getSerialNo()
   {   return serialNo;}

   public String getDeptId()
   {   return deptId;}

   public String getDeptGroupId()
   {   return deptGroupId;}

   public String getDeptRoleId()
   {   return deptRoleId;}

}
