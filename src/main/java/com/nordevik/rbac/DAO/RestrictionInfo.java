/*
 * Carries one restriction record as eight string fields in a plain serializable bean, with
 * getters, setters and a bracketed text form for logging.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class RestrictionInfo implements Serializable{
	private String restrictionId;

	private String restrictionName;

	private String objectId;

	private String value1;

	private String value2;

	private String value3;

	private String describe;

	private String remark;

	/**
	 * Every field starts as an empty string rather than null, so getters and toString yield no
	 * null values until a setter stores one.
	 */
	public RestrictionInfo() {
		this.restrictionId = "";
		this.restrictionName = "";
		this.objectId = "";
		this.value1 = "";
		this.value2 = "";
		this.value3 = "";
		this.describe = "";
		this.remark = "";
	}

	/**
	 * Prints the fields in declaration order, each as [name=value]. For example, with
	 * restrictionId "R1" and every other field at its default, the output begins
	 * "[restrictionId=R1][restrictionName=][objectId=]" and ends "[remark=]".
	 */
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("[restrictionId=").append(this.restrictionId)
				.append("]");
		stringBuffer.append("[restrictionName=").append(this.restrictionName)
				.append("]");
		stringBuffer.append("[objectId=").append(this.objectId).append("]");
		stringBuffer.append("[value1=").append(this.value1).append("]");
		stringBuffer.append("[value2=").append(this.value2).append("]");
		stringBuffer.append("[value3=").append(this.value3).append("]");
		stringBuffer.append("[describe=").append(this.describe).append("]");
		stringBuffer.append("[remark=").append(this.remark).append("]");
		return stringBuffer.toString();
	}

	/**
	 * The setters store values as given, with no checks; a null stored here appears as the text
	 * "null" in toString, since StringBuffer.append writes null strings that way.
	 */
	public void setRestrictionId(String restrictionId) {
		this.restrictionId = restrictionId;
	}

	public void setRestrictionName(String restrictionName) {
		this.restrictionName = restrictionName;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRestrictionId() {
		return restrictionId;
	}

	public String getRestrictionName() {
		return restrictionName;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getValue1() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}

	public String getValue3() {
		return value3;
	}

	public String getDescribe() {
		return describe;
	}

	public String getRemark() {
		return remark;
	}
}
