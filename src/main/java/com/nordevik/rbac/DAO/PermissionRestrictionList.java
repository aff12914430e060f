/*
 * Collects PermissionRestriction records in the order they are added. setPermissionRestrictions
 * appends rather than replaces, and the getter returns the live internal list, so changes made
 * through it affect this object.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionRestrictionList implements Serializable {

  private ArrayList permissionRestrictions = new ArrayList();

  public void setPermissionRestrictions(PermissionRestriction permissionRestriction) {
     permissionRestrictions.add(permissionRestriction);
  }

  public ArrayList getPermissionRestrictions() {
    return permissionRestrictions;
  }

}
