/*
 * Carries one login log entry: user, department and system ids and names, the login IP, and the
 * login time as both a display string and a plain string. A flag records which constructor built
 * the entry, so callers can tell real data from a filler entry whose fields all hold one string,
 * such as INIT_STR. Fields start as empty strings and go through plain accessors.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class LoginLogs implements Serializable {

    // 无效数据串全局静态变量
    public static String INIT_STR = "^.^.^.^";

    //数据串是否是初始化数据串标志：0代表非初始化数据串，1代表初始化数据串
    private String initStrFlag = "";

    //用户ID，用户帐号
    private String userId = "";
    //用户名
    private String userName = "";
    //部门代码
    private String deptId = "";
    //部门名称
    private String deptName = "";
    //系统代码
    private String systemId = "";
    //系统名称
    private String systemName = "";
    //登录IP
    private String ip = "";
    //登录时间字符显示串
    private String loginTimeStr = "";
    //登录时间串
    private String loginTime = "";

    /**
     * Every field stays empty and the flag is "0", marking real data.
     */
    public LoginLogs() {
        initStrFlag = "0";
    }

    /**
     * Sets all nine data fields to str and the flag to "1"; for example, new LoginLogs(INIT_STR)
     * gives an entry whose every getter returns INIT_STR.
     */
    public LoginLogs(String str) {
        initStrFlag = "1";
        userId = str;
        userName = str;
        deptId = str;
        deptName = str;
        systemId = str;
        systemName = str;
        ip = str;
        loginTimeStr = str;
        loginTime = str;
    }

    /**
     * No setter touches this flag, so an entry built from a string stays "1" even after its fields
     * are overwritten.
     */
    public String getInitStrFlag() {
        return initStrFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoginTimeStr(String loginTimeStr) {
        this.loginTimeStr = loginTimeStr;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getIp() {
        return ip;
    }

    public String getLoginTimeStr() {
        return loginTimeStr;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
