/*
 * Holds LoginLogs records in load order in an untyped ArrayList; setLoginLogss appends one record
 * and getLoginLogss returns the live list, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: 系统登录日志记录集</p>
 * <p>Description: 系统登录日志记录集
 */

public class LoginLogsList implements Serializable
{
  private ArrayList loginLogss = new ArrayList();
  public void setLoginLogss(LoginLogs loginLogs)
  {
    loginLogss.add(loginLogs);
  }
  public ArrayList getLoginLogss()
  {
    return loginLogss;
  }
}
