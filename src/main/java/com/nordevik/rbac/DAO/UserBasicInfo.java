/*
 * Serializable profile of one user: ids in several systems, department, an enable state and
 * network details. Every field starts as an empty string, so getters return "" rather than null
 * until a setter stores something else. Two getters derive values instead of returning the field
 * as stored: getStateName turns the state code into a label, and getEmailUserId adds a fixed mail
 * domain.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {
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
	private String netTel = "";
	private String netPort = "";
	private String switchPort = "";
	private String ipAddr = "";

    public UserBasicInfo() {
    }
    
    public void setState(String state) {
    	this.state = state;
    }
    
    public String getState() {
    	return this.state;
    }
    
    /**
     * State "1" gives the allowed label, "0" gives the forbidden label, and any other code gives
     * "". The state must not be null, because equals is called on the field and setState(null)
     * would make this throw NullPointerException.
     */
    public String getStateName(){
    	String str = "";
    	if (this.state.equals("1")){
    		str = "允许";
    	}
    	if (this.state.equals("0")){
    		str = "禁止";
    	}
    	return str;
    }


    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
    public String getEmployeeId() {
        return employeeId;
    }
	
	public void setNetTel(String netTel) {
		this.netTel = netTel;
	}
	
	public String getNetTel() {
		return this.netTel;
	}
	
	public void setNetPort(String netPort) {
		this.netPort = netPort;
	}
	
	public String getNetPort() {
		return this.netPort;
	}

	public void setSwitchPort(String switchPort) {
		this.switchPort = switchPort;
	}
	
	public String getSwitchPort() {
		return this.switchPort;
	}
	
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	
	public String getIpAddr() {
		return this.ipAddr;
	}
	
	public String getHrUserId() {
		return hrUserId;
	}
	public void setHrUserId(String hrUserId) {
		this.hrUserId = hrUserId;
	}
	
	public String getJsoaId() {
		return jsoaId;
	}
	public void setJsoaId(String jsoaId) {
		this.jsoaId = jsoaId;
	}
    
    public void setSolUserId(String solUserId){
        this.solUserId = solUserId;
    }

    public String getSolUserId(){
        return this.solUserId;
    }
    
    public void setEmailUserId(String emailUserId){
        this.emailUserId = emailUserId;
    }

    /**
     * Appends a fixed domain suffix to the stored id. An unset id yields the suffix alone, and a
     * null id yields the text null followed by the suffix, because string concatenation turns null
     * into that word.
     */
    public String getEmailUserId(){        
        return emailUserId +"@corp.example";
    }
	
    public void setUserId( String userId) {
        this.userId = userId;
    }
    
    public void setUserName(String userName){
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
        return this.userId;
    }
    
    public String getUserName() {
        return this.userName;
    }
    
    public String getBizUserId() {
        return this.bizUserId;
    }
    
    public String getOaUserId() {
        return this.oaUserId;
    }
    
    public String getBiUserId() {
    	return this.biUserId;
    }
    
    public String getDeptId() {
        return this.deptId;
    }
    
    public String getDeptName() {
        return this.deptName;
    }
}
