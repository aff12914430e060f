/*
 * Collects EmployeeInfo records in one serializable list that grows on each add.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeInfoList implements Serializable {
    private ArrayList employeeInfos = new ArrayList();

    /**
     * Appends rather than replaces, so calling it twice with the same record stores it twice.
     */
    public void setEmployeeInfos(EmployeeInfo employeeInfo) {
        employeeInfos.add(employeeInfo);
    }

    /**
     * Hands back the internal list itself, so changes made to it change this object.
     */
    public ArrayList getEmployeeInfos() {
        return employeeInfos;
    }
}
