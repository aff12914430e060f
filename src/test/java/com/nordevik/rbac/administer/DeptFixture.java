/*
 * Builds data for the administer tests through the administer classes' own create methods and
 * turns their listings into text for comparison. uniq makes ids from the clock and a counter;
 * newDeptId draws random four-digit ids until one is unused in the database and not yet handed out
 * in this run. system() creates one system the first time and returns that same id on later calls,
 * so all test classes share it. values, sorted and join render lists as comma-joined strings,
 * which lets a test compare a whole list in one assertEquals.
 */
package com.nordevik.rbac.administer;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DeptAccredit;
import com.nordevik.rbac.DAO.DeptAccreditList;
import com.nordevik.rbac.DAO.DeptRoleInfo;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.rbac.DAO.DeptUserGroup;
import com.nordevik.rbac.DAO.Dimension;
import com.nordevik.rbac.DAO.DimensionDAO;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.DAO.RoleInheritor;
import com.nordevik.rbac.DAO.RoleInheritorList;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.helper.OperationUnderObject;

/** Data for the department administer tests, made through the administer classes' own create methods. */
public class DeptFixture {
    /**
     * Raised on each uniq call, so two calls in the same millisecond still differ.
     */
    private static int counter = 0;
    /**
     * Ids handed out in this run, so two calls never return the same id before either has a row.
     */
    private static Set handedOut = new HashSet();
    /**
     * Cached by system(); null until the first call creates the system.
     */
    private static String systemId;

    static synchronized String uniq() {
        return System.currentTimeMillis() + "" + (counter++);
    }

    /** A four-digit department id (the id generators need four) that no row of the shared database uses yet. */
    static synchronized String newDeptId() throws Exception {
        // A pooled connection, released in the finally block even when a query throws.
        DbConnection db = new DbConnection();
        Connection conn = db.connectByPool();
        try {
            // Counts rows in any of the six department-bearing tables that use the candidate id.
            PreparedStatement pstmt = conn.prepareStatement("select count(*) from (select deptId from t_UserBasicInfo"
                    + " union all select deptId from t_DeptRoleInfo union all select deptId from t_DeptUserGroup"
                    + " union all select deptId from t_DataObject union all select deptId from t_DataObjectOfDept"
                    + " union all select deptId from t_DeptAccredit) X where deptId=?");
            Random random = new Random();
            while (true) {
                // nextInt(7000) gives 0..6999, so ids run from 1000 to 7999 and always have four
                // digits.
                String deptId = String.valueOf(1000 + random.nextInt(7000));
                pstmt.setString(1, deptId);
                ResultSet rs = pstmt.executeQuery();
                rs.next();
                // add returns false for an id already handed out, and the loop then draws again.
                if (rs.getInt(1) == 0 && handedOut.add(deptId)) {
                    pstmt.close();
                    return deptId;
                }
            }
        } finally {
            db.close(conn);
        }
    }

    /**
     * One system for all the tests of a run: SystemAdmin numbers systems by the text max of systemId,
     * and the ids of roles, processes and types need it two digits long, so systems are kept few.
     */
    static synchronized String system() throws Exception {
        // Synchronized with the null test, so only the first caller creates the system.
        if (systemId == null) {
            SystemInfo systemInfo = new SystemInfo();
            systemInfo.setSystemName("deptSys" + uniq());
            new SystemAdmin().createSystem(systemInfo);
            systemId = systemInfo.getSystemId();
        }
        return systemId;
    }

    /**
     * Tests expect the user name "n" + userId and the department name "dept" + deptId.
     */
    static String user(String deptId) throws Exception {
        UserBasicInfo userBasicInfo = new UserBasicInfo();
        String userId = "ua" + uniq();
        userBasicInfo.setUserId(userId);
        userBasicInfo.setUserName("n" + userId);
        userBasicInfo.setDeptId(deptId);
        userBasicInfo.setDeptName("dept" + deptId);
        userBasicInfo.setState("1");
        new UserAdmin().createUser(userBasicInfo);
        return userId;
    }

    /**
     * createRole sets the role id on the bean.
     */
    static String sysRole(String systemId) throws Exception {
        SysRoleInfo sysRoleInfo = new SysRoleInfo();
        sysRoleInfo.setSystemId(systemId);
        sysRoleInfo.setRoleName("r" + uniq());
        new RoleAdmin().createRole(sysRoleInfo);
        return sysRoleInfo.getRoleId();
    }

    /**
     * Only role ids are filled; each id goes to setSysRoleInfos once.
     */
    static SysRoleInfoList sysRoles(String[] roleIds) {
        SysRoleInfoList list = new SysRoleInfoList();
        for (int i = 0; i < roleIds.length; i++) {
            SysRoleInfo sysRoleInfo = new SysRoleInfo();
            sysRoleInfo.setRoleId(roleIds[i]);
            list.setSysRoleInfos(sysRoleInfo);
        }
        return list;
    }

    static String process(String systemId) throws Exception {
        ProcessInfo processInfo = new ProcessInfo();
        processInfo.setSystemId(systemId);
        processInfo.setProcessName("p" + uniq());
        new ProcessAdmin().createProcess(processInfo);
        return processInfo.getProcessId();
    }

    /** n permissions of the process, as the permission page posts them; returns their ids in order. */
    static String[] permissions(String processId, int n) throws Exception {
        // All permissions share object "obj" with operations op0..op(n-1) and names
        // perm0..perm(n-1), the names tests assert on.
        OperationUnderObject operationUnderObject = new OperationUnderObject();
        for (int i = 0; i < n; i++) {
            OperationUnderObject.Item item = operationUnderObject.getItemInstance();
            item.setProcessId(processId);
            item.setObjectId("obj");
            item.setOperationId("op" + i);
            item.setPermissionName("perm" + i);
            operationUnderObject.addItem(item);
        }
        new PermissionAdmin().createPermission(operationUnderObject);
        // Ids are read back from the process listing, which for a fresh process holds only these
        // permissions; the array is sized by that listing, not by n.
        ArrayList list = new PermissionAdmin().getPermissionInfo(processId).getPermissionInfos();
        String[] ids = new String[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((PermissionInfo) list.get(i)).getPermissionId();
        }
        return ids;
    }

    /**
     * Only process and permission ids are filled, as RoleAdmin's add and delete calls here use
     * them.
     */
    static PermissionInfoList permissionList(String processId, String[] permissionIds) {
        PermissionInfoList list = new PermissionInfoList();
        for (int i = 0; i < permissionIds.length; i++) {
            PermissionInfo permissionInfo = new PermissionInfo();
            permissionInfo.setProcessId(processId);
            permissionInfo.setPermissionId(permissionIds[i]);
            list.setPermissionInfos(permissionInfo);
        }
        return list;
    }

    /** Every role of roleIds granted to every department of deptIds. */
    static DeptAccreditList deptAccredits(String systemId, String[] deptIds, String[] roleIds) {
        // One bean per pair: 3 departments and 1 role give 3 grants.
        DeptAccreditList list = new DeptAccreditList();
        for (int i = 0; i < deptIds.length; i++) {
            for (int j = 0; j < roleIds.length; j++) {
                DeptAccredit deptAccredit = new DeptAccredit();
                deptAccredit.setDeptId(deptIds[i]);
                deptAccredit.setRoleId(roleIds[j]);
                deptAccredit.setSystemId(systemId);
                list.setDeptAccredits(deptAccredit);
            }
        }
        return list;
    }

    /** A department role inheriting the system roles sysRoleIds of systemId; returns its id. */
    static String deptRole(String deptId, String systemId, String[] sysRoleIds) throws Exception {
        DeptRoleInfo deptRoleInfo = new DeptRoleInfo();
        deptRoleInfo.setDeptId(deptId);
        deptRoleInfo.setRoleName("dr" + uniq());
        deptRoleInfo.setDescribe("d");
        RoleInheritorList inheritors = new RoleInheritorList();
        // One inheritor row per system role, each carrying the department and the system.
        for (int i = 0; i < sysRoleIds.length; i++) {
            RoleInheritor inheritor = new RoleInheritor();
            inheritor.setDeptId(deptId);
            inheritor.setSysRoleId(sysRoleIds[i]);
            inheritor.setSystemId(systemId);
            inheritors.setRoleInheritors(inheritor);
        }
        new DeptRoleAdmin().createDeptRole(deptRoleInfo, inheritors);
        return deptRoleInfo.getRoleId();
    }

    /** A department user group holding the department roles deptRoleIds; returns its id. */
    static String group(String deptId, String[] deptRoleIds) throws Exception {
        DeptUserGroup group = new DeptUserGroup();
        group.setDeptId(deptId);
        group.setGroupName("g" + uniq());
        // The roles go in as DeptUserAccredit beans whose deptRoleId is set.
        new DeptGroupAdmin().createDeptGroup(group, accredits("setDeptRoleId", deptRoleIds));
        return group.getGroupId();
    }

    /** One DeptUserAccredit per value, given to the setter named (setUserId, setDeptRoleId). */
    static DeptUserAccreditList accredits(String setter, String[] values) throws Exception {
        DeptUserAccreditList list = new DeptUserAccreditList();
        for (int i = 0; i < values.length; i++) {
            DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
            // The setter is found by name at run time; a wrong name throws NoSuchMethodException
            // from getMethod.
            DeptUserAccredit.class.getMethod(setter, new Class[] {String.class}).invoke(deptUserAccredit, new Object[] {values[i]});
            list.setDeptUserAccredits(deptUserAccredit);
        }
        return list;
    }

    /** The system roles the user holds (t_UserAccredit), sorted. */
    static String heldRoles(String userId) throws Exception {
        // Sorted so the result does not depend on listing order.
        return values(new UserAdmin().getRoleUnderUser(userId).getItemList(), "getRoleId", true);
    }

    /** Dimensions with ids prefix+"1" .. prefix+n, so they sort in that order. */
    static String[] dimensions(String prefix, int n) throws Exception {
        String[] ids = new String[n];
        for (int i = 0; i < n; i++) {
            Dimension dimension = new Dimension();
            // Tests ask for two or three, so the ids end in single digits and sort in creation
            // order.
            ids[i] = prefix + (i + 1);
            dimension.setDimensionId(ids[i]);
            dimension.setDimensionName("name" + ids[i]);
            dimension.setDimensionEngName("eng" + ids[i]);
            // Dimensions are made with systemId "sys", not the run's system.
            dimension.setSystemId("sys");
            new DimensionDAO().createDimension(dimension);
        }
        return ids;
    }

    /** The getter's values of the beans of list, joined with ",", in list order (sorted if sort). */
    static String values(ArrayList list, String getter, boolean sort) throws Exception {
        ArrayList values = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // The getter is looked up on each element's own class, so any bean with that getter
            // works.
            Method method = list.get(i).getClass().getMethod(getter, new Class[0]);
            values.add(method.invoke(list.get(i), new Object[0]));
        }
        if (sort) {
            // Natural ordering, so the values must be mutually comparable, such as all strings.
            Collections.sort(values);
        }
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            // An empty list gives "", and ["a", "b"] gives "a,b"; a null value is written as
            // "null".
            joined.append(i > 0 ? "," : "").append(values.get(i));
        }
        return joined.toString();
    }

    static String values(ArrayList list, String getter) throws Exception {
        return values(list, getter, false);
    }

    static String sorted(String[] values) {
        // Sorts a clone so the caller's array keeps its order.
        String[] copy = (String[]) values.clone();
        java.util.Arrays.sort(copy);
        return join(copy);
    }

    static String join(String[] values) {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            joined.append(i > 0 ? "," : "").append(values[i]);
        }
        return joined.toString();
    }
}
