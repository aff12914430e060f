/*
 * Serializable holder for one node of a workflow: every field is a String that starts as the empty
 * string, and each is set and read through plain accessors. The three ...Name methods turn the
 * coded layout, node type and pass-number values into fixed display labels. Any code they do not
 * know gives an empty string.
 */
package com.nordevik.workflow.DAO;

/**
 * 功能描述：工作流程环节数据类
 * 
 */
public class FlowNodeInfo implements java.io.Serializable{
	
    /**
     * Fields start as empty strings, not null, so the ...Name lookups can call equals on them
     * without a null check; passing null to a setter gives up that guarantee.
     */
    private String wfn_id="";
    private String wf_id="";
    private String wfn_engName="";
    private String wfn_chnName="";
    private String layOut="";
    private String nodeType="";
    private String delay="";
    private String expectTime="";
    private String passNum="";
    private String remark="";
    
    
    /**
     * Codes kept in layOut: getLayOutName maps "1" to the shown label and "0" to the hidden label.
     */
    public static final String LAYOUT_1="1";//展示
    public static final String LAYOUT_0="0";//不展示
    
    /**
     * Codes kept in nodeType for the first, middle and last node; getNodeTypeName maps each to its
     * label.
     */
    public static final String NODETYPE_0="0";//首结点
    public static final String NODETYPE_1="1";//中间结点
    public static final String NODETYPE_2="2";//尾结点
    
    //经过的人数：所有有权限看到的人全部确定后整个流程才能结束
    public static final String PASSNUM_负="负";
    
    public void setWfn_id(String wfn_id){
      this.wfn_id = wfn_id;
    }
    
    public void setWf_id(String wf_id){
      this.wf_id = wf_id;
    }
    
    public void setWfn_engName(String wfn_engName){
      this.wfn_engName = wfn_engName;
    }
    
    public void setWfn_chnName(String wfn_chnName){
      this.wfn_chnName = wfn_chnName;
    }
    
    public void setLayOut(String layOut){
        this.layOut = layOut;   
    }
    
    public void setNodeType(String nodeType){
        this.nodeType = nodeType;   
    }
    
    public void setDelay(String delay){
        this.delay = delay;   
    }
    
    public void setExpectTime(String expectTime){
        this.expectTime = expectTime;   
    }
    
    public void setPassNum(String passNum){
        this.passNum = passNum;   
    }
    
    public void setRemark(String remark){
        this.remark = remark;   
    }
    
    public String getWfn_id(){
      return wfn_id;
    }
    
    public String getWf_id(){
      return wf_id;
    }
    
    public String getWfn_engName(){
      return wfn_engName;
    }
    
    public String getWfn_chnName(){
      return wfn_chnName;
    }
    
    public String getLayOut(){
        return layOut;   
    }
    
    public String getNodeType(){
        return nodeType;   
    }
    
    public String getDelay(){
        return delay;   
    }
    
    public String getExpectTime(){
        return expectTime;   
    }
    
    public String getPassNum(){
        return passNum;   
    }
    
    public String getRemark(){
        return remark;   
    }
    
    
    /**
     * Compares the stored code against the constants in turn; for example layOut "1" yields 展示,
     * while "" or "2" fall through to "".
     */
    public String getLayOutName(){
    	if(layOut.equals(LAYOUT_1))return "展示";
    	else if(layOut.equals(LAYOUT_0))return "不展示";
        return "";   
    }
    
    public String getNodeTypeName(){
    	if(nodeType.equals(NODETYPE_0))return "首节点";
    	else if(nodeType.equals(NODETYPE_1))return "中间节点";
    	else if(nodeType.equals(NODETYPE_2))return "尾节点";    	
        return "";   
    }
    
    /**
     * Only the exact value PASSNUM_负 gets a description; every other passNum, including the empty
     * default, gives "".
     */
    public String getPassNumName(){
    	if(passNum.equals(PASSNUM_负))return "1表示所有有权限看到的人全部确定后整个流程才能结束";   	
        return "";   
    }
}
