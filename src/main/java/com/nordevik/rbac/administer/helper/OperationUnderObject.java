/*
 * Holds a flat, ordered list of entries. Each entry describes one operation on a business object
 * within a business process, carrying permission, process, object and operation ids and names plus
 * a description and remark. Item is an inner class tied to its container. Entries are created
 * through getItemInstance, filled with setters and appended with addItem. getItemList returns the
 * same list object, not a copy.
 */
package com.nordevik.rbac.administer.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * OperationUnderObject:业务对象下的操作。
 */
public class OperationUnderObject implements Serializable {
	//构造子
	public OperationUnderObject()
	{

	}//end

	/**
	 * Needed because Item is non-static and requires an enclosing instance; serializing an Item
	 * therefore also serializes that container. The new item is not in the list until addItem is
	 * called.
	 */
	public Item getItemInstance()
	{
		return new Item();
	}//end

	public void addItem(Item item)
	{
		// Appends in call order with no null or duplicate check.
		arrayList.add(item);
	}//end

	public ArrayList getItemList()
	{
		// Returns the field itself, so changes made through the result change this object.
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

		public void setPermissionName(String permissionName)
		{
			this.permissionName = permissionName;
		}//end

		public void setProcessId(String processId)
		{
			this.processId = processId;
		}//end

		public void setProcessName(String processName)
		{
			this.processName = processName;
		}//end

		public void setObjectId(String objectId)
		{
			this.objectId = objectId;
		}//end

		public void setObjectName(String objectName)
		{
			this.objectName = objectName;
		}//end

		public void setOperationId(String operationId)
		{
			this.operationId = operationId;
		}//end

		public void setOperationName(String operationName)
		{
			this.operationName = operationName;
		}//end

		public void setDescribe(String describe)
		{
			this.describe = describe;
		}//end

		public void setRemark(String remark)
		{
			this.remark = remark;
		}//end

		public String getPermissionId()
		{
			return permissionId;
		}//end

		public String getPermissionName()
		{
			return permissionName;
		}//end

		public String getProcessId()
		{
			return processId;
		}//end

		public String getProcessName()
		{
			return processName;
		}//end

		public String getObjectId()
		{
			return objectId;
		}//end

		public String getObjectName()
		{
			return objectName;
		}//end

		public String getOperationId()
		{
			return operationId;
		}//end

		public String getOperationName()
		{
			return operationName;
		}//end

		public String getDescribe()
		{
			return describe;
		}//end

		public String getRemark()
		{
			return remark;
		}//end

		/////////////////////全局变量声明//////////////////////////
		private String permissionId = "";//权限编号
		/**
		 * Every field starts as an empty string, so an unset value reads as "" rather than null.
		 */
		private String permissionName = "";//权限名称
		private String processId = "";//业务过程编号
		private String processName = "";//业务过程名称
		private String objectId = "";//业务对象编号
		private String objectName = "";//业务对象名称
		private String operationId = "";//操作编号
		private String operationName = "";//操作名称
		private String describe = "";//描述
		private String remark = "";//备注
	}//end class


	/////////////////////全局变量声明//////////////////////////
	private ArrayList arrayList = new ArrayList();
}//end class
