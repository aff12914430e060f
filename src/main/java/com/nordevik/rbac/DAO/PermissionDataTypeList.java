/*
 * Collects PermissionDataType objects in insertion order: setPermissionDataTypes appends one
 * entry, and the getter returns the same list it appends to.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionDataTypeList
  implements Serializable
{
  private ArrayList permissionDataTypes = new ArrayList();

  public void setPermissionDataTypes(PermissionDataType permissionDataType)
  {
    this.permissionDataTypes.add(permissionDataType);
  }

  public ArrayList getPermissionDataTypes()
  {
    return this.permissionDataTypes;
  }
}
