/*
 * Serializable holder for a dimension's id, name, English name and system id. The init flag
 * records which constructor made the object: "0" when every field starts as an empty string, "1"
 * when every field was filled from one value.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class Dimension implements Serializable {

    public static String INIT_STR = "^.^.^.^";

    private String initStrFlag;

    private String dimensionId;

    private String dimensionName;

    private String dimensionEngName;

    private String systemId;

    public Dimension() {
        initStrFlag = "0";
        dimensionId = "";
        dimensionName = "";
        dimensionEngName = "";
        systemId = "";
    }

    /**
     * Passing INIT_STR gives an object whose every field holds the marker. Setters can then
     * replace just the fields to change, and the flag stays "1".
     */
    public Dimension(String value) {
        initStrFlag = "1";
        dimensionId = value;
        dimensionName = value;
        dimensionEngName = value;
        systemId = value;
    }

    public String getInitStrFlag() {
        return initStrFlag;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public void setDimensionEngName(String dimensionEngName) {
        this.dimensionEngName = dimensionEngName;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getDimensionId() {
        return dimensionId;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public String getDimensionEngName() {
        return dimensionEngName;
    }

    public String getSystemId() {
        return systemId;
    }
}
