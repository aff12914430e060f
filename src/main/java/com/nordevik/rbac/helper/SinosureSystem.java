/*
 * Maps integer system codes 10 through 20 to a login base URL and to a flag saying whether that
 * system has a unified test user. Each system has an int code constant and a matching URL
 * constant. getSysLoginUrl switches on the code to pick the URL, and unifyTest switches on it to
 * pick the flag. Any unlisted code falls to the default branch of both switches.
 */
package com.nordevik.rbac.helper;

public class SinosureSystem {
	
  /**
   * Each code pairs with a URL constant; adding a system means adding both plus a case in each
   * switch below.
   */
  public static final int    OA      = 10;
  public static final String OA_URL  = "http://test2.portal.example:85";
  
  public static final int    BIZ      = 11;
  public static final String BIZ_URL  = "http://test2.portal.example:82";

  
  public static final int    RBAC      = 12;
  public static final String RBAC_URL  = "http://test2.portal.example:83";


  
  public static final int    BI      = 13;
  public static final String BI_URL  = "http://test2.portal.example:86";

  
  public static final int    GIS      = 14;
  public static final String GIS_URL  = "http://test2.portal.example:91";

  public static final int    CR      = 15;
  public static final String CR_URL  = "";
  
  public static final int    JSOA      = 16;
  public static final String JSOA_URL  = "";
  
  public static final int    CRINFO = 17;
  public static final String CRINFO_URL  = "";
  
  public static final int    RATING = 18;
  public static final String RATING_URL  = "";
  
  public static final int    BIP = 19;
  public static final String BIP_URL  = "";
  
  public static final int    EDOC = 20;
  public static final String EDOC_URL  = "";
  
  /**
   * The result starts as "" and only the OA, BIZ, RBAC, BI and GIS cases overwrite it. For
   * example, getSysLoginUrl(11) returns BIZ_URL, while getSysLoginUrl(15) or any unknown code
   * returns "".
   */
  public static String getSysLoginUrl(int sys){
    String url = "";
    switch(sys){
      case OA:
        url =  OA_URL;
        break;
      case BIZ:
        url =  BIZ_URL;
        break;
      case RBAC:
        url =  RBAC_URL;
        break;
      case BI:
        url =  BI_URL;
        break;
      case GIS:
        url =  GIS_URL;
        break;
      // These cases assign nothing, which matches their URL constants being empty strings.
      case CR:
        break;
      case JSOA:
        break;
      case CRINFO:
        break;
      case RATING:
        break;
      case BIP:
        break;
      case EDOC:
        break;
      default:
        break;
    }
    return(url);
  }

  /**
   * 判断需要跳转的系统是否为有统一测试用户的系统
   */
  public static boolean  unifyTest(int sys){
      // No branch sets flag to true, so unifyTest(10) and unifyTest(99) both return false.
      boolean flag = false;
      switch(sys){
        case OA:
          flag = false;
          break;
        case BIZ:
          flag = false;
          break;
        case BI:
          break;
        case GIS:
          break;
        case CR:
          break;
        case JSOA:
          break;
        case CRINFO:
          break;
        case RATING:
          break;
        case BIP:
          break;
        case EDOC:
          break;
        default:
          break;
      }
      return(flag);	  
  }
}
