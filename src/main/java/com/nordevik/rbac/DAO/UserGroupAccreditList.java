/*
 * Collects the rows read by the DAO's list query, in the order they were read.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 功能描述：提供对委托赋权配置结果集的数据方法
 *
 */
public class UserGroupAccreditList implements Serializable {

    private ArrayList userGroupAccredits = new ArrayList(); //初始化，成员变量

    /**
     * <p>功能描述：添加用户组授权实体一集合</p>
     * @param userGroupAccredit UserGroupAccredit
     */
    public void setUserGroupAccredits(UserGroupAccredit userGroupAccredit) {
        // Appends rather than replaces, whatever the setter name says; duplicates are kept.
        this.userGroupAccredits.add(userGroupAccredit);
    }

    /**
     * <p>返回用户组授权实体一集合</p>
     * @return ArrayList
     */
    public ArrayList getUserGroupAccredits() {
        // Returns the live list, not a copy.
        return userGroupAccredits;
    }
}
