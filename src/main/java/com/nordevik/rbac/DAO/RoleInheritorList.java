package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 角色继承表JavaBean记录集
 */

public class RoleInheritorList implements Serializable{
  /** 构造方法*/
  public RoleInheritorList() {
  }

  /**角色继承表记录集*/
  private ArrayList roleInheritors = new ArrayList();

  /**
   * 设置角色继承表
   *
   * @param roleInheritor RoleInheritor 获得一个角色继承表
   */
  public void setRoleInheritors(RoleInheritor roleInheritor) {
  		// This appends rather than replaces, despite the setter name.
  		roleInheritors.add(roleInheritor);
  	}

  /**
   * 得到角色继承表记录集
   *
   * @return ArrayList
   */
  public ArrayList getRoleInheritors(){
  	// Returns the internal list itself, so changes made by the caller show up in this object.
  	return roleInheritors;
  }
}
