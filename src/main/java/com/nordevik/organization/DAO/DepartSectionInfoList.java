/*
 * Gathers DepartSectionInfo objects in one raw ArrayList: setDepartSectionInfos appends a single
 * item on each call instead of replacing anything, and getDepartSectionInfos hands back that same
 * live list, so callers that modify it modify this holder.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: DepartSectionInfoList</p>
 * <p>Description: 部门处室信息DOList</p>
 */
public class DepartSectionInfoList implements Serializable {
    //部门处室信息
    private ArrayList departSectionInfos = new ArrayList();

    public DepartSectionInfoList() {
    }

    public void setDepartSectionInfos(DepartSectionInfo departSectionInfo) {
        this.departSectionInfos.add(departSectionInfo);
    }

    public ArrayList getDepartSectionInfos() {
        return departSectionInfos;
    }
}
