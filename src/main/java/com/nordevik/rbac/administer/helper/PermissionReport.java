/*
 * Models a three-level permission report: a list of users, each with a list of business processes,
 * each with a list of permissions on data objects. Each level is a non-static inner class, so a
 * child is created only through its parent's get...Instance factory. It must then be attached with
 * the matching add method, because the factory alone does not attach it. Lists are created in
 * constructors and returned as the live objects. Rowspan strings at the user and process levels
 * are stored as given; nothing here derives them from list sizes.
 */
package com.nordevik.rbac.administer.helper;

import java.util.ArrayList;

/**
 * PermissionReport:权限报表。
 */

public class PermissionReport {
    //构造子
    public PermissionReport() {
        // Creating the list here lets addUserItem run on a fresh report without a null check.
        userItemList = new ArrayList();
    }//end

    /**
     * The returned item is bound to this report as its enclosing instance but is not yet in the
     * list.
     */
    public UserItem getUserItemInstance() {
        return new UserItem();
    }//end

    public void addUserItem(UserItem userItem) {
        // Appends in call order; no check for a repeated userId.
        userItemList.add(userItem);
    }//end

    public ArrayList getUserItemList() {
        // Returns the live list, so edits through it change the report.
        return userItemList;
    }//end

    /**
     * UserItem:用户项。
     */
    public class UserItem {
        //构造子
        public UserItem() {
            // Each user item starts with an empty process list.
            processItemList = new ArrayList();
        }//end

        public void setUserId(String userId) {
            this.userId = userId;
        }//end

        public String getUserId() {
            return userId;
        }//end

        public void setUserName(String userName) {
            this.userName = userName;
        }//end

        public String getUserName() {
            return userName;
        }//end

        public void setRowspan(String rowspan) {
            this.rowspan = rowspan;
        }//end

        public String getRowspan() {
            return rowspan;
        }//end

        /**
         * The new process item is bound to this user item; attach it with addProcessItem.
         */
        public ProcessItem getProcessItemInstance() {
            return new ProcessItem();
        }//end

        public void addProcessItem(ProcessItem processItem) {
            processItemList.add(processItem);
        }//end

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList getProcessItemList() {
            return processItemList;
        }//end

        /**
         * ProcessItem:业务过程项。
         */
        public class ProcessItem {
            //构造子
            public ProcessItem() {
                // Each process item starts with an empty permission list.
                permissionItemList = new ArrayList();
            }//end

            public void setProcessId(String processId) {
                this.processId = processId;
            }//end

            public String getProcessId() {
                return processId;
            }//end

            public void setProcessName(String processName) {
                this.processName = processName;
            }//end

            public String getProcessName() {
                return processName;
            }//end

            public void setRowspan(String rowspan) {
                this.rowspan = rowspan;
            }//end

            public String getRowspan() {
                return rowspan;
            }//end

            /**
             * The new permission item is bound to this process item, which is itself bound to its
             * user item. Creating one elsewhere needs an explicit outer instance, e.g.
             * processItem.new PermissionItem().
             */
            public PermissionItem getPermissionItemInstance() {
                return new PermissionItem();
            }//end

            public void addPermissionItem(PermissionItem permissionItem) {
                permissionItemList.add(permissionItem);
            }//end

            /**
             * Returns the live list, so adding through it has the same effect as
             * addPermissionItem.
             */
            public ArrayList getPermissionItemList() {
                return permissionItemList;
            }//end

            /**
             * PermissionItem:权限项。
             */
            public class PermissionItem {
                public void setPermissionName(String permissionName) {
                    this.permissionName = permissionName;
                }//end

                public String getPermissionName() {
                    return permissionName;
                }//end

                public void setPermissionId(String permissionId) {
                    this.permissionId = permissionId;
                }//end

                public String getPermissionId() {
                    return permissionId;
                }//end

                public void setDataObjectName(String dataObjectName) {
                    this.dataObjectName = dataObjectName;
                }//end

                public String getDataObjectName() {
                    return dataObjectName;
                }//end

                public void setDataObjectId(String dataObjectId) {
                    this.dataObjectId = dataObjectId;
                }//end

                public String getDataObjectId() {
                    return dataObjectId;
                }//end

                /////////////////全局变量声明///////////////////////
                private String permissionName = "";//权限名称
                /**
                 * All four fields default to empty strings, so unset values read as "" rather than
                 * null.
                 */
                private String dataObjectName = "";//数据对象名称
                private String permissionId = "";//权限编号
                private String dataObjectId = "";//数据对象编号
            }//end class
            /////////////////全局变量声明///////////////////////
            private String processId = "";//业务过程编号
            private String processName = "";//业务过程名称
            /**
             * Kept as text and never computed here from the permission count.
             */
            private String rowspan = "";//行跨度
            private ArrayList permissionItemList;//权限项列表
        }//end class
        /////////////////////全局变量声明///////////////////////
        private String userId = "";//用户编号
        private String userName = "";//用户名称
        private String rowspan = "";//行跨度
        private ArrayList processItemList;//业务过程项列表
    }//end class
    /////////////////////////全局变量声明////////////////////////
    private ArrayList userItemList;//用户项列表
}//end class
