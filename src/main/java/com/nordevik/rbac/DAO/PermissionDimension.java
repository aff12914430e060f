/*
 * Holds a permissionId/dimensionId pair and a flag that records which constructor built it. The
 * no-argument constructor sets the flag to "0" and leaves both ids empty. The one-argument
 * constructor sets the flag to "1" and copies the given value into both ids, so getInitStrFlag
 * tells the two kinds apart.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class PermissionDimension
  implements Serializable
{
  public static String INIT_STR = "^.^.^.^";
  private String initStrFlag = "";
  private String permissionId = "";
  private String dimensionId = "";

  public PermissionDimension()
  {
    this.initStrFlag = "0";
  }

  public PermissionDimension(String value)
  {
    this.initStrFlag = "1";
    this.permissionId = value;
    this.dimensionId = value;
  }

  public String getInitStrFlag()
  {
    return this.initStrFlag;
  }

  public void setPermissionId(String permissionId)
  {
    this.permissionId = permissionId;
  }

  public void setDimensionId(String dimensionId)
  {
    this.dimensionId = dimensionId;
  }

  public String getPermissionId()
  {
    return this.permissionId;
  }

  public String getDimensionId()
  {
    return this.dimensionId;
  }
}
