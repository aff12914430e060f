package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collects SysRoleInfo records in the order they are added. setSysRoleInfos appends rather than
 * replaces, and getSysRoleInfos hands out the internal list itself, so changes made through it
 * change this object.
 */
public class SysRoleInfoList implements Serializable{
    
	private ArrayList sysRoleInfos = new ArrayList();
	
	public void setSysRoleInfos(SysRoleInfo sysRoleInfo){
		sysRoleInfos.add(sysRoleInfo);
	}
	 
	public ArrayList getSysRoleInfos(){
		return sysRoleInfos;
	}
}
