/*
 * Collects DeptAccredit objects in insertion order. setDeptAccredits appends rather than replaces,
 * and getDeptAccredits returns the internal list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptAccreditList implements Serializable{
  //部门委派记录列表DTO
  private ArrayList deptAccredits = new ArrayList();

  //向列表追加一条部门委派记录
  public void setDeptAccredits(DeptAccredit deptAccredit){
    deptAccredits.add(deptAccredit);
  }

  //获取部门委派记录列表
  public ArrayList getDeptAccredits(){
    return deptAccredits;
  }
}
