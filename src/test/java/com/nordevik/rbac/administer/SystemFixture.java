package com.nordevik.rbac.administer;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.ObjectInfo;
import com.nordevik.rbac.DAO.OperationInfo;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.testutil.Jndi;

/** Data for the system, role and user administer tests, made through the administer classes' create methods. */
public class SystemFixture {
    private static final long BASE = System.currentTimeMillis() / 1000 % 1000000 * 1000;
    private static int count = 0;
    private static String systemId;

    /** a number new on every call of every run (UserAdmin.createUser needs numeric department ids) */
    public static synchronized String id() {
        return String.valueOf(BASE + ++count);
    }

    /** one system per run: SystemAdmin numbers systems 13, 14, ... (12 is the schema's own) and the role and process ids take two digits */
    public static synchronized String system() throws Exception {
        if (systemId == null) {
            Jndi.bind();
            SystemInfo systemInfo = new SystemInfo();
            systemInfo.setSystemName("sys" + id());
            new SystemAdmin().createSystem(systemInfo);
            systemId = systemInfo.getSystemId();
        }
        return systemId;
    }

    public static String user(String deptId, String userName, String state) throws Exception {
        UserBasicInfo user = new UserBasicInfo();
        user.setUserId("ub" + id());
        user.setUserName(userName);
        user.setDeptId(deptId);
        user.setDeptName("dept" + deptId);
        user.setState(state);
        new UserAdmin().createUser(user);
        return user.getUserId();
    }

    public static String role(String roleName) throws Exception {
        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(system());
        role.setRoleName(roleName);
        new RoleAdmin().createRole(role);
        return role.getRoleId();
    }

    public static SysRoleInfoList roles(String[] roleIds) {
        SysRoleInfoList list = new SysRoleInfoList();
        for (int i = 0; i < roleIds.length; i++) {
            SysRoleInfo role = new SysRoleInfo();
            role.setRoleId(roleIds[i]);
            list.setSysRoleInfos(role);
        }
        return list;
    }

    /** a process of the run's system holding one object "obj" and one permission per operation, in id order */
    public static List permissions(String processName, String[] operations) throws Exception {
        ProcessInfo process = new ProcessInfo();
        process.setSystemId(system());
        process.setProcessName(processName);
        new ProcessAdmin().createProcess(process);
        ObjectInfo object = new ObjectInfo();
        object.setProcessId(process.getProcessId());
        object.setObjectName("obj");
        new ObjectAdmin().createObject(object);
        for (int i = 0; i < operations.length; i++) {
            OperationInfo operation = new OperationInfo();
            operation.setObjectId(object.getObjectId());
            operation.setOprationName(operations[i]);
            new OperationAdmin().createOperation(process.getProcessId(), operation);
        }
        PermissionAdmin permissionAdmin = new PermissionAdmin();
        permissionAdmin.createPermission(permissionAdmin.getOperationUnderObject(process.getProcessId(), object.getObjectId()));
        return permissionAdmin.getPermissionInfo(process.getProcessId()).getPermissionInfos();
    }

    /** gives the role the permissions, as RoleCreateAction's AddPermission does */
    public static void grant(String roleId, List permissions) throws Exception {
        PermissionInfoList list = new PermissionInfoList();
        for (int i = 0; i < permissions.size(); i++) {
            list.setPermissionInfos((PermissionInfo) permissions.get(i));
        }
        new RoleAdmin().addPermission(roleId, list);
    }

    /** an insert into a table that no job writes */
    public static void insert(String sql, String[] values) throws Exception {
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            PreparedStatement pstmt = conn.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                pstmt.setString(i + 1, values[i]);
            }
            pstmt.executeUpdate();
            pstmt.close();
        } finally {
            db.close(conn);
        }
    }

    /** the number of rows a one-parameter count query gives */
    public static int count(String sql, String value) throws Exception {
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            PreparedStatement pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, value);
            ResultSet rs = pstmt.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            db.close(conn);
        }
    }

    /** the values of one getter over a list of beans, joined with commas */
    public static String values(List items, String getter) throws Exception {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            Method method = items.get(i).getClass().getMethod(getter, new Class[0]);
            method.setAccessible(true);
            out.append(i == 0 ? "" : ",").append(method.invoke(items.get(i), new Object[0]));
        }
        return out.toString();
    }

    /** the same, over only the beans whose filter getter gives value */
    public static String values(List items, String getter, String filter, String value) throws Exception {
        List kept = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(values(items.subList(i, i + 1), filter))) {
                kept.add(items.get(i));
            }
        }
        return values(kept, getter);
    }
}
