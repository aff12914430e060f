/*
 * Holds one employee headship record, linking an employee record serial number to a headship code
 * with ordering, state, dates and a remark, all as strings. The no-arg constructor leaves the
 * fields empty with initStrFlag "0". The one-arg constructor copies one string into all eight data
 * fields with the flag "1". getStateName turns the state code into a Chinese label.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

/**
 * <p>EmpHeadshipInfo</p>
 * <p>Description: 员工职务信息DO</p>
 */
public class EmpHeadshipInfo implements Serializable {
	public static String INIT_STR = "^.^.^.^";
    /**
     * Set only by the two constructors and never changed afterwards, since no setter exists.
     */
    private String initStrFlag = "";
    private String serialNo = ""; //记录流水号
    private String employeeSerialNo = ""; //员工记录流水号
    private String headshipId = ""; //员工职务编码
    private String employeeOrder = "";//排序码
    private String state = ""; //状态
    private String effectDate = "";//生效日
    private String lapseDate = ""; //失效日
    private String remark = "";//备注
    public static final String STATE_0 = "0"; //失效
    public static final String STATE_1 = "1"; //有效

    public EmpHeadshipInfo() {
        this.initStrFlag = STATE_0;
    }
    /**
     * Passing null makes every data field null, and getStateName then throws NullPointerException.
     */
    public EmpHeadshipInfo(String initStrPara){
    	this.initStrFlag = STATE_1;
    	this.serialNo = initStrPara;
    	this.employeeSerialNo = initStrPara;
    	this.headshipId = initStrPara;
    	this.employeeOrder = initStrPara;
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

    public void setHeadshipId(String headshipId) {
        this.headshipId = headshipId;
    }

    public void setEmployeeOrder(String employeeOrder) {
        this.employeeOrder = employeeOrder;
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

    public String getHeadshipId() {
        return headshipId;
    }

    public String getEmployeeOrder() {
        return employeeOrder;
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
     * Returns "失效" for "0" and "有效" for "1"; for example the empty default or "2" falls through
     * both checks to "", while a null state throws NullPointerException.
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
