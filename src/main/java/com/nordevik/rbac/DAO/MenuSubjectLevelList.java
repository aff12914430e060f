/*
 * Serializable holder for loaded rows: each setMenuSubjectLevels call appends one entry, and the
 * getter returns the list field itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuSubjectLevelList implements Serializable{
	private ArrayList menuSubjectLevels = new ArrayList();

	public void setMenuSubjectLevels(MenuSubjectLevel menuSubjectLevel) {
		this.menuSubjectLevels.add(menuSubjectLevel);
	}

	public ArrayList getMenuSubjectLevels(){
		return menuSubjectLevels;
	}

}
