/*
 * Holds one post record as four string fields: id, name, level code and display order. Its
 * constructors, flag and marker string follow the same pattern as EmployeeInfo.
 * getHeadshipLevelName maps the level code to its Chinese label.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;

public class Headship implements Serializable {
    public static String INIT_STR = "^.^.^.^";
    /**
     * Set to "0" by the no-argument constructor and to "1" by the String constructor; no setter
     * changes it.
     */
    private String initStrFlag = ""; // 初始化字符串标志(0：表示空字符串，1：表示INIT_STR)
    private String headshipId = ""; // 职务标识
    private String headshipName = ""; // 职务名称
    /**
     * Holds one of the HEADSHIPLEVEL codes below; any other value gets an empty name.
     */
    private String headshipLevel = ""; // 适用机构
    private String headshipOrder = ""; // 显示顺序

    /**
     * Level codes tested in order by getHeadshipLevelName.
     */
    public static final String HEADSHIPLEVEL_1 = "1"; // 监事会
    public static final String HEADSHIPLEVEL_2 = "2"; // 公司级
    public static final String HEADSHIPLEVEL_3 = "3"; // 机构部门级
    public static final String HEADSHIPLEVEL_4 = "4"; // 处级

    public Headship() {
        initStrFlag = "0";
    }

    /**
     * Copies initStr into all four data fields and sets the flag to "1", even when initStr is
     * empty or null.
     */
    public Headship(String initStr) {
        initStrFlag = "1";
        headshipId = initStr;
        headshipName = initStr;
        headshipLevel = initStr;
        headshipOrder = initStr;
    }

    public String getInitStrFlag() {
        return initStrFlag;
    }

    public void setHeadshipId(String value) {
        headshipId = value;
    }

    public void setHeadshipName(String value) {
        headshipName = value;
    }

    public void setHeadshipLevel(String value) {
        headshipLevel = value;
    }

    public void setHeadshipOrder(String value) {
        headshipOrder = value;
    }

    public String getHeadshipId() {
        return headshipId;
    }

    public String getHeadshipName() {
        return headshipName;
    }

    public String getHeadshipLevel() {
        return headshipLevel;
    }

    public String getHeadshipOrder() {
        return headshipOrder;
    }

    // 获得适用机构名称
    public String getHeadshipLevelName() {
        // Compares the stored level against each code in turn and returns on the first match.
        // Example: level "3" fails the first two tests and returns 机构部门级. A null level throws
        // NullPointerException, since equals is called on it.
        if (headshipLevel.equals(Headship.HEADSHIPLEVEL_1)) {
            return "监事会";
        } else if (headshipLevel.equals(Headship.HEADSHIPLEVEL_2)) {
            return "公司级";
        } else if (headshipLevel.equals(Headship.HEADSHIPLEVEL_3)) {
            return "机构部门级";
        } else if (headshipLevel.equals(Headship.HEADSHIPLEVEL_4)) {
            return "处级";
        } else {
            return "";
        }
    }
}
