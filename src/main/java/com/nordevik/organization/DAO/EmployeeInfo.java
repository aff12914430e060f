/*
 * Holds one employee's record as plain strings, each starting out empty. The no-argument
 * constructor leaves a blank record, while the one-argument constructor fills every data field
 * with the string it is given and records that in the flag. Plain setters and getters read and
 * write the fields one by one, and getGenderName turns the stored gender code into its Chinese
 * label.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

public class EmployeeInfo implements Serializable {
    /**
     * Marker string meant to be passed to the one-argument constructor; nothing in this class
     * reads it itself.
     */
    public static String INIT_STR = "^.^.^.^";
    /**
     * Set to "0" by the no-argument constructor and to "1" by the String constructor, whatever
     * string that receives; no setter changes it afterwards.
     */
    private String initStrFlag = ""; // 初始化字符串标志(0：表示空字符串，1：表示INIT_STR)
    private String serialNo = ""; // 流水号
    private String employeeId = ""; // 员工标识
    private String familyName = ""; // 名字
    private String lastName = ""; // 姓氏
    private String employeeName = ""; // 员工姓名
    private String birthday = ""; // 生日
    private String gender = ""; // 性别
    private String identityCard = ""; // 身份证号码
    private String folk = ""; // 民族
    private String workDate = ""; // 参加工作日期
    private String joinDate = ""; // 进入本公司日期
    private String leaveDate = ""; // 离开日期
    private String userId = ""; // 用户名称
    private String room = ""; // 办公室
    private String beelineTel = ""; // 直线电话
    private String tel = ""; // 办公电话
    private String mobileTel = ""; // 手机
    private String fax = ""; // 传真
    private String email = ""; // Email地址

    /**
     * Gender codes tested by getGenderName; a stored gender that is neither code gets an empty
     * name.
     */
    public static final String GENDER_1 = "1"; // 男
    public static final String GENDER_2 = "2"; // 女

    /**
     * Every data field keeps its empty-string default, so only the flag is set here.
     */
    public EmployeeInfo() {
        initStrFlag = "0";
    }

    /**
     * Copies initStr into all nineteen data fields, so each getter returns initStr until a setter
     * replaces it. The flag becomes "1" even when initStr is empty or null.
     */
    public EmployeeInfo(String initStr) {
        initStrFlag = "1";
        serialNo = initStr;
        employeeId = initStr;
        familyName = initStr;
        lastName = initStr;
        employeeName = initStr;
        birthday = initStr;
        gender = initStr;
        identityCard = initStr;
        folk = initStr;
        workDate = initStr;
        joinDate = initStr;
        leaveDate = initStr;
        userId = initStr;
        room = initStr;
        beelineTel = initStr;
        tel = initStr;
        mobileTel = initStr;
        fax = initStr;
        email = initStr;
    }

    public String getInitStrFlag() {
        return initStrFlag;
    }

    /**
     * Each setter stores its value as given, with no check for null or format; nulls stored this
     * way are returned as is by the getters.
     */
    public void setSerialNo(String value) {
        serialNo = value;
    }

    public void setEmployeeId(String value) {
        employeeId = value;
    }

    public void setFamilyName(String value) {
        familyName = value;
    }

    public void setLastName(String value) {
        lastName = value;
    }

    public void setEmployeeName(String value) {
        employeeName = value;
    }

    public void setBirthday(String value) {
        birthday = value;
    }

    public void setGender(String value) {
        gender = value;
    }

    public void setIdentityCard(String value) {
        identityCard = value;
    }

    public void setFolk(String value) {
        folk = value;
    }

    public void setWorkDate(String value) {
        workDate = value;
    }

    public void setJoinDate(String value) {
        joinDate = value;
    }

    public void setLeaveDate(String value) {
        leaveDate = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public void setRoom(String value) {
        room = value;
    }

    public void setBeelineTel(String value) {
        beelineTel = value;
    }

    public void setTel(String value) {
        tel = value;
    }

    public void setMobileTel(String value) {
        mobileTel = value;
    }

    public void setFax(String value) {
        fax = value;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getFolk() {
        return folk;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoom() {
        return room;
    }

    public String getBeelineTel() {
        return beelineTel;
    }

    public String getTel() {
        return tel;
    }

    public String getMobileTel() {
        return mobileTel;
    }

    public String getFax() {
        return fax;
    }

    public String getEmail() {
        return email;
    }

    // 获得性别名称
    public String getGenderName() {
        // Calls equals on gender itself, so a null gender throws NullPointerException. Example:
        // gender "2" matches the second test and returns 女; a record built with INIT_STR holds
        // "^.^.^.^" in gender, which matches neither code and gives "".
        if (gender.equals(EmployeeInfo.GENDER_1)) {
            return "男";
        } else if (gender.equals(EmployeeInfo.GENDER_2)) {
            return "女";
        } else {
            return "";
        }
    }
}
