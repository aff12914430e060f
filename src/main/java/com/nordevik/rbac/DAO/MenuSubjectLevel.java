package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * <p>Title: 菜单主题层次</p>
 * <p>Description: 菜单主题层次的定义
 */
public class MenuSubjectLevel implements Serializable
{
	private String levelId;
	private String levelSort;
	private String engName;
	private String chnName;
	private String url;
	private String state;
	private String systemId;
	private String processId;
	//状态有效
	public static final String STATE_1 = "1";
	//状态无效
	public static final String STATE_0 = "0";
	/**
	 * Every field starts as "", so a getter returns null only after its setter was given null.
	 */
	public  MenuSubjectLevel()
	{
		levelId = "";
		levelSort = "";
		engName = "";
		chnName = "";
		url = "";
		state = "";
		systemId= "";
		processId= "";
	}
	/**
	*setLevelId 设置菜单ID
	* @param levelId 菜单ID
	* @exception	无
	*/
	public void setLevelId(String levelId)
	{
		this.levelId = levelId;
	}
	/**
	*setLevelSort 设置菜单登记
	* @param levelSort 菜单登记
	* @exception	无
	*/
	public void setLevelSort(String levelSort)
	{
		this.levelSort = levelSort;
	}
	/**
	*setEngName 设置菜单英文名字
	* @param engName 菜单英文名字
	* @exception	无
	*/
	public void setEngName(String engName)
	{
		this.engName = engName;
	}
	/**
	*setChnName 设置菜单中文名字
	* @param chnName 菜单中文名字
	* @exception	无
	*/
	public void setChnName(String chnName)
	{
		this.chnName = chnName;
	}
	/**
	*setUrl 设置菜单URL
	* @param url 菜单URL
	* @exception	无
	*/
	public void setUrl(String url)
	{
		this.url = url;
	}
	/**
	*setState 设置菜单状态
	* @param state 菜单状态
	* @exception	无
	*/
	public void setState(String state)
	{
		this.state = state;
	}
	/**
	*setSystemId 设置所在系统ID
	* @param systemId 所在系统ID
	* @exception	无
	*/
	public void setSystemId(String systemId)
	{
		this.systemId = systemId;
	}
	/**
	*setProcessId 设置所在过程ID
	* @param processId 所在过程ID
	* @exception	无
	*/
	public void setProcessId(String processId)
	{
		this.processId = processId;
	}
	/**
	*getLevelId 获得菜单ID
	* @param 无
	* @return  菜单ID
	* @exception	无
	*/
	public String getLevelId()
	{
		return this.levelId;
	}
	/**
	*getLevelSort 获得菜单登记
	* @param 无
	* @return  菜单登记
	* @exception	无
	*/
	public String getLevelSort()
	{
		return this.levelSort;
	}
	/**
	*getEngName 获得菜单英文名字
	* @param 无
	* @return  菜单英文名字
	* @exception	无
	*/
	public String getEngName()
	{
		return this.engName;
	}
	/**
	*getChnName 获得菜单中文名字
	* @param 无
	* @return  菜单中文名字
	* @exception	无
	*/
	public String getChnName()
	{
		return this.chnName;
	}
	/**
	*getUrl 获得菜单URL
	* @param 无
	* @return  菜单URL
	* @exception	无
	*/
	public String getUrl()
	{
		return this.url;
	}
	/**
	*getState 获得菜单状态
	* @param 无
	* @return  菜单状态
	* @exception	无
	*/
	public String getState()
	{
		return this.state;
	}
	/**
	*getSystemId 获得所在系统ID
	* @param 无
	* @return  所在系统ID
	* @exception	无
	*/
	public String getSystemId()
	{
		return this.systemId;
	}
	/**
	*getProcessId 获得所在过程ID
	* @param 无
	* @return  所在过程ID
	* @exception	无
	*/
	public String getProcessId()
	{
		return this.processId;
	}
	/**
	*getStateName 获得状态中文
	* @param 无
	* @return  状态中文
	* @exception	无
	*/
	public String getStateName()
	{
		// "1" maps to 有效, "0" to 无效, and anything else, including the initial "", maps to an empty
		// name. A state set to null throws NullPointerException here.
		if(this.state.equals(STATE_1))
		{
			return "有效";
		}
		else
		if(this.state.equals(STATE_0))
		{
			return "无效";
		}
		else
		{
			return "";
		}
	}
}
