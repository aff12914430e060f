/*
 * Holds one department record as plain strings, with a getter and setter per field and two lookups
 * that turn the type and state codes into Chinese labels. The no-arg constructor leaves every data
 * field empty and sets initStrFlag to "0". The one-arg constructor writes one given string into
 * every data field and sets the flag to "1", so getInitStrFlag tells which constructor built the
 * object. Being Serializable, all instance fields travel with it.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

/**
 * <p>Title: DepartInfo</p>
 * <p>Description: 部门DO</p>
 */
public class DepartInfo implements Serializable {
    /**
     * Public and not final, so any code can reassign it; the one-arg constructor does not read it
     * and stores whatever string it is handed.
     */
    public static String INIT_STR = "^.^.^.^";
    /**
     * Set only by the constructors, to STATE_0 or STATE_1, and it has no setter, so it keeps that
     * value for the life of the object.
     */
    private String initStrFlag = "";
    private String serialNo = ""; //记录流水号
    private String deptId = ""; //部门编码
    private String deptName = ""; //部门名称
    private String deptNameEng = ""; //部门英文名称
    /**
     * Compared with DEPTTYPE_1 to DEPTTYPE_4 by getDeptTypeName; any other value is stored as
     * given but gives an empty label.
     */
    private String deptType = ""; //部门类别
    private String deptOrder = "";//排序码
    private String addr = ""; //地址
    private String addrEng = ""; //英文地址
    private String zip = ""; //邮编
    private String tel = ""; //电话
    private String fax = ""; //传真
    private String email = "";//邮箱
    /**
     * Compared with STATE_0 and STATE_1 by getStateName; those two constants also supply the value
     * of initStrFlag.
     */
    private String state = ""; //状态
    private String effectDate = "";//生效日
    private String lapseDate = ""; //失效日
    private String remark = "";//备注
    public static final String DEPTTYPE_1 = "1"; //总公司
    public static final String DEPTTYPE_2 = "2"; //总公司机构部门
    public static final String DEPTTYPE_3 = "3"; //分公司
    public static final String DEPTTYPE_4 = "4"; //营业管理部
    public static final String STATE_0 = "0"; //失效
    public static final String STATE_1 = "1"; //有效

    /**
     * Every data field keeps its empty-string default, so both label lookups return "" instead of
     * throwing.
     */
    public DepartInfo() {
        this.initStrFlag = STATE_0;
    }
    /**
     * All sixteen data fields get the same string; passing null leaves them all null, after which
     * getDeptTypeName and getStateName throw NullPointerException because each calls equals on its
     * field.
     */
    public DepartInfo(String initStrPara){
    	this.initStrFlag = STATE_1;
    	this.serialNo = initStrPara;
    	this.deptId = initStrPara;
    	this.deptName = initStrPara;
    	this.deptNameEng = initStrPara;
    	this.deptType = initStrPara;
    	this.deptOrder = initStrPara;
    	this.addr = initStrPara;
    	this.addrEng = initStrPara;
    	this.zip = initStrPara;
    	this.tel = initStrPara;
    	this.fax = initStrPara;
    	this.email = initStrPara;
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

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNameEng(String deptNameEng) {
        this.deptNameEng = deptNameEng;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public void setDeptOrder(String deptOrder) {
        this.deptOrder = deptOrder;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public void setAddrEng(String addrEng) {
        this.addrEng = addrEng;
    }
    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public void setFax(String fax) {
        this.fax = fax;
    }
    public void setEmail(String email) {
        this.email = email;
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

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptNameEng() {
        return deptNameEng;
    }

    public String getDeptType() {
        return deptType;
    }

    public String getDeptOrder() {
        return deptOrder;
    }
    public String getAddr() {
        return addr;
    }
    public String getAddrEng() {
        return addrEng;
    }
    public String getZip() {
        return zip;
    }

    public String getTel() {
        return tel;
    }
    public String getFax() {
        return fax;
    }
    public String getEmail() {
        return email;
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
     * Checks the four type codes in turn and returns the label of the first match; for example "3"
     * fails the "1" and "2" checks and returns "分公司", while "5" falls through every check to "". A
     * null deptType throws NullPointerException.
     */
    public String getDeptTypeName() {
        if (deptType.equals(DEPTTYPE_1)) {
            return "总公司";
        }
        if (deptType.equals(DEPTTYPE_2)) {
            return "总公司机构部门";
        }
        if (deptType.equals(DEPTTYPE_3)) {
            return "分公司";
        }
        if (deptType.equals(DEPTTYPE_4)) {
        	return "营业管理部";
        }
        return "";
    }
    /**
     * Maps "0" to "失效" and "1" to "有效"; any other value, including the empty default, gives "",
     * and null throws NullPointerException.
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
