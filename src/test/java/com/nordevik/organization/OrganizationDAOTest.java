/*
 * Runs the same round on six DAOs against the database behind jdbc/rbac: it creates two rows,
 * reads one back, renews it as a whole object, and renews the other from an INIT_STR object with a
 * single field set. It checks that the untouched fields keep their created values, then drops the
 * first row and confirms the second is still found. Keys carry the run suffix S so rows from
 * earlier runs do not clash, and the second row of each table is left in place.
 */
package com.nordevik.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.organization.DAO.*;
import com.nordevik.testutil.Jndi;

/**
 * Each DAO on jdbc/rbac: two rows created, read back, one renewed whole and the other in part
 * (only the fields changed from INIT_STR), then one dropped while the other stays.
 */
public class OrganizationDAOTest {
    /**
     * Run suffix: keys such as "D0"+S and "D1"+S differ from one run to the next.
     */
    static final String S = String.valueOf(System.currentTimeMillis());
    /**
     * A pooled connection opened before all tests and closed after them.
     */
    static Connection keep;

    @BeforeClass
    public static void open() throws Exception {
        Jndi.bind();
        keep = new DbConnection().connectByPool();
    }

    @AfterClass
    public static void close() throws Exception {
        keep.close();
    }

    /**
     * Lets assertDropped call a DAO getter through a lambda that can throw the checked
     * DbException, which a plain Supplier cannot declare.
     */
    interface Lookup {
        Object get() throws DbException;
    }

    /** A dropped row is not found: its get throws rather than handing back an empty object. */
    static void assertDropped(Lookup lookup) {
        try {
            lookup.get();
            // fail throws AssertionError, which is not a DbException, so a row that is still found
            // fails the test.
            fail("a dropped row is still found");
        } catch (DbException expected) {
        }
    }

    @Test
    public void departInfo() throws Exception {
        DepartInfoDAO dao = new DepartInfoDAO();
        // Index 0 and 1 give the keys "D0"+S and "D1"+S, and effect dates on the 1st and 2nd day
        // of the month.
        for (int i = 0; i < 2; i++) {
            DepartInfo d = new DepartInfo();
            d.setSerialNo("D" + i + S);
            d.setDeptName("dept" + i);
            d.setTel("tel" + i);
            d.setEffectDate("2020-01-0" + (i + 1));
            dao.createDepartInfo(d);
        }
        DepartInfo a = dao.getDepartInfo("D0" + S);
        // The date is read back in the same yyyy-MM-dd text form it was given.
        assertEquals("2020-01-01", a.getEffectDate());
        a.setDeptName("renamed");
        dao.renewDepartInfo(a);
        // The INIT_STR object counts as a partial row: after renewal only the fields set below
        // have changed.
        DepartInfo part = new DepartInfo(DepartInfo.INIT_STR);
        part.setSerialNo("D1" + S);
        part.setDeptName("partly");
        dao.renewDepartInfo(part);
        assertEquals("renamed", dao.getDepartInfo("D0" + S).getDeptName());
        DepartInfo b = dao.getDepartInfo("D1" + S);
        // "partly" is the new name, while tel1 and the second day's date survive from create.
        assertEquals("partly tel1 2020-01-02", b.getDeptName() + " " + b.getTel() + " " + b.getEffectDate());
        dao.dropDepartInfo(a);
        assertDropped(() -> dao.getDepartInfo("D0" + S));
        assertEquals("D1" + S, dao.getDepartInfo("D1" + S).getSerialNo());
    }

    @Test
    public void departSectionInfo() throws Exception {
        DepartSectionInfoDAO dao = new DepartSectionInfoDAO();
        for (int i = 0; i < 2; i++) {
            DepartSectionInfo d = new DepartSectionInfo();
            d.setSerialNo("DS" + i + S);
            // Both sections carry the same department serial "D"+S, so a partial renew must leave
            // it unchanged.
            d.setDepartSerialNo("D" + S);
            d.setSectionName("section" + i);
            d.setEffectDate("2020-01-0" + (i + 1));
            dao.createDepartSectionInfo(d);
        }
        DepartSectionInfo a = dao.getDepartSectionInfo("DS0" + S);
        assertEquals("D" + S, a.getDepartSerialNo());
        a.setSectionName("renamed");
        dao.renewDepartSectionInfo(a);
        DepartSectionInfo part = new DepartSectionInfo(DepartSectionInfo.INIT_STR);
        part.setSerialNo("DS1" + S);
        part.setSectionName("partly");
        dao.renewDepartSectionInfo(part);
        assertEquals("renamed", dao.getDepartSectionInfo("DS0" + S).getSectionName());
        DepartSectionInfo b = dao.getDepartSectionInfo("DS1" + S);
        // The section name is new; the department serial and effect date remain as created.
        assertEquals("partly D" + S + " 2020-01-02", b.getSectionName() + " " + b.getDepartSerialNo() + " " + b.getEffectDate());
        dao.dropDepartSectionInfo(a);
        assertDropped(() -> dao.getDepartSectionInfo("DS0" + S));
        assertEquals("DS1" + S, dao.getDepartSectionInfo("DS1" + S).getSerialNo());
    }

    @Test
    public void employeeInfo() throws Exception {
        EmployeeInfoDAO dao = new EmployeeInfoDAO();
        for (int i = 0; i < 2; i++) {
            EmployeeInfo e = new EmployeeInfo();
            e.setSerialNo("E" + i + S);
            e.setEmployeeName("employee" + i);
            e.setMobileTel("mobile" + i);
            e.setBirthday("1980-01-0" + (i + 1));
            dao.createEmployeeInfo(e);
        }
        EmployeeInfo a = dao.getEmployeeInfo("E0" + S);
        assertEquals("1980-01-01", a.getBirthday());
        a.setEmployeeName("renamed");
        dao.renewEmployeeInfo(a);
        EmployeeInfo part = new EmployeeInfo(EmployeeInfo.INIT_STR);
        part.setSerialNo("E1" + S);
        part.setEmployeeName("partly");
        dao.renewEmployeeInfo(part);
        assertEquals("renamed", dao.getEmployeeInfo("E0" + S).getEmployeeName());
        EmployeeInfo b = dao.getEmployeeInfo("E1" + S);
        assertEquals("partly mobile1 1980-01-02", b.getEmployeeName() + " " + b.getMobileTel() + " " + b.getBirthday());
        dao.dropEmployeeInfo(a);
        assertDropped(() -> dao.getEmployeeInfo("E0" + S));
        assertEquals("E1" + S, dao.getEmployeeInfo("E1" + S).getSerialNo());
    }

    @Test
    public void employeeDepart() throws Exception {
        EmployeeDepartDAO dao = new EmployeeDepartDAO();
        for (int i = 0; i < 2; i++) {
            EmployeeDepart e = new EmployeeDepart();
            e.setSerialNo("ED" + i + S);
            e.setEmployeeSerialNo("E" + i + S);
            // Department serials here are "D0" and "D1" without the suffix, and only department
            // serials get renewed.
            e.setDepartSerialNo("D" + i);
            e.setEffectDate("2020-01-0" + (i + 1));
            dao.createEmployeeDepart(e);
        }
        EmployeeDepart a = dao.getEmployeeDepart("ED0" + S);
        assertEquals("2020-01-01", a.getEffectDate());
        a.setDepartSerialNo("moved");
        dao.renewEmployeeDepart(a);
        EmployeeDepart part = new EmployeeDepart(EmployeeDepart.INIT_STR);
        part.setSerialNo("ED1" + S);
        part.setDepartSerialNo("partly");
        dao.renewEmployeeDepart(part);
        assertEquals("moved", dao.getEmployeeDepart("ED0" + S).getDepartSerialNo());
        EmployeeDepart b = dao.getEmployeeDepart("ED1" + S);
        // The employee serial and date of row 1 are kept; only the department serial changed.
        assertEquals("partly E1" + S + " 2020-01-02", b.getDepartSerialNo() + " " + b.getEmployeeSerialNo() + " " + b.getEffectDate());
        dao.dropEmployeeDepart(a);
        assertDropped(() -> dao.getEmployeeDepart("ED0" + S));
        assertEquals("ED1" + S, dao.getEmployeeDepart("ED1" + S).getSerialNo());
    }

    @Test
    public void empHeadshipInfo() throws Exception {
        EmpHeadshipInfoDAO dao = new EmpHeadshipInfoDAO();
        for (int i = 0; i < 2; i++) {
            EmpHeadshipInfo e = new EmpHeadshipInfo();
            e.setSerialNo("EH" + i + S);
            e.setEmployeeSerialNo("E" + i + S);
            // Headship ids here are plain "H0" and "H1"; the test renews only them.
            e.setHeadshipId("H" + i);
            e.setEffectDate("2020-01-0" + (i + 1));
            dao.createEmpHeadshipInfo(e);
        }
        EmpHeadshipInfo a = dao.getEmpHeadshipInfo("EH0" + S);
        assertEquals("2020-01-01", a.getEffectDate());
        a.setHeadshipId("promoted");
        dao.renewEmpHeadshipInfo(a);
        EmpHeadshipInfo part = new EmpHeadshipInfo(EmpHeadshipInfo.INIT_STR);
        part.setSerialNo("EH1" + S);
        part.setHeadshipId("partly");
        dao.renewEmpHeadshipInfo(part);
        assertEquals("promoted", dao.getEmpHeadshipInfo("EH0" + S).getHeadshipId());
        EmpHeadshipInfo b = dao.getEmpHeadshipInfo("EH1" + S);
        // The headship id is replaced, while the employee serial and effect date stay as created.
        assertEquals("partly E1" + S + " 2020-01-02", b.getHeadshipId() + " " + b.getEmployeeSerialNo() + " " + b.getEffectDate());
        dao.dropEmpHeadshipInfo(a);
        assertDropped(() -> dao.getEmpHeadshipInfo("EH0" + S));
        assertEquals("EH1" + S, dao.getEmpHeadshipInfo("EH1" + S).getSerialNo());
    }

    @Test
    public void headship() throws Exception {
        HeadshipDAO dao = new HeadshipDAO();
        for (int i = 0; i < 2; i++) {
            Headship h = new Headship();
            // Here the headship id is the key, so it carries the run suffix.
            h.setHeadshipId("H" + i + S);
            h.setHeadshipName("head" + i);
            // The level is stored as text, "1" or "2".
            h.setHeadshipLevel(String.valueOf(i + 1));
            dao.createHeadship(h);
        }
        Headship a = dao.getHeadship("H0" + S);
        assertEquals("1", a.getHeadshipLevel());
        a.setHeadshipName("renamed");
        dao.renewHeadship(a);
        Headship part = new Headship(Headship.INIT_STR);
        part.setHeadshipId("H1" + S);
        part.setHeadshipName("partly");
        dao.renewHeadship(part);
        assertEquals("renamed", dao.getHeadship("H0" + S).getHeadshipName());
        Headship b = dao.getHeadship("H1" + S);
        // The partial renew changed only the name, so level "2" stays.
        assertEquals("partly 2", b.getHeadshipName() + " " + b.getHeadshipLevel());
        dao.dropHeadship(a);
        assertDropped(() -> dao.getHeadship("H0" + S));
        assertEquals("H1" + S, dao.getHeadship("H1" + S).getHeadshipId());
    }
}
