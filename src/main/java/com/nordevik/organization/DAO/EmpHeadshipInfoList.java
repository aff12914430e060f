/*
 * Gathers EmpHeadshipInfo objects in one raw ArrayList: each setEmpHeadshipInfos call appends one
 * item, and getEmpHeadshipInfos returns the same live list, so changes made through it show up in
 * this holder.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: EmpHeadshipInfoList</p>
 * <p>Description: 员工职务信息DOList</p>
 */
public class EmpHeadshipInfoList implements Serializable {
	//员工职务信息
    private ArrayList empHeadshipInfos = new ArrayList();

    public EmpHeadshipInfoList() {
    }

    public void setEmpHeadshipInfos(EmpHeadshipInfo empHeadshipInfo) {
        this.empHeadshipInfos.add(empHeadshipInfo);
    }

    public ArrayList getEmpHeadshipInfos() {
        return empHeadshipInfos;
    }
}
