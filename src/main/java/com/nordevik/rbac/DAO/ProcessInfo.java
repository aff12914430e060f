/*
 * Holds one system function record as five string fields, each starting as an empty string, with
 * plain getters and setters and no checks. A setter given null stores null, so the empty-string
 * default holds only until a setter is called. The class implements Serializable, so instances can
 * be written with Java serialization.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * 系统功能信息类
 */
public class ProcessInfo implements Serializable {

    private String processId = "";
    private String processName = "";
    private String systemId = "";
    private String describe = "";
    private String remark = "";

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getRemark() {
        return remark;
    }
}
