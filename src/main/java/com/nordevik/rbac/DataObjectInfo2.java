package com.nordevik.rbac;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 数据对象信息
 */
public class DataObjectInfo2 {
	/**
	 * 数据对象信息条目数据列表
	 */
	private ArrayList dataObjectItemList;
	/**
	 * The fields have no initializers; the constructor sets them, so a fresh object starts with
	 * objectRelation as "" and an empty list.
	 */
	private String objectRelation;
	/**
	 * 构造函数
	 */
	public DataObjectInfo2(){
		objectRelation = "";
		dataObjectItemList = new ArrayList();
	}
	/**
	 * 设置数据对象关系
	 * @param objectRelation
	 */
	public void setObjectRelation(String objectRelation){
		this.objectRelation = objectRelation;
	}
	/**
	 * 获取数据对象关系
	 * @return 数据对象关系
	 */
	public String getObjectRelation(){
		return this.objectRelation;
	}
	/**
	 * 获取数据对象信息的字符串值
	 * @return 数据对象信息的字符串值
	 */
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("DataObjectInfo:\n");
		// Only objectRelation is printed; the items in the list are left out.
		stringBuffer.append("[objectRelation=").append(objectRelation).append("]\n");
		return stringBuffer.toString(); 
	}
	/**
	 * 获取数据对象信息条目内部类的引用
	 * @return 数据对象信息条目内部类的引用
	 */
	public DataObjectItem getDataObjectItemInstance(){
		// The new item is bound to this object but not added; call addDataObjectItem to keep it.
		return new DataObjectItem();
	}
	/**
	 * 增加数据对象信息条目
	 * @param dataObjectItem 数据对象信息条目
	 */
	public void addDataObjectItem(DataObjectItem dataObjectItem){
		// No null or duplicate check is made before adding.
		this.dataObjectItemList.add(dataObjectItem);
	}
	/**
	 * 获取数据对象信息条目数据列表
	 * @return 数据对象信息条目数据列表
	 */
	public ArrayList getDataObjectItemList(){
		// Returns the live list, not a copy.
		return dataObjectItemList;
	}
	/**
	 * 数据对象信息条目
	 */
	public class DataObjectItem {
		private String dataObjectId;
		private String dataObjectName;
		private String dimensionRelation;
		private String typeId;
		private String deptId;
		private String systemId;
		/**
		 * 维度信息条目数据列表
		 */
		private ArrayList dimensionItemList;
		/**
		 * 构造函数
		 */
		public DataObjectItem() {
			// Each String is set to "" here rather than at its declaration, so getters return ""
			// until a setter changes them.
			dataObjectId = "";
			dataObjectName = "";
			dimensionRelation = "";
			typeId = "";
			deptId = "";
			systemId = "";
			dimensionItemList = new ArrayList();
		}
		/**
		 * 设置数据对象ID
		 * @param dataObjectId 数据对象ID
		 */
		public void setDataObjectId(String dataObjectId){
			this.dataObjectId = dataObjectId;
		}
		/**
		 * 获取数据对象ID
		 * @return 数据对象ID
		 */
		public String getDataObjectId(){
			return this.dataObjectId;
		}
		/**
		 * 设置数据对象名称
		 * @param dataObjectName 数据对象名称
		 */
		public void setDataObjectName(String dataObjectName){
			this.dataObjectName = dataObjectName;
		}
		/**
		 * 获取数据对象名称
		 * @return 数据对象名称
		 */
		public String getDataObjectName(){
			return this.dataObjectName;
		}
		/**
		 * 设置维度关系
		 * @param dimensionRelation
		 */
		public void setDimensionRelation(String dimensionRelation){
			this.dimensionRelation = dimensionRelation;
		}
		/**
		 * 获取维度关系
		 * @return 维度关系
		 */
		public String getDimensionRelation(){
			return this.dimensionRelation;
		}
		/**
		 * 设置类型ID
		 * @param typeId 类型ID
		 */
		public void setTypeId(String typeId){
			this.typeId = typeId;
		}
		/**
		 * 获取类型ID
		 * @return 类型ID
		 */
		public String getTypeId(){
			return this.typeId;
		}
		/**
		 * 设置部门ID
		 * @param deptId 部门ID
		 */
		public void setDeptId(String deptId){
			this.deptId = deptId;
		}
		/**
		 * 获取部门ID
		 * @return 部门ID
		 */
		public String getDeptId(){
			return this.deptId;
		}
		/**
		 * 设置系统ID
		 * @param systemId 系统ID
		 */
		public void setSystemId(String systemId){
			this.systemId = systemId;
		}
		/**
		 * 获取系统ID
		 * @return 系统ID
		 */
		public String getSystemId(){
			return this.systemId;
		}
		/**
		 * 获取数据对象信息条目的字符串值
		 * @return 数据对象信息条目的字符串值
		 */
		public String toString() {
			StringBuffer stringBuffer = new StringBuffer();
			// Prints only this item's own fields; its dimension items are not included.
			stringBuffer.append("DataObjectItemInfo:\n");
			stringBuffer.append("[dataObjectId=").append(dataObjectId).append("]\n");
			stringBuffer.append("[dataObjectName=").append(dataObjectName).append("]\n");
			stringBuffer.append("[dimensionRelation=").append(dimensionRelation).append("]\n");
			stringBuffer.append("[typeId=").append(typeId).append("]\n");
			stringBuffer.append("[deptId=").append(deptId).append("]\n");
			stringBuffer.append("[systemId=").append(systemId).append("]\n");
			return stringBuffer.toString(); 
		}
		/**
		 * 获取维度信息条目内部类的实例引用
		 * @return 维度信息条目内部类的实例引用
		 */
		public DimensionItem getDimensionItemInstance(){
			// The new DimensionItem is bound to this DataObjectItem but not added to its list.
			return new DimensionItem();
		}
		/**
		 * 增加维度信息条目
		 * @param dimensionItem 维度信息条目
		 */
		public void addDimensionItem(DimensionItem dimensionItem){
			this.dimensionItemList.add(dimensionItem);
		}
		/**
		 * 获取维度信息条目数据列表的实例引用
		 * @return 维度信息条目数据列表的实例引用
		 */
		public ArrayList getDimensionItemList(){
			// Returns the live list, not a copy.
			return this.dimensionItemList;
		}
		/**
		 * 维度信息条目
		 */
		public class DimensionItem {
			private String dimensionId;
			/**
			 * Value and expression are arrays that start as null, so callers must check for null
			 * before indexing or looping.
			 */
			private String[] value;
			private String[] expression;
			/**
			 * 构造函数
			 */
			public DimensionItem() {
				dimensionId = "";
				value = null;
				expression = null;
			}
			/**
			 * 设置维度ID
			 * @param dimensionId 维度ID
			 */
			public void setDimensionId(String dimensionId){
				this.dimensionId = dimensionId;
			}
			/**
			 * 获取维度ID
			 * @return 维度ID
			 */
			public String getDimensionId(){
				return this.dimensionId;
			}
			/**
			 * 设置维度值
			 * @param value 维度值
			 */
			public void setValue(String[] value){
				// The array reference is stored as given, so later changes to the caller's array
				// show up here. setExpression behaves the same way.
				this.value = value;
			}
			/**
			 * 获取维度值
			 * @return 维度值
			 */
			public String[] getValue(){
				return this.value;
			}
			/**
			 * 设置维度条件式
			 * @param expression 维度条件式
			 */
			public void setExpression(String[] expression){
				this.expression = expression;
			}
			/**
			 * 获取维度条件式
			 * @return 维度条件式
			 */
			public String[] getExpression(){
				return this.expression;
			}
			/**
			 * 获取维度信息条目的字符串值
			 * @return 维度信息条目的字符串值
			 */
			public String toString() {
				StringBuffer stringBuffer = new StringBuffer();
				stringBuffer.append("DimensionItemInfo:\n");
				stringBuffer.append("[dimensionId=").append(dimensionId).append("]\n");
				// Arrays.toString prints the array's elements. A null array
				// prints "null".
				stringBuffer.append("[value=").append(Arrays.toString(value)).append("]\n");
				stringBuffer.append("[expression=").append(Arrays.toString(expression)).append("]\n");
				return stringBuffer.toString(); 
			}
		}
	}
}
