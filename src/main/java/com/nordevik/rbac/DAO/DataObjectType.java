/*
 * Holds one t_DataObjectType row as three strings plus a flag naming the constructor used; the
 * DAO's update builder reads that flag to choose between writing every column or only those
 * changed away from INIT_STR.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DataObjectType implements Serializable {

    public static  String INIT_STR="^.^.^.^";
    private  String initStrFlag="";

    private  String typeId="";
    private  String typeName="";
    private  String systemId="";

    public DataObjectType() {
        this.initStrFlag="0";
    }

    /**
     * Passing INIT_STR fills every field with that marker, so a flag-"1" update writes only the
     * fields set afterwards.
     */
    public DataObjectType(String initString) {
        this.initStrFlag="1";
        this.typeId=initString;
        this.typeName=initString;
        this.systemId=initString;
    }
    public  String getInitStrFlag() {
        return this.initStrFlag;
    }

    public  void setTypeId(String typeId) {
        this.typeId=typeId;
    }
    public  void setTypeName(String typeName) {
        this.typeName=typeName;
    }
    public  void setSystemId(String systemId) {
        this.systemId=systemId;
    }

    public  String getTypeId() {
        return (this.typeId);
    }
    public  String getTypeName() {
        return (this.typeName);
    }
    public  String getSystemId() {
        return (this.systemId);
    }
}
