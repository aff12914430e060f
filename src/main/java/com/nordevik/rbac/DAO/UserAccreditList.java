/*
 * Collects UserAccredit beans in insertion order. setUserAccredits appends instead of replacing,
 * and getUserAccredits returns the live internal list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户授权信息表：结构类记录集
 */
public class UserAccreditList implements Serializable{
	private ArrayList userAccredits = new ArrayList();
	
	/**
	 * 构造方法
	 */
	public UserAccreditList() {
	}
	
	public void setUserAccredits(UserAccredit userAccredit) {
		this.userAccredits.add(userAccredit);
	}
	
	public ArrayList getUserAccredits() {
		return this.userAccredits;
	}
}
