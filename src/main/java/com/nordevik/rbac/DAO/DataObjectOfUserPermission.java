/*
 * Holds one row linking a user, a permission and a data object, with display names, a relation and
 * a type name alongside the ids. Every field is a String that starts as "".
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * 数据对象,用户,权限映射表记录
 *
 */
public class DataObjectOfUserPermission implements Serializable
{
    public static String INIT_STR = "^.^.^.^";

    /**
     * "0" after the no-argument constructor and "1" after the initValue one, and no setter changes
     * it. This matches the "0"/"1" flag that DataObjectMapDAO reads on DataObjectMap to pick a
     * full or partial update.
     */
    private String initStrFlag = "";

    private String userId = "";
    private String userName = "";
    private String permissionId = "";
    private String permissionName = "";
    private String dataObjectId = "";
    private String dataObjectName = "";
    private String relation = "";
    private String typeName = "";

    public DataObjectOfUserPermission()
    {
        this.initStrFlag = "0";
    }

    /**
     * Only userId, permissionId, dataObjectId and relation take initValue; the name fields and
     * typeName stay "". Passing INIT_STR fills those four fields with it.
     */
    public DataObjectOfUserPermission(String initValue)
    {
        this.initStrFlag = "1";

        this.userId = initValue;
        this.permissionId = initValue;
        this.dataObjectId = initValue;
        this.relation = initValue;
    }

    public java.lang.String getInitStrFlag()
    {
        return initStrFlag;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setPermissionId(String permissionId)
    {
        this.permissionId = permissionId;
    }

    public void setPermissionName(String permissionName)
    {
        this.permissionName = permissionName;
    }

    public void setDataObjectId(String dataObjectId)
    {
        this.dataObjectId = dataObjectId;
    }

    public void setDataObjectName(String dataObjectName)
    {
        this.dataObjectName = dataObjectName;
    }

    public void setRelation(String relation)
    {
        this.relation = relation;
    }

    public java.lang.String getUserId()
    {
        return userId;
    }

    public java.lang.String getUserName()
    {
        return userName;
    }

    public java.lang.String getPermissionId()
    {
        return permissionId;
    }

    public java.lang.String getPermissionName()
    {
        return permissionName;
    }
    public java.lang.String getDataObjectId()
    {
        return dataObjectId;
    }

    public java.lang.String getDataObjectName()
    {
        return dataObjectName;
    }


    public java.lang.String getRelation()
    {
        return relation;
    }
}
