/*
 * Collects DeptRoleInfo objects in insertion order; setDeptRoleInfos appends rather than replaces,
 * and getDeptRoleInfos returns the internal ArrayList itself, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptRoleInfoList implements Serializable {
	
  //类实例变量
  private ArrayList deptRoleInfos=new ArrayList();
  
  public DeptRoleInfoList(){
  }
  
  /**
   * 向列表添加一条DeptRoleInfo
   */
  public void setDeptRoleInfos(DeptRoleInfo deptRoleInfo){
    deptRoleInfos.add(deptRoleInfo);
  }
  
  /**
   * 获得DeptRoleInfo列表
   */
  public ArrayList getDeptRoleInfos(){
    return deptRoleInfos;
  }

}
