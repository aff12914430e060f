/*
 * Holds one row of the layer table as five string fields, plus a flag recording which constructor
 * built it. The no-argument constructor sets the flag to "0" and leaves every field empty. The
 * string constructor sets the flag to "1" and fills every field with its argument, so LayerDAO's
 * partial update can skip any field still equal to INIT_STR.
 */
package com.nordevik.rbac.DAO;

public class Layer implements java.io.Serializable {

  /**
   * A Layer built with new Layer(INIT_STR) keeps this value in every field it does not set, and
   * LayerDAO leaves those columns out of the UPDATE.
   */
  public static String INIT_STR="^.^.^.^";    //初始值

  /**
   * LayerDAO reads this flag to choose between updating every column ("0") and updating only the
   * changed ones ("1").
   */
  private String initStrFlag = "";    //取属性类型(0-取初始默认属性; 1-取整字段)

  private String layerId = "";  /* 层标识号 */
  private String layerName = "";  /* 层名 */
  private String layerType = "";  /* 层类型 */
  private String remark = "";  /* 备注 */
  private String systemId = "";    //所属系统

  //表类别
  public final static String LAYERTYPE_01="01"; //通用
  public final static String LAYERTYPE_02="02"; //短期险
  public final static String LAYERTYPE_03="03"; //中长期险

  public Layer() {
    this.initStrFlag = "0";    //取初始默认属性
  }

  public Layer(String initStr){    //所有属性值

    this.initStrFlag = "1";    //取整字段

    this.layerId = initStr;
    this.layerName = initStr;
    this.layerType = initStr;
    this.remark = initStr;
    this.systemId = initStr;
  }

  /**
   * 取初始值标志
   * @return
   */
  public String getInitStrFlag(){
    return this.initStrFlag;
  }

  public void setLayerId(String layerId) {
    this.layerId = layerId;
  }
  public void setLayerName(String layerName) {
    this.layerName = layerName;
  }
  public void setLayerType(String layerType) {
    this.layerType = layerType;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }
  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public String getLayerId() {
    return layerId;
  }
  public String getLayerName() {
    return layerName;
  }
  public String getLayerType() {
    return layerType;
  }
  public String getRemark() {
    return remark;
  }
  public String getSystemId() {
    return systemId;
  }

  /**
   * 取层名类型描叙
   * @return String 层名类型描叙
   */
  public String getLayerTypeName() {
    // Any code other than the three constants, including the empty string a no-arg Layer starts
    // with, falls through to "".
    if(layerType.equals(this.LAYERTYPE_01))
        return "通用";
    if(layerType.equals(this.LAYERTYPE_02))
        return "短期险";
    if(layerType.equals(this.LAYERTYPE_03))
        return "中长期险";
    return "";
  }

}
