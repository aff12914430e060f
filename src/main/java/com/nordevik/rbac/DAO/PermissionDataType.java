/*
 * Serializable bean for a permission data type, holding an id, a name and a system id that default
 * to empty strings. initStrFlag records which constructor built it: "0" for the no-argument one,
 * "1" for the one-value one, which copies that value into all three fields.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class PermissionDataType implements Serializable {

	public static String INIT_STR = "^.^.^.^";

	private String initStrFlag = "";

	private String dataTypeId = "";
	private String dataTypeName = "";
	private String systemId = "";

	public PermissionDataType() {
		initStrFlag = "0";
	}

	public PermissionDataType(String value) {
		initStrFlag = "1";
		this.dataTypeId = value;
		this.dataTypeName = value;
		this.systemId = value;
	}

	public String getInitStrFlag() { return initStrFlag; }

	public void setDataTypeId(String dataTypeId){
		this.dataTypeId = dataTypeId;
	}

	public void setDataTypeName(String dataTypeName){
		this.dataTypeName = dataTypeName;
	}

	public void setSystemId(String systemId){
		this.systemId = systemId;
	}

	public String getDataTypeId(){
		return dataTypeId;
	}

	public String getDataTypeName(){
		return dataTypeName;
	}

	public String getSystemId(){
		return systemId;
	}

}
