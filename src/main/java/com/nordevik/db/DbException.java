package com.nordevik.db;

/**
 * Exception Class for DB
 */
public class DbException extends Exception {

    /**
     * Checked exception holding only message text; no cause is chained.
     */
    public DbException(){
        super();
    }

  /**
   * 创建新对象.
   * @param str 异常内容
   */
  public DbException(String str) {
    super(str);
  }
}
