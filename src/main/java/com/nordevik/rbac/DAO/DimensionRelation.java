/*
 * Serializable record for one row of a dimension hierarchy, with string fields and no persistence
 * logic. The constructor chosen fixes the mode read through getInitStrFlag. The no-arg constructor
 * sets "0" and leaves every field empty. The String constructor sets "1" and fills every field
 * with the given marker, the same flag scheme DimensionDAO applies to Dimension, where fields
 * still equal to the marker are left out of an update.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

//维度层次关系(记录)
public class DimensionRelation implements Serializable {
	/**
	 * The sentinel is compared by value. The String constructor copies whatever marker it is
	 * given, so such comparisons only match when callers pass this same text.
	 */
	public static String INIT_STR="^.^.^.^";//初始String	
	private String initStrFlag="";
	
	private String serialNo="";//顺序号(out)串
	private String layerId="";//层次序号
	private String dimensionId="";//维度(父)标识
	private String fatherDimensionId="";//子维度标识
	private String flag="";//标志：1-叶子节点 2-非叶子节点
	private String position="";//位置(本表记录所处serialNo中的位置)	 
	public static final String FLAG_1="1";
	public static final String FLAG_2="2";

	
	public DimensionRelation() {
		this.initStrFlag="0";
	}
	
	public DimensionRelation(String initStr) {
		this.initStrFlag="1";
		serialNo = initStr;
		layerId = initStr;
		dimensionId = initStr;
		fatherDimensionId = initStr;
		flag = initStr;
		position = initStr;
	}		
	
	public String getInitStrFlag() {
		return initStrFlag;
	}		
	
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	
	public void setLayerId(String layerId) {
		this.layerId = layerId;
	}
	
	public void setDimensionId(String dimensionId) {
		this.dimensionId = dimensionId;
	}
	
	public void setFatherDimensionId(String fatherDimensionId) {
		this.fatherDimensionId = fatherDimensionId;
	}
	
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	public void setPosition(String position) {
		this.position = position;
	}		
	
	public String getSerialNo() {
		return serialNo;
	}
	
	public String getLayerId() {
		return layerId;
	}
	
	public String getDimensionId() {
		return dimensionId;
	}
	
	public String getFatherDimensionId() {
		return fatherDimensionId;
	}
	
	public String getFlag() {
		return flag;
	}
	
	public String getPosition() {
		return position;
	}		
	
	/**
	 * Returns an empty string for any flag other than FLAG_1 or FLAG_2, including the default
	 * empty value. A null set through setFlag would make the equals call throw a
	 * NullPointerException.
	 */
	public String getFlagName() {
		if(this.flag.equals(FLAG_1)) return "叶子节点";
		if(this.flag.equals(FLAG_2)) return "非叶子节点";
		return "";
	}	
	
}
