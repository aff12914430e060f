/*
 * Serializable record of one KEY-LOCK pairing that links a key workflow and node id to a lock
 * workflow and node id, with a state code. Fields start as empty strings, and getStateName turns
 * the state code into a label.
 */
package com.nordevik.workflow.DAO;

/**
 * 功能描述：KEY_LOCK配置数据类
 * 
 */
public class KeyLock implements java.io.Serializable{
    private String keyWft_id="";
    private String keyWfn_id="";
    private String lockWft_id="";
    private String lockWftn_id="";
    private String state="";
    
    /**
     * State codes: "1" marks a row not yet handled by unlocking and "0" one already handled;
     * KeyLockDAO's TYPE1 update moves rows from one to the other.
     */
    public static final String STATE_1="1";//未经过解锁处理
    public static final String STATE_0="0";//已经过解锁处理
    
    public KeyLock(){    }
    
    public void setKeyWft_id(String keyWft_id){
        this.keyWft_id = keyWft_id;   
    }
    
    public void setKeyWfn_id(String keyWfn_id){
        this.keyWfn_id = keyWfn_id;   
    }
    
    public void setLockWft_id(String lockWft_id){
        this.lockWft_id = lockWft_id;   
    }
    
    public void setLockWftn_id(String lockWftn_id){
        this.lockWftn_id = lockWftn_id;   
    }
    
    public void setState(String state){
        this.state = state;   
    }
    
    public String getKeyWft_id(){
        return keyWft_id;   
    }
    
    public String getKeyWfn_id(){
        return keyWfn_id;   
    }
    
    public String getLockWft_id(){
        return lockWft_id;   
    }
    
    public String getLockWftn_id(){
        return lockWftn_id;   
    }
    
    public String getState(){
        return state;   
    }
    
    public String getStateName(){
    	if(state.equals(STATE_1))return "未经过解锁处理";
    	else if(state.equals(STATE_0))return "已经过解锁处理"; 
        return "";   
    }
}
