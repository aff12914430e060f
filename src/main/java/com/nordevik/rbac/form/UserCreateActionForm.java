/*
 * Struts form bean that collects a user record: the user's ids on several linked systems,
 * department, state, employee id, network details and the roles chosen for the user. Every String
 * field starts as an empty string, so a getter returns "" for a value the request never set, while
 * the role array stays null until it is set. validate checks only userId and blocks submission
 * when it is blank.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserCreateActionForm extends ActionForm{

	private String userId = "";
	
	private String userName = "";
	
	private String bizUserId = "";
	
	private String oaUserId = "";
	
	private String biUserId = "";
	
	private String solUserId = "";
	
	private String deptId = "";
	
	private String deptName = "";
	
	private String emailUserId = "";
	
	private String hrUserId = "";
	
	private String jsoaId = "";
	
	private String employeeId = "";
	
	private String state = "";
	
	/**
	 * Unlike the String fields this has no default, so getRoleUnderUser returns null until the
	 * request or a caller supplies an array.
	 */
	private String[] roleUnderUser;
	
	private String roleId = "";
	
	/**
	 * Starts empty like the other text fields; only the setter and getter below touch it.
	 */
	private String entrance = "" ;
	
	//网络电话
	private String netTel = "";
	
	//网络端口
	private String netPort = "";
	
	//交换机端口
	private String switchPort = "";
	
	//ip地址
	private String ipAddr = "";

	public void setEntrance(String entrance) {
		this.entrance = entrance;
	}

	public String getEntrance() {
		return entrance;
	}

	public void setNetTel(String netTel) {
		this.netTel = netTel;
	}

	public String getNetTel() {
		return netTel;
	}

	public void setNetPort(String netPort) {
		this.netPort = netPort;
	}

	public String getNetPort() {
		return netPort;
	}

	public void setSwitchPort(String switchPort) {
		this.switchPort = switchPort;
	}

	public String getSwitchPort() {
		return switchPort;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setHrUserId(String hrUserId) {
		this.hrUserId = hrUserId;
	}

	public String getHrUserId() {
		return hrUserId;
	}

	public void setJsoaId(String jsoaId) {
		this.jsoaId = jsoaId;
	}

	public String getJsoaId() {
		return jsoaId;
	}

	/**
	 * Stores the caller's array reference itself, so later changes to that array show through the
	 * getter.
	 */
	public void setRoleUnderUser(String[] roleUnderUser) {
		this.roleUnderUser = roleUnderUser;
	}

	public String[] getRoleUnderUser() {
		return roleUnderUser;
	}

	public void setSolUserId(String solUserId) {
		this.solUserId = solUserId;
	}

	public String getSolUserId() {
		return solUserId;
	}

	public void setEmailUserId(String emailUserId) {
		this.emailUserId = emailUserId;
	}

	public String getEmailUserId() {
		return emailUserId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setBizUserId(String bizUserId) {
		this.bizUserId = bizUserId;
	}
	
	public void setOaUserId(String oaUserId) {
		this.oaUserId = oaUserId;
	}
	
	public void setBiUserId(String biUserId) {
		this.biUserId = biUserId;
	}
	
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}
	
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public String getBizUserId() {
		return bizUserId;
	}
	
	public String getOaUserId() {
		return oaUserId;
	}
	
	public String getBiUserId() {
		return biUserId;
	}
	
	public String getDeptId() {
		return deptId;
	}
	
	public String getDeptName() {
		return deptName;
	}
	
	/**
	 * Trimming first means a value of only spaces, such as "   ", becomes "" and yields one error
	 * under the userId key with message key message.userIdEmpty. No other field is checked, and
	 * null tells Struts there are no errors.
	 */
	public ActionErrors validate(ActionMapping mapping , HttpServletRequest request){
		if(userId.trim().equals("")){
			ActionErrors errors = new ActionErrors();
			errors.add("userId", new ActionError("message.userIdEmpty"));
			return errors;
		}
		
		return null;
	}
}
