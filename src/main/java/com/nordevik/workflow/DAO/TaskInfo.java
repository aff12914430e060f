/*
 * Holds one workflow task record as a flat, serializable bean in which every property is a String,
 * set and read through plain accessors. Five coded properties (childTask, taskLevel, layOut,
 * nodeType, state) and the two ID fields are paired with public string constants. The getXxxName
 * methods turn a stored code into a display label by an exact equals against those constants, and
 * return "" when nothing matches. No accessor validates or converts its value, so a code only
 * resolves to a label if the caller stored exactly the constant string. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing members changes
 * it.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;

public class TaskInfo implements Serializable{

	/**
	 * Every field starts as "", so a new instance returns "" from all getters, and every
	 * getXxxName call falls through to its "" branch instead of throwing. Dates, counts and
	 * numbers are all held as text, and no format is enforced here.
	 */
	private String wftn_id="";
	private String wft_id="";
	private String wf_id="";
	private String wfn_id="";
	private String startDate="";
	private String startUserId="";
	private String startUserName="";
	private String startCorpId="";
	private String wf_engName="";
	private String wf_chnName="";
	private String childTask="";
	private String taskLevel="";
	private String remindDate="";
	private String bigSort="";
	private String smallSort="";
	private String title="";
	private String layOut="";
	private String nodeType="";
	private String path="";
	private String wfn_engName="";
	private String wfn_chnName="";
	private String state="";
	private String passNum="";
	private String lockNum="";
	private String keyNum="";
	private String stateDesc="";
	private String workUserId="";
	private String workUserName="";
	private String workDate="";
	private String expectDate="";
	private String finishDate="";
	private String exportId="";
	private String policyNo="";
	private String areaCode="";
	private String corpId="";
	private String	exportType="";
	private String	buyerNo="";
	private String	bankNo="";
	private String	buyerCountryCode="";	
	private String	bankCountryCode="";	
	private String	projectNo="";	
	private String	claimNo="";	
	private String	insuranceType="";	
	private String relatePath="";
	private String fatherWftn_id="";
	private String preWftn_id="";
	private String preWorkUserId="";
	private String preWorkUserName="";
	private String preWorkDate="";
	private String preCorpId="";
	private String workDesc1="";
	private String workDesc2="";
	private String refNo1="";
	private String refNo2="";
	private String refNo3="";
	private String refNo4="";
	private String refNo5="";
	private String number1="";
	private String number2="";
	private String users="";
	private String user="";
	
	/**
	 * Stores the argument unchanged; a null passed here is kept and returned by getUsers, since
	 * nothing turns it back into "".
	 */
	public void setUsers(String users) {
		this.users = users;
	}
	public String getUsers() {
		return users;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getUser() {
		return user;
	}
	// 系统常量
	//任务流水号WFTN_ID
	public final static String  WFTN_ID_任="任";
	//流程实例ID
	public final static String  WFT_ID_4="4";
	//子任务
	public final static String  CHILDTASK_1="1";
	//普通任务
	public final static String  CHILDTASK_2="2";
	//普通
	public final static String  TASKLEVEL_1="1";
	//重要
	public final static String  TASKLEVEL_2="2";
	//紧急
	public final static String  TASKLEVEL_3="3";
	//展示
	public final static String  LAYOUT_1="1";
	//不展示
	public final static String  LAYOUT_0="0";
	//首节点
	public final static String  NODETYPE_0="0";
	//中间节点
	public final static String  NODETYPE_1="1";
	//尾节点
	public final static String  NODETYPE_2="2";	
	//待处理
	public final static String  STATE_1="1";
	//已处理
	public final static String  STATE_2="2";
	//已挂起
	public final static String  STATE_3="3";
	
	
	/**
	 * Each setter below assigns its argument directly, with no trimming or null check. Passing
	 * null to setWftn_id, setWft_id, setChildTask, setTaskLevel, setLayOut, setNodeType or
	 * setState makes the matching getXxxName throw NullPointerException, because those methods
	 * call equals on the field.
	 */
	public void setWftn_id(String  wftn_id){
		this.wftn_id=wftn_id;
	}
	public void setWft_id(String  wft_id){
		this.wft_id=wft_id;
	}
	public void setWf_id(String  wf_id){
		this.wf_id=wf_id;
	}
	public void setWfn_id(String  wfn_id){
		this.wfn_id=wfn_id;
	}
	public void setStartDate(String  startDate){
		this.startDate=startDate;
	}
	public void setStartUserId(String  startUserId){
		this.startUserId=startUserId;
	}
	public void setStartUserName(String  startUserName){
		this.startUserName=startUserName;
	}
	public void setStartCorpId(String  startCorpId){
		this.startCorpId=startCorpId;
	}
	public void setWf_engName(String  wf_engName){
		this.wf_engName=wf_engName;
	}
	public void setWf_chnName(String  wf_chnName){
		this.wf_chnName=wf_chnName;
	}
	/**
	 * Only "1" (CHILDTASK_1) or "2" (CHILDTASK_2) produce a label from getChildTaskName; any other
	 * value is stored but labels as "".
	 */
	public void setChildTask(String  childTask){
		this.childTask=childTask;
	}
	/**
	 * Only "1", "2" or "3" (TASKLEVEL_1 to TASKLEVEL_3) produce a label from getTaskLevelName.
	 */
	public void setTaskLevel(String  taskLevel){
		this.taskLevel=taskLevel;
	}
	public void setRemindDate(String  remindDate){
		this.remindDate=remindDate;
	}
	public void setBigSort(String  bigSort){
		this.bigSort=bigSort;
	}
	public void setSmallSort(String  smallSort){
		this.smallSort=smallSort;
	}
	public void setTitle(String  title){
		this.title=title;
	}
	/**
	 * Only "1" (LAYOUT_1) or "0" (LAYOUT_0) produce a label from getLayOutName.
	 */
	public void setLayOut(String  layOut){
		this.layOut=layOut;
	}
	/**
	 * Only "0", "1" or "2" (NODETYPE_0 to NODETYPE_2) produce a label from getNodeTypeName.
	 */
	public void setNodeType(String  nodeType){
		this.nodeType=nodeType;
	}
	public void setPath(String  path){
		this.path=path;
	}
	public void setWfn_engName(String  wfn_engName){
		this.wfn_engName=wfn_engName;
	}
	public void setWfn_chnName(String  wfn_chnName){
		this.wfn_chnName=wfn_chnName;
	}
	/**
	 * Only "1", "2" or "3" (STATE_1 to STATE_3) produce a label from getStateName.
	 */
	public void setState(String  state){
		this.state=state;
	}
	public void setPassNum(String  passNum){
		this.passNum=passNum;
	}
	public void setLockNum(String  lockNum){
		this.lockNum=lockNum;
	}
	public void setKeyNum(String  keyNum){
		this.keyNum=keyNum;
	}
	public void setStateDesc(String  stateDesc){
		this.stateDesc=stateDesc;
	}
	public void setWorkUserId(String  workUserId){
		this.workUserId=workUserId;
	}
	public void setWorkUserName(String  workUserName){
		this.workUserName=workUserName;
	}
	public void setWorkDate(String  workDate){
		this.workDate=workDate;
	}
	public void setExpectDate(String  expectDate){
		this.expectDate=expectDate;
	}
	public void setFinishDate(String  finishDate){
		this.finishDate=finishDate;
	}
	public void setExportId(String  exportId){
		this.exportId=exportId;
	}
	public void setPolicyNo(String  policyNo){
		this.policyNo=policyNo;
	}
	public void setAreaCode(String  areaCode){
		this.areaCode=areaCode;
	}
	public void setCorpId(String  corpId){
		this.corpId=corpId;
	}
	public void setExportType(String  exportType){
		this.exportType=exportType;
	}
	public void setBuyerNo(String  buyerNo){
		this.buyerNo=buyerNo;
	}
	public void setBankNo(String  bankNo){
		this.bankNo=bankNo;
	}
	public void setBuyerCountryCode(String  buyerCountryCode){
		this.buyerCountryCode=buyerCountryCode;
	}
	public void setBankCountryCode(String  bankCountryCode){
		this.bankCountryCode=bankCountryCode;
	}
	public void setProjectNo(String  projectNo){
		this.projectNo=projectNo;
	}
	public void setClaimNo(String  claimNo){
		this.claimNo=claimNo;
	}
	public void setInsuranceType(String  insuranceType){
		this.insuranceType=insuranceType;
	}
	public void setRelatePath(String  relatePath){
		this.relatePath=relatePath;
	}
	public void setFatherWftn_id(String  fatherWftn_id){
		this.fatherWftn_id=fatherWftn_id;
	}
	public void setPreWftn_id(String  preWftn_id){
		this.preWftn_id=preWftn_id;
	}
	public void setPreWorkUserId(String  preWorkUserId){
		this.preWorkUserId=preWorkUserId;
	}
	public void setPreWorkUserName(String  preWorkUserName){
		this.preWorkUserName=preWorkUserName;
	}
	public void setPreWorkDate(String  preWorkDate){
		this.preWorkDate=preWorkDate;
	}
	public void setPreCorpId(String  preCorpId){
		this.preCorpId=preCorpId;
	}
	public void setWorkDesc1(String  workDesc1){
		this.workDesc1=workDesc1;
	}
	public void setWorkDesc2(String  workDesc2){
		this.workDesc2=workDesc2;
	}
	public void setRefNo1(String  refNo1){
		this.refNo1=refNo1;
	}
	public void setRefNo2(String  refNo2){
		this.refNo2=refNo2;
	}
	public void setRefNo3(String  refNo3){
		this.refNo3=refNo3;
	}
	public void setRefNo4(String  refNo4){
		this.refNo4=refNo4;
	}
	public void setRefNo5(String  refNo5){
		this.refNo5=refNo5;
	}
	public void setNumber1(String  number1){
		this.number1=number1;
	}
	public void setNumber2(String  number2){
		this.number2=number2;
	}

	/**
	 * Getters return the stored reference as is, so an unset property reads as "" and a property
	 * set to null reads as null.
	 */
	public String getWftn_id(){
		return wftn_id;
	}
	public String getWft_id(){
		return wft_id;
	}
	public String getWf_id(){
		return wf_id;
	}
	public String getWfn_id(){
		return wfn_id;
	}
	public String getStartDate(){
		return startDate;
	}
	public String getStartUserId(){
		return startUserId;
	}
	public String getStartUserName(){
		return startUserName;
	}
	public String getStartCorpId(){
		return startCorpId;
	}
	public String getWf_engName(){
		return wf_engName;
	}
	public String getWf_chnName(){
		return wf_chnName;
	}
	public String getChildTask(){
		return childTask;
	}
	public String getTaskLevel(){
		return taskLevel;
	}
	public String getRemindDate(){
		return remindDate;
	}
	public String getBigSort(){
		return bigSort;
	}
	public String getSmallSort(){
		return smallSort;
	}
	public String getTitle(){
		return title;
	}
	public String getLayOut(){
		return layOut;
	}
	public String getNodeType(){
		return nodeType;
	}
	public String getPath(){
		return path;
	}
	public String getWfn_engName(){
		return wfn_engName;
	}
	public String getWfn_chnName(){
		return wfn_chnName;
	}
	public String getState(){
		return state;
	}
	public String getPassNum(){
		return passNum;
	}
	public String getLockNum(){
		return lockNum;
	}
	public String getKeyNum(){
		return keyNum;
	}
	public String getStateDesc(){
		return stateDesc;
	}
	public String getWorkUserId(){
		return workUserId;
	}
	public String getWorkUserName(){
		return workUserName;
	}
	public String getWorkDate(){
		return workDate;
	}
	public String getExpectDate(){
		return expectDate;
	}
	public String getFinishDate(){
		return finishDate;
	}
	public String getExportId(){
		return exportId;
	}
	public String getPolicyNo(){
		return policyNo;
	}
	public String getAreaCode(){
		return areaCode;
	}
	public String getCorpId(){
		return corpId;
	}
	public String getExportType(){
		return exportType;
	}
	public String getBuyerNo(){
		return buyerNo;
	}
	public String getBankNo(){
		return bankNo;
	}
	public String getBuyerCountryCode(){
		return buyerCountryCode;
	}
	public String getBankCountryCode(){
		return bankCountryCode;
	}
	public String getProjectNo(){
		return projectNo;
	}
	public String getClaimNo(){
		return claimNo;
	}
	public String getInsuranceType(){
		return insuranceType;
	}
	public String getRelatePath(){
		return relatePath;
	}
	public String getFatherWftn_id(){
		return fatherWftn_id;
	}
	public String getPreWftn_id(){
		return preWftn_id;
	}
	public String getPreWorkUserId(){
		return preWorkUserId;
	}
	public String getPreWorkUserName(){
		return preWorkUserName;
	}
	public String getPreWorkDate(){
		return preWorkDate;
	}
	public String getPreCorpId(){
		return preCorpId;
	}
	public String getWorkDesc1(){
		return workDesc1;
	}
	public String getWorkDesc2(){
		return workDesc2;
	}
	public String getRefNo1(){
		return refNo1;
	}
	public String getRefNo2(){
		return refNo2;
	}
	public String getRefNo3(){
		return refNo3;
	}
	public String getRefNo4(){
		return refNo4;
	}
	public String getRefNo5(){
		return refNo5;
	}
	public String getNumber1(){
		return number1;
	}
	public String getNumber2(){
		return number2;
	}
	/**
	 * Returns a fixed text describing an ID layout only when wftn_id is exactly the one-character
	 * code WFTN_ID_任; every other value, including "", yields "".
	 */
	public String getWftn_idName(){
		if(wftn_id.equals(WFTN_ID_任)){
			return "务序号+“_”+3位序号";
		}
		return "";
	}
	/**
	 * Follows the same pattern as getWftn_idName: only a wft_id of exactly "4" gives the fixed
	 * layout text, and anything else gives "".
	 */
	public String getWft_idName(){
		if(wft_id.equals(WFT_ID_4)){
			return "位流程ID+“_”+8位时间戳+“_”+6位序号";
		}
		return "";
	}
	/**
	 * Checks CHILDTASK_1 and then CHILDTASK_2. For example, childTask "2" fails the first test and
	 * returns the ordinary-task label, while "02" or " 2" matches neither and returns "".
	 */
	public String getChildTaskName(){
		if(childTask.equals(CHILDTASK_1)){
			return "子任务";
		}
		if(childTask.equals(CHILDTASK_2)){
			return "普通任务";
		}
		return "";
	}
	/**
	 * Maps taskLevel "1", "2" and "3" to the normal, important and urgent labels. The codes are
	 * mutually exclusive, so the order of the ifs does not affect the result, and any other value,
	 * including "", returns "".
	 */
	public String getTaskLevelName(){
		if(taskLevel.equals(TASKLEVEL_1)){
			return "普通";
		}
		if(taskLevel.equals(TASKLEVEL_2)){
			return "重要";
		}
		if(taskLevel.equals(TASKLEVEL_3)){
			return "紧急";
		}
		return "";
	}
	/**
	 * layOut "1" gives the shown label and "0" the hidden one. The match is exact, so values such
	 * as "Y" or "true" label as "".
	 */
	public String getLayOutName(){
		if(layOut.equals(LAYOUT_1)){
			return "展示";
		}
		if(layOut.equals(LAYOUT_0)){
			return "不展示";
		}
		return "";
	}
	/**
	 * nodeType "0", "1" and "2" map to the first, middle and last node labels; the default "" and
	 * unknown codes return "".
	 */
	public String getNodeTypeName(){
		if(nodeType.equals(NODETYPE_0)){
			return "首节点";
		}
		if(nodeType.equals(NODETYPE_1)){
			return "中间节点";
		}
		if(nodeType.equals(NODETYPE_2)){
			return "尾节点";
		}
		return "";
	}
	/**
	 * state "1", "2" and "3" map to the pending, processed and suspended labels returned below. A
	 * task whose state was never set keeps "" and returns "".
	 */
	public String getStateName(){
		if(state.equals(STATE_1)){
			return "待处理";
		}
		if(state.equals(STATE_2)){
			return "已处理";
		}
		if(state.equals(STATE_3)){
			return "挂起";
		}
		return "";
	}
}
