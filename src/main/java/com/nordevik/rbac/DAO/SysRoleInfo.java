/*
 * Holds one role definition as plain serializable fields: its role id, its name, the id of the
 * system it belongs to, a description and a remark, each starting as an empty string.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * 物件名称: SysRoleInfo 系统角色定义
 * 功能说明: 角色定义
 */

public class SysRoleInfo implements Serializable
{
	//角色定义
	//角色编号
	private String roleId = "";
	//角色名称
	private String roleName = "";
	//系统编号
	private String systemId = "";
	//说明
	private String describe = "";
	//备注
	private String remark = "";
	
	/**
	 * Setters store the given value unchanged, null included, and replace the empty-string
	 * default.
	 */
	public void setRoleId(String roleId)
	{
		this.roleId = roleId;    
	}        
	
	public void setRoleName(String roleName)
	{
		this.roleName = roleName;    
	}        
	
	public void setSystemId(String systemId)
	{
		this.systemId = systemId;    
	}        
	
	public void setDescribe(String describe)
	{
		this.describe = describe;    
	}        
	
	public void setRemark(String remark)
	{
		this.remark = remark;    
	}        
	
	public String getRoleId()
	{
		return this.roleId;
	}
	
	public String getRoleName()
	{
		return this.roleName;
	}
	
	public String getSystemId()
	{
		return this.systemId;
	}
	
	public String getDescribe()
	{
		return this.describe;
	}
	
	public String getRemark()
	{
		return this.remark;
	}
	
}
