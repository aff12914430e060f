/*
 * Serializable wrapper around a raw ArrayList of FlowNodeInfo; the set method appends one node per
 * call, and the getter returns the list field itself.
 */
package com.nordevik.workflow.DAO;

import java.util.ArrayList;

/**
 * 功能描述：工作流程环节数据类集合
 * 
 */
public class FlowNodeInfoList implements java.io.Serializable {

    private ArrayList flowNodeInfos;
    
    public FlowNodeInfoList(){
        this.flowNodeInfos=new ArrayList();
    }
    
    public void setFlowNodeInfos(FlowNodeInfo flowNodeInfo){
        this.flowNodeInfos.add(flowNodeInfo);
    }
    
    public ArrayList getFlowNodeInfos(){
        return this.flowNodeInfos;
    }
}
