/*
 * Serializable holder of five strings, namely wftn_id, wft_id, a user id and name, and a work
 * date, with plain getters and setters and no validation or logic.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;

public class TaskUserHistoryInfo implements Serializable{
  private String wftn_id;
  private String wft_id;
  private String userId;
  private String userName;
  private String workDate;

  /**
   * Every field starts as an empty string, so getters return "" rather than null until set; the
   * setters store null as given.
   */
  public TaskUserHistoryInfo() {
      wftn_id = "";
      wft_id = "";
      userId = "";
      userName = "";
      workDate = "";
  }

    public void setWftn_id(String wftn_id){
        this.wftn_id = wftn_id;
    }

    public void setWft_id(String wft_id){
        this.wft_id = wft_id;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public void setWorkDate(String workDate){
        this.workDate = workDate;
    }

    public String getWftn_id(){
        return wftn_id;
    }

    public String getWft_id(){
        return wft_id;
    }

    public String getUserId(){
        return userId;
    }

    public String getUserName(){
        return userName;
    }

    public String getWorkDate(){
        return workDate;
    }
}
