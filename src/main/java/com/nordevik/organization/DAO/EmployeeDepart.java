/*
 * Holds one record tying an employee record serial number to a department and section record
 * serial number, with state, dates and a remark, all as strings. The no-arg constructor keeps the
 * fields empty and sets initStrFlag to "0". The one-arg constructor copies one string into all
 * eight data fields and sets it to "1". getStateName maps the state code to a Chinese label.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

/**
 * <p>EmployeeDepart</p>
 * <p>Description: 员工所属部门DO</p>
 */
public class EmployeeDepart implements Serializable {
	public static String INIT_STR = "^.^.^.^";
    /**
     * Fixed by whichever constructor ran, STATE_0 or STATE_1; there is no setter to change it
     * later.
     */
    private String initStrFlag = "";
    private String serialNo = ""; //记录流水号
    private String employeeSerialNo = ""; //员工记录流水号
    private String departSerialNo = ""; //部门记录流水号
    private String sectionSerialNo = "";//处室记录流水号
    private String state = ""; //状态
    private String effectDate = "";//生效日
    private String lapseDate = ""; //失效日
    private String remark = "";//备注
    public static final String STATE_0 = "0"; //失效
    public static final String STATE_1 = "1"; //有效

    public EmployeeDepart() {
        this.initStrFlag = STATE_0;
    }
    /**
     * Every data field, sectionSerialNo included, receives the same string; with null they all
     * become null, and getStateName then throws NullPointerException.
     */
    public EmployeeDepart(String initStrPara){
    	this.initStrFlag = STATE_1;
    	this.serialNo = initStrPara;
    	this.employeeSerialNo = initStrPara;
    	this.departSerialNo = initStrPara;
    	this.sectionSerialNo = initStrPara;
    	this.state = initStrPara;
    	this.effectDate = initStrPara;
    	this.lapseDate = initStrPara;
    	this.remark = initStrPara;
    }
    public String getInitStrFlag() {
		return initStrFlag;
	}
    
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setEmployeeSerialNo(String employeeSerialNo) {
        this.employeeSerialNo = employeeSerialNo;
    }

    public void setDepartSerialNo(String departSerialNo) {
        this.departSerialNo = departSerialNo;
    }

    public void setSectionSerialNo(String sectionSerialNo) {
        this.sectionSerialNo = sectionSerialNo;
    }

    public void setState(String state) {
        this.state = state;
    }
    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }
    public void setLapseDate(String lapseDate) {
        this.lapseDate = lapseDate;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getEmployeeSerialNo() {
        return employeeSerialNo;
    }

    public String getDepartSerialNo() {
        return departSerialNo;
    }

    public String getSectionSerialNo() {
        return sectionSerialNo;
    }

    public String getState() {
        return state;
    }
    public String getEffectDate() {
        return effectDate;
    }
    public String getLapseDate() {
        return lapseDate;
    }
    public String getRemark() {
        return remark;
    }

    /**
     * "0" maps to "失效" and "1" to "有效"; for example "" from the no-arg constructor fails both
     * checks and returns "", and a null state throws NullPointerException.
     */
    public String getStateName() {
        if (state.equals(STATE_0)) {
            return "失效";
        }
        if (state.equals(STATE_1)) {
            return "有效";
        }
        return "";
    }
	
}
