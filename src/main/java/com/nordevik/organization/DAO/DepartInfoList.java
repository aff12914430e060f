/*
 * Gathers DepartInfo objects in one raw ArrayList: each setDepartInfos call appends one more
 * rather than replacing the list, and getDepartInfos returns that same live list, so edits to it
 * change this holder.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: DepartInfoList</p>
 * <p>Description: 部门DOList</p>
 */
public class DepartInfoList implements Serializable {
    //部门信息
    private ArrayList departInfos = new ArrayList();

    public DepartInfoList() {
    }

    public void setDepartInfos(DepartInfo departInfo) {
        this.departInfos.add(departInfo);
    }

    public ArrayList getDepartInfos() {
        return departInfos;
    }
}
