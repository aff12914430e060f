package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Description: 系统菜单列表</p>
**/

public class BizMapList implements Serializable {
	/**
	 * The list starts empty and is never null.
	 */
	private ArrayList bizMaps = new ArrayList();

  /**
   * 在系统菜单列表中追加一条记录
   * @param bizMap BizMap 系统菜单列表类活动对象
   */
  public void setBizMaps(BizMap bizMap){
    // This appends rather than replaces.
    this.bizMaps.add(bizMap);
  }// end func setBizMaps

  /**
   * 返回系统菜单列表对象
   * @return ArrayList 系统菜单列表列表对象
   */
  public ArrayList getBizMaps(){
    // The live list is returned, not a copy.
    return bizMaps;
  } // end func getBizMaps

}
