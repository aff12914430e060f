/*
 * Holds StaticRestriction records in insertion order for the DAO's list queries.
 * setStaticRestrictions appends one record, and getStaticRestrictions returns the backing list
 * itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: 用户静态约束集业务对象</p>
 * <p>Description: 保存用户静态约束记录的集合</p>
 */
public class StaticRestrictionList
    implements Serializable
{

  /**
   * 用户静态约束记录
   */
  private ArrayList staticRestrictions = new ArrayList();

  /**
   * 构造函数
   */
  public StaticRestrictionList()
  {
  }

  /**
   * 添加用户静态约束记录
   * @param staticRestriction
   */
  public void setStaticRestrictions(StaticRestriction staticRestriction)
  {
    // Appends rather than replaces, and duplicates are kept.
    staticRestrictions.add(staticRestriction);
  }

  /**
   * 获得用户静态约束记录
   * @return
   */
  public ArrayList getStaticRestrictions()
  {
    // Returns the live list, so changes the caller makes show up here.
    return staticRestrictions;
  }

}
