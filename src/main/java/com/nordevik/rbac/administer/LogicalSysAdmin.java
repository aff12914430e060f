/*
 * Empty class that defines only a no-argument constructor.
 */
package com.nordevik.rbac.administer;

public class LogicalSysAdmin {
    /**
     * 构造函数
     */
    public LogicalSysAdmin() {
    }
}
