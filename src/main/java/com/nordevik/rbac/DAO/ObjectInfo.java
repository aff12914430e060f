/*
 * Holds one row of the object definition table as five strings: an id, a name, a process id, a
 * description and a remark, each with a plain getter and setter. ObjectInfoDAO fills it field by
 * field from query results and reads it back to bind statement parameters.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class ObjectInfo implements Serializable
{
    private String objectId;
    private String objectName;
    private String processId;
    private String describe;
    private String remark;

    /**
     * Every field starts as an empty string, and ObjectInfoDAO's row mapping skips null columns,
     * so a loaded object keeps an empty string wherever the database held null.
     */
    public ObjectInfo()
    {
        objectId = "";
        objectName = "";
        processId = "";
        describe = "";
        remark = "";
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName)
    {
        this.objectName = objectName;
    }

    public void setProcessId(String processId)
    {
        this.processId = processId;
    }

    public void setDescribe(String describe)
    {
        this.describe = describe;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public String getObjectName()
    {
        return objectName;
    }

    public String getProcessId()
    {
        return processId;
    }

    public String getDescribe()
    {
        return describe;
    }

    public String getRemark()
    {
        return remark;
    }
}
