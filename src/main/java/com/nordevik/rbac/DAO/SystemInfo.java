package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * Holds one system's id, name, description and remark as plain serializable fields. Each field
 * starts as an empty string, so a getter returns "" until its setter runs; setters store whatever
 * is passed, null included.
 */
public class SystemInfo implements Serializable{
	private String systemId = "";
	private String systemName = "";
	private String describe = "";
	private String remark = "";
	
	public void setSystemId(String systemId){
		this.systemId = systemId;
	}
	
	public void setSystemName(String systemName){
		this.systemName = systemName;
	}
	
	public void setDescribe(String describe){
		this.describe = describe;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public String getSystemId(){
		return systemId;
	}
	
	public String getSystemName(){
		return systemName;
	}
	
	public String getDescribe(){
		return describe;
	}
	
	public String getRemark(){
		return remark;
	}
}
