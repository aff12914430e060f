/*
 * Serializable bean that holds one role-inheritance record as five string fields, plus a flag
 * recording which constructor built it.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * <strong>Title:</strong>用户角色的继承类<br>
 */
public class RoleInheritor implements Serializable
{
    /**
     * Marker string that callers may pass to the one-argument constructor; nothing in this class
     * reads it.
     */
    public static String INIT_STR = "^.^.^.^";
    
    //初始化值标志"0"表未初化;"1"表已初始化
    private String  initStrFlag = "";
    
    //流水号
    private String  serialNo = "";
    
    //机构号
    private String  deptId = ""; 
    
    //机构角色编号
    private String  deptRoleId = "";
    
    //系统角色编号
    private String  sysRoleId = "";
    
    //系统标识
    private String  systemId = "";    


    /**
     * Leaves every field as the empty string and sets the flag to 0.
     */
    public RoleInheritor()
    {
        this.initStrFlag = "0";	
    }
    
    /**
     * Copies the one value into all five fields and sets the flag to 1; for example, new
     * RoleInheritor(INIT_STR) gives a record whose every field equals that marker.
     */
    public RoleInheritor(String initValue)
    {
        this.initStrFlag = "1";
        this.serialNo = initValue;  
        this.deptId = initValue;
        this.deptRoleId = initValue;
        this.sysRoleId =initValue;
        this.systemId = initValue;    
    }
    
    /**
     * The flag has no setter, so it keeps the value its constructor chose even after the setters
     * change the fields.
     */
    public String getInitStrFlag()
    {
        return initStrFlag;	
    }

    public void setSerialNo(String serialNo)
    {
        this.serialNo = serialNo;	
    }
    
    public void setDeptId(String deptId)
    {
        this.deptId = deptId;	
    }
    
    public void setDeptRoleId(String deptRoleId)
    {
        this.deptRoleId = deptRoleId;	
    }
    
    public void setSysRoleId(String sysRoleId)
    {
        this.sysRoleId = sysRoleId;	
    }
    
    public void setSystemId(String systemId)
    {
        this.systemId = systemId;	
    }

    public String getSerialNo()
    {
        return serialNo;	
    }
    
    public String getDeptId()
    {
        return deptId;	
    }
    
    public String getDeptRoleId()
    {
        return deptRoleId;	
    }
    
    public String getSysRoleId()
    {
        return sysRoleId;	
    }
    
    public String getSystemId()
    {
        return systemId;	
    }
}
