/*
 * Holds one operation record as five strings: an operation id, a name, an object id, a description
 * and a remark. Each field has a plain getter and setter and carries no validation, so any value,
 * including null, is stored as given. Being Serializable, an instance can be written and read back
 * with standard Java serialization.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class OperationInfo implements Serializable
{
    private String operationId;  
    private String oprationName;  
    private String objectId;  
    private String describe;  
    private String remark; 

    /**
     * Every field starts as an empty string, so a new instance returns empty strings rather than
     * null until a setter stores something else.
     */
    public OperationInfo()
    {
    	operationId = "";
    	oprationName = "";
    	objectId = "";
    	describe = "";
    	remark = "";
    }

    public void setOperationId(String operationId)
    {
        this.operationId = operationId;
    }

    public void setOprationName(String oprationName)
    {
        this.oprationName = oprationName;
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    public void setDescribe(String describe)
    {
        this.describe = describe;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getOperationId()
    {
        return operationId;
    }

    public String getOprationName()
    {
        return oprationName;
    }

    public String getObjectId()
    {
        return objectId;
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
