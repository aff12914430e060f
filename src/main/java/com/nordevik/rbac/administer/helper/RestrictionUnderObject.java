/*
 * Collects the restrictions under one business object into an ordered list, starting empty. For
 * each restriction a caller gets an Item from getItemInstance, fills the permission id,
 * restriction id and name and up to three values, then appends it with addItem. getItemList
 * returns the list itself, in insertion order.
 */
package com.nordevik.rbac.administer.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RestrictionUnderObject:业务对象下的约束。
 */
public class RestrictionUnderObject {
	//构造子
	public RestrictionUnderObject()
	{

	}//end

	public Item getItemInstance()
	{
		// Item is a non-static inner class, so it needs this holder as its enclosing instance;
		// creating it does not add it to the list.
		return new Item();
	}//end

	public void addItem(Item item)
	{
		// No duplicate or null check, so repeated calls with the same item list it more than once.
		arrayList.add(item);
	}//end

	public ArrayList getItemList()
	{
		// Returns the held list itself rather than a copy, so later addItem calls show in it.
		return arrayList;
	}//end

	/**
	 * Item:项目。
	 */
	public class Item implements Serializable
	{
		public void setPermissionId(String permissionId)
		{
			this.permissionId = permissionId;
		}//end

		public void setRestrictionId(String restrictionId)
		{
			this.restrictionId = restrictionId;
		}//end

		public void setRestrictionName(String restrictionName)
		{
			this.restrictionName = restrictionName;
		}//end

		public void setValue1(String value1)
		{
			this.value1 = value1;
		}//end

		public void setValue2(String value2)
		{
			this.value2 = value2;
		}//end

		public void setValue3(String value3)
		{
			this.value3 = value3;
		}//end

		public String getPermissionId()
		{
			return permissionId;
		}//end

		public String getRestrictionId()
		{
			return restrictionId;
		}//end

		public String getRestrictionName()
		{
			return restrictionName;
		}//end

		public String getValue1()
		{
			return value1;
		}//end

		public String getValue2()
		{
			return value2;
		}//end

		public String getValue3()
		{
			return value3;
		}//end

		/////////////////////全局变量声明//////////////////////////
		private String permissionId = "";//权限编号
		private String restrictionId = "";//约束编号
		private String restrictionName = "";//约束名称
		/**
		 * The three values are free text with no fixed meaning in this class; any left unset read
		 * as "".
		 */
		private String value1 = "";//约束值1
		private String value2 = "";//约束值2
		private String value3 = "";//约束值3
	}//end class


	/////////////////////全局变量声明//////////////////////////
	private ArrayList arrayList = new ArrayList();
}//end class
