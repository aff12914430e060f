package com.nordevik.rbac.DAO;

/**
 * Plain value holder with no validation. Every field starts as "", so getters return "" rather
 * than null until set. Setters store whatever they are given, null included.
 */
public class LogicalSys implements java.io.Serializable {


  private String logicalSysId = "" ; /* 逻辑系统标识号 */
  private String logicalSysName = "" ; /* 逻辑系统名 */
  private String systemId = "" ; /* 所属系统标识号 */
  private String processId = "" ; /* 所属模块标识号 */
  private String describe = "" ; /* 描述 */
  private String remark = "" ; /* 备注 */
  private String manageDepartId = "" ; /* 管理部门标识号 */

  /**
   * @return void
   * @param String logicalSysId
   * 逻辑系统标识号
   */
  public void setLogicalSysId( String logicalSysId ){
    this.logicalSysId = logicalSysId ;
  }

  /**
  * @return void
  * @param String logicalSysName
  * 逻辑系统名
  */
  public void setLogicalSysName( String logicalSysName ){
    this.logicalSysName = logicalSysName ;
  }

  /**
  * @return void
  * @param String systemId
  * 所属系统标识号
  */
  public void setSystemId( String systemId ){
    this.systemId = systemId ;
  }

  /**
  * @return void
  * @param String processId
  * 所属模块标识号
  */
  public void setProcessId( String processId ){
    this.processId = processId ;
  }

  /**
  * @return void
  * @param String describe
  * 描述
  */
  public void setDescribe( String describe ){
    this.describe = describe ;
  }

  /**
  * @return void
  * @param String remark
  * 备注
  */
  public void setRemark( String remark ){
    this.remark = remark ;
  }

  /**
  * @return void
  * @param String manageDepartId
  * 管理部门标识号
  */
  public void setManageDepartId( String manageDepartId ){
    this.manageDepartId = manageDepartId ;
  }


  /**
  * @return String
  * 逻辑系统标识号
  */
  public String getLogicalSysId( ){
    return this.logicalSysId ;
  }

  /**
  * @return String
  * 逻辑系统名
  */
  public String getLogicalSysName( ){
    return this.logicalSysName ;
  }

  /**
  * @return String
  * 所属系统标识号
  */
  public String getSystemId( ){
    return this.systemId ;
  }

  /**
  * @return String
  * 所属模块标识号
  */
  public String getProcessId( ){
    return this.processId ;
  }

  /**
  * @return String
  * 描述
  */
  public String getDescribe( ){
    return this.describe ;
  }

  /**
  * @return String
  * 备注
  */
  public String getRemark( ){
    return this.remark ;
  }

  /**
  * @return String
  * 管理部门标识号
  */
  public String getManageDepartId( ){
    return this.manageDepartId ;
  }


  /**
   * Keeps the empty-string defaults. It is the no-argument constructor, so the class can be
   * instantiated without values.
   */
  public LogicalSys() {
  }

}
