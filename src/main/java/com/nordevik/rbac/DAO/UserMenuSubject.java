/*
 * Holds one menu entry for a user as string fields that all start empty, with matching getters and
 * setters. getStateName turns the state code into a display label.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserMenuSubject implements Serializable{
  private String serialNo = "";
  private String userId = "";
  private String levelId  = "";
  private String levelSort  = "";
  private String engName = "";
  private String chnName = "";
  private String url = "";
  private String state = "";
  private String systemId = "";
  private String processId = "";
  
  /**
   * These are the only codes getStateName recognises; any other state, including the default empty
   * string, yields an empty label.
   */
  public static final String STATE_1 = "1";
  public static final String STATE_0 = "0";

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public void setUserId(String userId){
    this.userId = userId;
  }

  public void setLevelId(String levelId){
    this.levelId = levelId;
  }

  public void setLevelSort(String levelSort){
    this.levelSort = levelSort;
  }

  public void setEngName(String engName){
    this.engName = engName;
  }

  public void setChnName(String chnName){
    this.chnName = chnName;
  }

  public void setUrl(String url){
    this.url = url;
  }

  public void setState(String state){
    this.state = state;
  }

  public void setSystemId(String systemId){
    this.systemId = systemId;
  }

  public void setProcessId(String processId){
    this.processId = processId;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public String getUserId() {
    return userId;
  }

  public String getLevelId() {
    return levelId;
  }

  public String getLevelSort(){
    return levelSort;
  }

  public String getEngName(){
    return engName;
  }

  public String getChnName(){
    return chnName;
  }

  public String getUrl(){
    return url;
  }

  public String getState(){
    return state;
  }

  public String getSystemId(){
    return systemId;
  }

  public String getProcessId(){
    return processId;
  }
  
  /**
   * Calls equals on state, so state must not be null: after setState(null) this method throws
   * NullPointerException. Example: "1" gives the first label, "0" the second, and "2" gives "".
   */
  public String getStateName(){
    if(state.equals(STATE_1))
      return "有效";
    if(state.equals(STATE_0))
      return "无效";
    return "";
  }

}
