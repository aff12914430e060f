/*
 * Serializable holder of five strings, systemId, systemName, url, systemLogo and remark, each with
 * a getter and a setter. Each starts as an empty string unless the one-argument constructor fills
 * it.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class PortalApp implements Serializable {

  public static String INIT_STR = "^.^.^.^";
  private String initStrFlag = "";
  private String systemId = "";
  private String systemName = "";
  private String url = "";
  private String systemLogo = "";
  private String remark = "";

  public PortalApp() {
    this.initStrFlag = "0";
  }

  /**
   * Puts the same string into all five fields and sets initStrFlag to "1". The no-arg constructor
   * sets it to "0", so getInitStrFlag tells which constructor built the object.
   */
  public PortalApp(String init_str) {
    this.initStrFlag = "1";
    this.systemId = init_str;
    this.systemName = init_str;
    this.url = init_str;
    this.systemLogo = init_str;
    this.remark = init_str;
  }

  public String getInitStrFlag() {
    return initStrFlag;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public void setSystemName(String systemName) {
    this.systemName = systemName;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setSystemLogo(String systemLogo) {
    this.systemLogo = systemLogo;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getSystemId() {
    return systemId;
  }

  public String getSystemName() {
    return systemName;
  }

  public String getUrl() {
    return url;
  }

  public String getSystemLogo() {
    return systemLogo;
  }

  public String getRemark() {
    return remark;
  }

}
