/*
 * Serializable holder for one node's string fields (id, name, parent id, sort key, url, message,
 * icon, system id), filled through setters. initStrFlag records which constructor built it: "0"
 * for the no-argument one, whose fields stay empty strings, and "1" for the String one.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;


public class BizMap implements Serializable {
	
	public static String INIT_STR = "^.^.^.^";
	
	private String initStrFlag = "";

	private String nodeId = "";
	private String nodeName = "";
	private String parentNodeId = "";
	private String nodeSort = "";
	private String url = "";
	private String msg = "";
	private String icon = "";
	private String systemId = "";

	public BizMap() {
		this.initStrFlag = "0";
	}
	
	/**
	 * Copies the one value into every field, so new BizMap("x") returns "x" from getNodeId() and
	 * getUrl() alike, and "1" from getInitStrFlag().
	 */
	public BizMap(String str) {
		this.initStrFlag = "1";
		this.nodeId = str;
		this.nodeName = str;
		this.parentNodeId = str;
		this.nodeSort = str;
		this.url = str;
		this.msg = str;
		this.icon = str;
		this.systemId = str;
	}

	/**
	 * Callers can tell the two constructors apart only through this value, since no setter changes
	 * it.
	 */
	public String getInitStrFlag() {
		return initStrFlag;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setParentNodeId(String parentNodeId) {
		this.parentNodeId = parentNodeId;
	}

	public void setNodeSort(String nodeSort) {
		this.nodeSort = nodeSort;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getParentNodeId() {
		return parentNodeId;
	}

	public String getNodeSort() {
		return nodeSort;
	}

	public String getUrl() {
		return url;
	}

	public String getMsg() {
		return msg;
	}

	public String getIcon() {
		return icon;
	}

	public String getSystemId() {
		return systemId;
	}

}
