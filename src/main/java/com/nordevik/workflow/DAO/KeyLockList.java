/*
 * Serializable wrapper around a raw ArrayList of KeyLock; setKeyLocks appends one element per call
 * and getKeyLocks returns the list itself.
 */
package com.nordevik.workflow.DAO;

import java.util.ArrayList;

/**
 * 功能描述：KEY_LOCK配置数据集合类
 * 
 */
public class KeyLockList implements java.io.Serializable{

    private ArrayList keyLocks;
    
    public KeyLockList(){
        this.keyLocks=new ArrayList();
    }
    
    public void setKeyLocks(KeyLock keyLock){
        this.keyLocks.add(keyLock);
    }
    
    public ArrayList getKeyLocks(){
        return this.keyLocks;
    }
}
