package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * PermissionRestriction 许可限制条件表
 */

public class PermissionRestriction implements Serializable {
	
	// 用于授予Serial_NO
	private String serialNo = "";

	// 授予ID
	private String permissionId = "";
	
	/**
	 * Like the fields above, this starts as an empty string, so getters return "" rather than null
	 * until a setter runs. Setters store whatever they get, null included.
	 */
	private String restrictionId = "";

	/**
	 * setSerialNo方法名称 
	 * @param serialNo 用于授予Serial_NO
	 */	
	public void setSerialNo(String serialNo){
		this.serialNo = serialNo;
	}		

	/**
	 * setPermissionId方法名称 
	 * @param permissionId 授予ID
	 */	
	public void setPermissionId(String permissionId){
		this.permissionId = permissionId;
	}
	
	/**
	 * setRestrictionId方法名称 
	 * @param restrictionId
	 */	
	public void setRestrictionId(String restrictionId){
		this.restrictionId = restrictionId;
	}	
	
	/**
	 * getSerialNo方法名称 
	 * @return getSerialNo 用于授予Serial_NO
	 */	
	public String getSerialNo(){
		return serialNo;
	}		
	
	/**
	 * getPermissionId方法名称 
	 * @return getPermissionId 授予ID
	 */	
	public String getPermissionId(){
		return this.permissionId;
	}
	
	/**
	 * getRestrictionId方法名称 
	 * @return getRestrictionId
	 */	
	public String getRestrictionId(){
		return this.restrictionId;
	}	
}
