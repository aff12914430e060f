/*
 * Carries one row linking a department to a logical system as five strings: serial number,
 * DepartId, logicalSysId, describe and remark. Each starts as an empty string and changes only
 * through its own setter; no code here reads or writes a database, it only holds the values
 * between other code.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DepartSysView implements Serializable{


	private  String serialNo            = "";//流水号
	private  String DepartId            = "";//部门编号
	private  String logicalSysId        = "";//逻辑系统编号
	private  String describe            = "";//遗留字段1
	private  String remark              = "";//遗留字段2


	public void setSerialNo(String serialNo){
		this.serialNo = serialNo;
	}
	public void setDepartId(String DepartId){
		this.DepartId = DepartId;
	}
	public void setLogicalSysId(String logicalSysId){
		this.logicalSysId = logicalSysId;
	}
	public void setDescribe(String describe){
		this.describe = describe;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getSerialNo(){
		return serialNo;
	}
	public String getDepartId(){
		return DepartId;
	}
	public String getLogicalSysId(){
		return logicalSysId;
	}
	public String getDescribe(){
		return describe;
	}
	public String getRemark(){
		return remark;
	}




}
