/*
 * Serializable bean holding ten String properties for a group and user row; each defaults to ""
 * and is stored or returned unchanged by its accessors.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;

public class TaskScale implements Serializable{

	/**
	 * All values, including scale, counter, counter1, orderNum and curScale, are text. A caller
	 * that sorts or compares them as numbers must parse them first, because string order puts "10"
	 * before "9".
	 */
	private String serialNo="";
	private String groupId="";
	private String groupName="";
	private String userId="";
	private String userName="";
	private String scale="";
	private String counter="";
	private String counter1="";
	private String orderNum="";
	private String curScale="";
	
	/**
	 * Stores the value as given; nothing here derives curScale from scale or counter, so it
	 * changes only through this setter.
	 */
	public void setCurScale(String curScale){
		this.curScale=curScale;
	}
	public String getCurScale(){
		return curScale;
	}
	public void setSerialNo(String  serialNo){
		this.serialNo=serialNo;
	}
	public void setGroupId(String  groupId){
		this.groupId=groupId;
	}
	public void setGroupName(String  groupName){
		this.groupName=groupName;
	}
	public void setUserId(String  userId){
		this.userId=userId;
	}
	public void setUserName(String  userName){
		this.userName=userName;
	}
	public void setScale(String  scale){
		this.scale=scale;
	}
	public void setCounter(String  counter){
		this.counter=counter;
	}
	public void setCounter1(String  counter1){
		this.counter1=counter1;
	}
	public void setOrderNum(String  orderNum){
		this.orderNum=orderNum;
	}
	
	public String getSerialNo(){
		return serialNo;
	}
	public String getGroupId(){
		return groupId;
	}
	public String getGroupName(){
		return groupName;
	}
	public String getUserId(){
		return userId;
	}
	public String getUserName(){
		return userName;
	}
	public String getScale(){
		return scale;
	}
	public String getCounter(){
		return counter;
	}
	public String getCounter1(){
		return counter1;
	}
	public String getOrderNum(){
		return orderNum;
	}
}
