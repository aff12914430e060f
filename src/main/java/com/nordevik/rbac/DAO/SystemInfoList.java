/*
 * Collects SystemInfo objects filled by the DAO's list query, keeping them in the order they were
 * added.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemInfoList implements Serializable {
    //系统定义表记录集
    private ArrayList systemInfos = new ArrayList();

    /**
     * Each call appends one entry rather than replacing the list.
     */
    public void setSystemInfos(SystemInfo systemInfo) {
        this.systemInfos.add(systemInfo);
    }
    public ArrayList getSystemInfos() {
        return systemInfos;
    }

}
