/*
 * Models a two-level report of roles and the permissions each role holds. RoleItem and its
 * PermissionItem are non-static inner classes. Each is obtained from its parent's factory and
 * attached with the parent's add method. Lists are created in constructors and returned live.
 * String fields default to empty strings, and rowspan is stored as given.
 */
package com.nordevik.rbac.administer.helper;

import java.util.ArrayList;

/**
 * RolePermissionReport:角色权限报表。
 */

public class RolePermissionReport {
    //构造子
    public RolePermissionReport() {
        // Creating the list here lets addRoleItem run on a fresh report without a null check.
        roleItemList = new ArrayList();
    }//end

    /**
     * The returned role is bound to this report but not added until addRoleItem is called.
     */
    public RoleItem getRoleItemInstance() {
        return new RoleItem();
    }//end

    public void addRoleItem(RoleItem roleItem) {
        // Appends in call order with no duplicate check.
        roleItemList.add(roleItem);
    }//end

    public ArrayList getRoleItemList() {
        // Returns the live list, not a copy.
        return roleItemList;
    }//end

    /**
     * RoleItem:角色项。
     */
    public class RoleItem {
        //构造子
        public RoleItem() {
            // Each role starts with an empty permission list.
            permissionItemList = new ArrayList();
        }//end

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }//end

        public String getRoleId() {
            return roleId;
        }//end

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }//end

        public String getRoleName() {
            return roleName;
        }//end

        public void setDescribe(String describe) {
            this.describe = describe;
        }//end

        public String getDescribe() {
            return describe;
        }//end

        public void setRemark(String remark) {
            this.remark = remark;
        }//end

        public String getRemark() {
            return remark;
        }//end

        public void setRowspan(String rowspan) {
            this.rowspan = rowspan;
        }//end

        public String getRowspan() {
            return rowspan;
        }//end

        public PermissionItem getPermissionItemInstance() {
            // The new permission is bound to this role item; attach it with addPermissionItem.
            return new PermissionItem();
        }//end

        public void addPermissionItem(PermissionItem permissionItem) {
            permissionItemList.add(permissionItem);
        }//end

        public ArrayList getPermissionItem() {
            // Returns this role's whole live permission list, not a single item.
            return permissionItemList;
        }//end

        public class PermissionItem {
            public void setPermissionId(String permissionId) {
                this.permissionId = permissionId;
            }//end

            public String getPermissionId() {
                return permissionId;
            }//end

            public void setPermissionName(String permissionName) {
                this.permissionName = permissionName;
            }//end

            public String getPermissionName() {
                return permissionName;
            }//end

            /////////////////全局变量声明////////////////////////
            private String permissionId = "";//权限编号
            /**
             * Both fields default to empty strings, so unset values read as "" rather than null.
             */
            private String permissionName = "";//权限名称
        }//end
        /////////////////全局变量声明////////////////////////
        private String roleId = "";//角色编号
        private String roleName = "";//角色名称
        private String describe = "";//描述
        private String remark = "";//备注
        /**
         * Kept as text and not computed here from the permission count.
         */
        private String rowspan = "";//行跨度
        private ArrayList permissionItemList;//权限项列表
    }//end class
    ///////////////////全局变量声明///////////////////////////
    private ArrayList roleItemList;//角色项列表
}//end class
