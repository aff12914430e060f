/*
 * Defines two load-mode codes; getMode returns MODE, which stays SESSION here.
 */
package com.nordevik.rbac.helper;

public class LoadMode {
  public static final int SESSION   = 1;
  public static final int DATABASE  = 2;

  private static int MODE = LoadMode.SESSION;

  public static int getMode(){
    return(LoadMode.MODE);
  }
}
