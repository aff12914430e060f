/*
 * Holds the UserPermission entities that the DAO's multi-row load appends one per result row,
 * keeping them in the order read, and hands back the underlying list itself rather than a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户许可列表
 */
public class UserPermissionList
                   implements Serializable {

    /** 用户许可等 */
    private ArrayList userPermissions = new ArrayList<>();

    /**
     * 向列表中添加用户许可
     * @param userPermission 参数
     */
    public void setUserPermissions( UserPermission userPermission ) {
        userPermissions.add( userPermission );
    }

    /**
     * 返回用户许可列表
     * @return 返回用户许可集列表
     */
    public ArrayList getUserPermissions() {
        return userPermissions;
    }
}
