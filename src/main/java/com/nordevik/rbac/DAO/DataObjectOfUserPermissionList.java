/*
 * Holds the user-permission objects the DAO loads, one per result row, in insertion order inside a
 * serializable container.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DataObjectOfUserPermissionList implements Serializable
{
  private ArrayList dataObjectOfUserPermissions;

  public DataObjectOfUserPermissionList()
  {
    dataObjectOfUserPermissions = new ArrayList();
  }

  /**
   * Appends despite the set name; each call adds one entry.
   */
  public void setDataObjectOfUserPermissions(DataObjectOfUserPermission dataObjectOfUserPermission)
  {
    dataObjectOfUserPermissions.add(dataObjectOfUserPermission);
  }

  public ArrayList getDataObjectOfUserPermissions()
  {
    return dataObjectOfUserPermissions;
  }
}
