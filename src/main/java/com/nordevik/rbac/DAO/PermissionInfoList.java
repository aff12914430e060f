/*
 * Holds a growable list of PermissionInfo rows that the DAO fills one at a time in query order.
 * getPermissionInfos returns that same list object, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * PermissionInfoList 许可定义表
 */

public class PermissionInfoList implements Serializable {
	
	// 许可定义表信息链接表
	private ArrayList permissionInfos = null;

	/**
	 * PermissionInfoList 构造函数
	 */	
	public PermissionInfoList(){
		super();
		permissionInfos = new ArrayList();
	}
	
	/**
	 * setPermissionInfos方法名称 
	 * @param permissionInfo 许可定义表类
	 */	
	public void setPermissionInfos(PermissionInfo permissionInfo){
		permissionInfos.add(permissionInfo);	
	}
	
	/**
	 * getPermissionInfos方法名称 
	 * @return  许可定义表类链接表
	 */	
	public ArrayList getPermissionInfos(){
		return permissionInfos;	
	}
}
