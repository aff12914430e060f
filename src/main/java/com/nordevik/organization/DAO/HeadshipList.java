/*
 * Serializable holder that appends one Headship per setHeadships call in insertion order;
 * getHeadships returns the backing list itself.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class HeadshipList implements Serializable {
	private ArrayList headships = new ArrayList();

	public HeadshipList() {}

	// 配备Headship数据实体的集合
	public void setHeadships(Headship _headships) {
		this.headships.add(_headships);
	}

	// 获得Headships数据实体的集合
	public ArrayList getHeadships() {
		return this.headships;
	}
}
