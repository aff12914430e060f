/*
 * Holds one section record belonging to a department, as plain strings with a getter and setter
 * per field and two lookups that turn the type and state codes into Chinese labels. The no-arg
 * constructor leaves every data field empty and marks initStrFlag "0". The one-arg constructor
 * fills every data field with one given string and marks it "1", so getInitStrFlag shows which
 * constructor was used. The class is Serializable, carrying all instance fields with it.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

/**
 * <p>Title: DepartSectionInfo</p>
 * <p>Description: 部门处室信息DO</p>
 */
public class DepartSectionInfo implements Serializable {
	/**
	 * Public and not final, so it can be reassigned from anywhere; neither constructor reads it.
	 */
	public static String INIT_STR = "^.^.^.^";
    /**
     * Takes STATE_0 or STATE_1 from the constructors only; with no setter it stays fixed after
     * construction.
     */
    private String initStrFlag = "";
    private String serialNo = ""; //记录流水号
    private String departSerialNo = ""; //部门记录流水号
    private String sectionId = ""; //处室编码
    private String sectionName = ""; //处室名称
    private String sectionNameEng = ""; //处室英文名称
    /**
     * Compared with SECTIONTYPE_1 and SECTIONTYPE_2 by getSectionTypeName; any other stored value
     * labels as "".
     */
    private String sectionType = ""; //处室类别
    private String sectionOrder = "";//排序码
    private String addr = ""; //地址
    private String addrEng = ""; //英文地址
    private String zip = ""; //邮编
    private String tel = ""; //电话
    private String fax = ""; //传真
    private String email = "";//邮箱
    /**
     * Read by getStateName against STATE_0 and STATE_1; the same constants double as the values of
     * initStrFlag.
     */
    private String state = ""; //状态
    private String effectDate = "";//生效日
    private String lapseDate = ""; //失效日
    private String remark = "";//备注
    public static final String SECTIONTYPE_1 = "1"; //处室
    public static final String SECTIONTYPE_2 = "2"; //办事处
    public static final String STATE_0 = "0"; //失效
    public static final String STATE_1 = "1"; //有效

    /**
     * Data fields keep their empty-string defaults, so getSectionTypeName and getStateName return
     * "" for a fresh object.
     */
    public DepartSectionInfo() {
    	this.initStrFlag = STATE_0;
    }
    
    /**
     * Writes the same string into all seventeen data fields, departSerialNo included; a null
     * argument leaves them all null, and both label lookups then throw NullPointerException on
     * their equals call.
     */
    public DepartSectionInfo(String initStrPara){
    	this.initStrFlag = STATE_1;
    	this.serialNo = initStrPara;
    	this.departSerialNo = initStrPara;
    	this.sectionId = initStrPara;
    	this.sectionName = initStrPara;
    	this.sectionNameEng = initStrPara;
    	this.sectionType = initStrPara;
    	this.sectionOrder = initStrPara;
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

    /**
     * Returns "0" for an object from the no-arg constructor and "1" for one from the one-arg
     * constructor.
     */
    public String getInitStrFlag() {
 		return initStrFlag;
 	}
    
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setDepartSerialNo(String departSerialNo) {
        this.departSerialNo = departSerialNo;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionNameEng(String sectionNameEng) {
        this.sectionNameEng = sectionNameEng;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setSectionOrder(String sectionOrder) {
        this.sectionOrder = sectionOrder;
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

    public String getDepartSerialNo() {
        return departSerialNo;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionNameEng() {
        return sectionNameEng;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getSectionOrder() {
        return sectionOrder;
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
     * Only two codes are known: "1" gives "处室" and "2" gives "办事处"; for example "3" fails both
     * checks and returns "". A null sectionType throws NullPointerException.
     */
    public String getSectionTypeName() {
        if (sectionType.equals(SECTIONTYPE_1)) {
            return "处室";
        }
        if (sectionType.equals(SECTIONTYPE_2)) {
            return "办事处";
        }
        return "";
    }
    /**
     * "0" gives "失效", "1" gives "有效", anything else gives "", and null throws NullPointerException
     * because equals is called on the field.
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
