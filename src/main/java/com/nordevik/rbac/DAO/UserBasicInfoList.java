/*
 * Collects UserBasicInfo beans in insertion order. The adder appends, and the getter returns the
 * live internal list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBasicInfoList implements Serializable{
	private ArrayList userBasicInfos = new ArrayList();
	
	/**
	 * 构造方法
	 */
	public UserBasicInfoList() {
	}
	
	public void setUserBasicInfos(UserBasicInfo userBasicInfo) {
		this.userBasicInfos.add(userBasicInfo);
	}
	
	public ArrayList getUserBasicInfos() {
		return this.userBasicInfos;
	}


}
