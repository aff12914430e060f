package com.nordevik.rbac;

import java.util.ArrayList;

import com.nordevik.rbac.DAO.ObjectInfo;
import com.nordevik.rbac.DAO.OperationInfo;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.administer.ObjectAdmin;
import com.nordevik.rbac.administer.OperationAdmin;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.ProcessAdmin;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.administer.helper.OperationUnderObject;

/**
 * Data for the runtime API tests, made through the administer classes as the console makes it.
 * Names and ids carry this run's RUN suffix.
 */
public class RbacFixture {
    public static final String RUN = String.valueOf(System.currentTimeMillis());
    private static int users = 0;

    /** the first system (created when there is none): its id stays two characters long */
    public static String system() throws Exception {
        SystemAdmin admin = new SystemAdmin();
        ArrayList list = admin.getSystem().getSystemInfos();
        if (list.isEmpty()) {
            SystemInfo system = new SystemInfo();
            system.setSystemName("system" + RUN);
            admin.createSystem(system);
            return system.getSystemId();
        }
        return ((SystemInfo) list.get(0)).getSystemId();
    }

    public static String process(String systemId) throws Exception {
        ProcessInfo process = new ProcessInfo();
        process.setSystemId(systemId);
        process.setProcessName("process" + RUN);
        new ProcessAdmin().createProcess(process);
        return process.getProcessId();
    }

    /** one object of a new process, with n operations on it and a permission for each */
    public static PermissionInfo[] permissions(String systemId, int n) throws Exception {
        String processId = process(systemId);
        ObjectInfo object = new ObjectInfo();
        object.setProcessId(processId);
        object.setObjectName("object" + RUN);
        new ObjectAdmin().createObject(object);
        OperationUnderObject items = new OperationUnderObject();
        for (int i = 0; i < n; i++) {
            OperationInfo operation = new OperationInfo();
            operation.setObjectId(object.getObjectId());
            operation.setOprationName("operation" + i);
            new OperationAdmin().createOperation(object.getObjectId(), operation);
            OperationUnderObject.Item item = items.getItemInstance();
            item.setProcessId(processId);
            item.setObjectId(object.getObjectId());
            item.setObjectName(object.getObjectName());
            item.setOperationId(operation.getOperationId());
            item.setOperationName("operation" + i);
            item.setPermissionName("permission" + i + "_" + RUN);
            items.addItem(item);
        }
        new PermissionAdmin().createPermission(items);
        return (PermissionInfo[]) new PermissionAdmin().getPermissionInfo(processId).getPermissionInfos()
                .toArray(new PermissionInfo[0]);
    }

    /** a user (createUser), then given unique biz, OA and HR ids (updateUser, as the console does) */
    public static UserBasicInfo user(String deptId) throws Exception {
        String userId = "u" + (++users) + "_" + RUN;
        UserBasicInfo user = new UserBasicInfo();
        user.setUserId(userId);
        user.setUserName("name" + userId);
        user.setDeptId(deptId);
        user.setDeptName("dept" + deptId);
        user.setEmployeeId("e" + userId);
        user.setState("1");
        UserAdmin admin = new UserAdmin();
        admin.createUser(user);
        user.setEmailUserId(userId);
        user.setBizUserId("b" + userId);
        // numeric, as createUser takes max(oaUserId)+1; ending in 0, so that max+1 never takes it
        user.setOaUserId("1" + dept(users).substring(1) + "0");
        user.setHrUserId("h" + userId);
        admin.updateUser(user);
        return user;
    }

    /** a nine-digit number of this run (createUser needs numeric department ids) */
    public static String dept(int n) {
        return String.valueOf(100000000L + (Long.parseLong(RUN) * 10 + n) % 900000000L);
    }

    /** gives the user the permissions through a new role of their system */
    public static void grant(UserBasicInfo user, PermissionInfo[] permissions) throws Exception {
        String processId = permissions[0].getProcessId();
        SysRoleInfo role = new SysRoleInfo();
        role.setSystemId(processId.substring(0, processId.indexOf('_')));
        role.setRoleName("role" + RUN);
        new RoleAdmin().createRole(role);
        PermissionInfoList list = new PermissionInfoList();
        for (int i = 0; i < permissions.length; i++) {
            list.setPermissionInfos(permissions[i]);
        }
        new RoleAdmin().addPermission(role.getRoleId(), list);
        SysRoleInfoList roles = new SysRoleInfoList();
        roles.setSysRoleInfos(role);
        new UserAdmin().accreditRole(user.getUserId(), roles);
    }

    /** [a] or [a, b] */
    public static ArrayList list(String a, String b) {
        ArrayList list = new ArrayList();
        list.add(a);
        if (b != null) {
            list.add(b);
        }
        return list;
    }

    public static ArrayList ids(UserBasicInfoList list) {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < list.getUserBasicInfos().size(); i++) {
            ids.add(((UserBasicInfo) list.getUserBasicInfos().get(i)).getUserId());
        }
        return ids;
    }
}
