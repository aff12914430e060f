/*
 * Serializable holder for one workflow definition record: an id, an English short name, a Chinese
 * name, major and minor category numbers and a remark, each a String read and written through
 * plain getters and setters with no checks.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;

/**
 * 工作流对象
 */
public class FlowInfo implements Serializable
{
//类属性////////////////////////////////////////////////////////////////////////////////
//类属性////////////////////////////////////////////////////////////////////////////////

	private String wf_id = "";     //流程编号

	/**
	 * Like every field here, this starts as "" so an unset field reads back empty rather than
	 * null, though the setters store whatever they are given, null included.
	 */
	private String wf_engName = "";    //流程英文简称

	private String wf_chnName = ""; //流程中文名称

	private String bigSort = "";        //流程大类编号

	private String smallSort = "";        //流程小类编号

	private String remark = "";        //注释

//setter////////////////////////////////////////////////////////////////////////////////
//setter////////////////////////////////////////////////////////////////////////////////

	public void setWf_id(String wf_id){this.wf_id = wf_id;}

	public void setWf_engName(String wf_engName){this.wf_engName = wf_engName;}

	public void setWf_chnName(String wf_chnName){this.wf_chnName = wf_chnName;}

    public void setBigSort(String bigSort){this.bigSort = bigSort;}

    public void setSmallSort(String smallSort){this.smallSort = smallSort;}

	public void setRemark(String remark){this.remark = remark;}

//getter////////////////////////////////////////////////////////////////////////////////
//getter////////////////////////////////////////////////////////////////////////////////

    public String getWf_id(){return this.wf_id;}

	public String getWf_engName(){return this.wf_engName;}

	public String getWf_chnName(){return this.wf_chnName;}

	public String getBigSort(){return this.bigSort;}

	public String getSmallSort(){return this.smallSort;}

	public String getRemark(){return this.remark;}

}
