/*
 * Holds one menu entry for a user group as plain string fields. Each field starts as an empty
 * string, so a getter returns null only after a setter has stored null. getStateName turns the
 * state code into a display label using the STATE constants.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserGroupMenuSubject implements Serializable {

	// 主键
	private String serialNo = "";

	// 用户组编号
	private String groupId = "";

	// 所处层次编号
	private String levelId = "";

	// 同层次顺序序号
	private String levelSort = "";

	// 菜单英文名称
	private String engName = "";

	// 菜单中文名称
	private String chnName = "";

	// 菜单自定义链接
	private String url = "";

	// 状态
	private String state = "";

	// 系统编号
	private String systemId = "";

	// 流程编号
	private String processId = "";

	// Setters
	/********************************************************************************************/
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public void setLevelSort(String levelSort) {
		this.levelSort = levelSort;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	// Getters
	/********************************************************************************************/

	public String getSerialNo() {
		return serialNo;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getLevelId() {
		return levelId;
	}

	public String getLevelSort() {
		return levelSort;
	}

	public String getEngName() {
		return engName;
	}

	public String getChnName() {
		return chnName;
	}

	public String getUrl() {
		return url;
	}

	public String getState() {
		return state;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getProcessId() {
		return processId;
	}

	public String getStateName() {
		// equals is called on the state field, so a state set to null throws a
		// NullPointerException here. A state of "1" gives 有效, "0" gives 无效, and any other value
		// gives an empty string.
		if (state.equals(STATE_1)) {
			return "有效";
		} else if (state.equals(STATE_0)) {
			return "无效";
		} else {
			return "";
		}
	}

	// Constants
	/********************************************************************************************/
	// 状态类型
	public static final String STATE_1 = "1";
	/**
	 * STATE_1 and STATE_0 are the only codes getStateName gives a label.
	 */
	public static final String STATE_0 = "0";
}
