/*
 * Holds one mapping row's values as strings, with a flag recording which constructor built it. The
 * no-argument constructor sets the flag to "0" and leaves the value fields empty; the one-argument
 * constructor sets "1" and fills all six value fields with the given value, so later code can
 * compare each field against that value to see which were set afterwards.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DataObjectMap implements Serializable {

    public static String INIT_STR = "^.^.^.^";
    private String initStrFlag = "";
    private String serialNo = "";
    private String dataObjectId = "";
    private String dimensionId = "";
    private String dimensionName = "";
    private String value = "";
    private String expression = "";

    //空构造器,初始化initStrFlag
    public DataObjectMap() {
        initStrFlag = "0";
    }

    //初始化构造器,初始化initStrFlag
    public DataObjectMap(String initValue) {
        initStrFlag = "1";
        serialNo = initValue;
        dataObjectId = initValue;
        dimensionId = initValue;
        dimensionName = initValue;
        value = initValue;
        expression = initValue;
    }

    public String getInitStrFlag() {
        return initStrFlag;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setDataObjectId(String dataObjectId) {
        this.dataObjectId = dataObjectId;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public String getDataObjectId() {
        return this.dataObjectId;
    }

    public String getDimensionId() {
        return this.dimensionId;
    }

    public String getDimensionName() {
        return this.dimensionName;
    }

    public String getValue() {
        return this.value;
    }

    public String getExpression() {
        return this.expression;
    }
}
