/*
 * Serializable bean with the four columns the history DAO's insert-select reads from
 * t_TaskUserInfo, without workDate. Every field starts as an empty string, so a fresh instance
 * returns null only after a setter has been given null.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;

public class TaskUserInfo implements Serializable{

    private String wftn_id = "";
    private String wft_id = "";
    private String userId = "";
    private String userName = "";

    public TaskUserInfo(){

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

}
