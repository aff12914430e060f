/*
 * Builds names for a file store and prepares its folders. getFileNo, getFileNo2 and getFileNo3
 * stamp the current time and append a five-digit number. getSubDirectory names today's period
 * folder, createSubDirectory makes all period folders of a given year, and uniStoreLogs records a
 * stored file in t_uniStoreLogs. Names from getSubDirectory are a year plus a suffix matching
 * folders that createSubDirectory makes. The serial counter used by getFileNo is the only shared
 * state. Each method catches and prints its own exceptions, so the string methods return an empty
 * or partial string instead of throwing.
 */
package com.nordevik.unistore;

import com.nordevik.db.DbConnection;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 统一文件存储系统实用类，包含文件命名规则模块和子目录生成维护模块
 * 
 *
 */
public class UnistoreUtil {

    /*=============== 文件命名规则模块 =====================*/
    /**
     * 生成文件唯一编号，日格式，20071002
     * 
     * @return String
     */
    private static int serial = (int)(Math.random()*90000);

    /**
     * The result is the day as yyyyMMdd followed by a five-digit number taken from serial, 13
     * characters in all. The formatter is built on each call because SimpleDateFormat is not
     * thread-safe.
     */
    public static String getFileNo(){
        String str = "";
        try{
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
            str = simpleDate.format(new Date());
            //随机数: a random start, then one step per number, so 90000 numbers in a row differ
            int num;
            // The class lock makes the read, increment and write of serial one step, so concurrent
            // callers never get the same step. serial wraps from 89999 to 0, which gives num
            // 10000, so num always stays within 10000..99999. The counter lives only in memory,
            // and a new JVM starts again at a random point.
            synchronized(UnistoreUtil.class){
                serial = (serial+1)%90000;
                num = 10000+serial;
            }
            str = str+String.valueOf(num);
        }catch(Exception e){
            System.err.println("UnistoreUtil.genFileNo ERROR:"+e.getMessage());
        }
        return str;
    }
    
    /**
     * 生成文件唯一编号，秒格式，20071002110455
     * 
     * @return String
     */
    public static String getFileNo2(){
        String str = "";
        try{
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss");
            str = simpleDate.format(new Date());
            //随机数
            int num = (int)(Math.random()*100000);
            // Draws from 0 to 9999 are raised by 10000 to keep five digits; for example, 42
            // becomes 10042. As a result, 10000..19999 come up twice as often as the other values.
            // Calls are not linked, so two calls in the same second differ only if their draws
            // differ.
            if(num<=9999){
                num = num+10000;
            }
            str = str+String.valueOf(num);
        }catch(Exception e){
            System.err.println("UnistoreUtil.genFileNo2 ERROR:"+e.getMessage());
        }
        return str;
    }
    
    /**
     * 生成文件唯一编号，毫秒格式，200710021104551173
     * 
     * @return String
     */
    public static String getFileNo3(){
        String str = "";
        try{
            // SSSS pads milliseconds to four digits, so 173 ms prints as 0173. The stamp has 18
            // digits and the full number 23 characters, with the suffix built as in getFileNo2.
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
            str = simpleDate.format(new Date());
            //随机数
            int num = (int)(Math.random()*100000);
            if(num<=9999){
                num = num+10000;
            }
            str = str+String.valueOf(num);
        }catch(Exception e){
            System.err.println("UnistoreUtil.genFileNo3 ERROR:"+e.getMessage());
        }
        return str;
    }
    
    /*=============== 子目录生成维护模块 =====================*/
    /**
     * 根据类型(周、月、季、半年、年)生成不同的子目录
     * 
     * @param type 类型：1 周，2 月，3 季，4 半年，5 年
     * @return String
     */
    public static String getSubDirectory(int type){
        // Starts empty, so type 5, or any type without a case, leaves only the year as the result.
        String str = "";
        try{
            Date now = new Date();
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");
            String year = simpleDate.format(now);
            String temp = "";
            switch(type){
                case 1:
                    // "ww" is the two-digit week of year under the default locale. YYYY is the
                    // matching week year, so a late-December day that falls in week 1 yields the
                    // next year+"01".
                    year = new SimpleDateFormat("YYYY").format(now);
                    simpleDate = new SimpleDateFormat("ww");
                    str = simpleDate.format(now);
                    break;
                case 2:
                    simpleDate = new SimpleDateFormat("MM");
                    temp = simpleDate.format(now);
                    // MM is numeric, so this mapping does not depend on locale; for example, month
                    // 03 gives year+"MAR".
                    if(temp.equals("01")){
                        str = "JAN";
                    }else if(temp.equals("02")){
                        str = "FEB";
                    }else if(temp.equals("03")){
                        str = "MAR";
                    }else if(temp.equals("04")){
                        str = "APR";
                    }else if(temp.equals("05")){
                        str = "MAY";
                    }else if(temp.equals("06")){
                        str = "JUN";
                    }else if(temp.equals("07")){
                        str = "JUL";
                    }else if(temp.equals("08")){
                        str = "AUG";
                    }else if(temp.equals("09")){
                        str = "SEP";
                    }else if(temp.equals("10")){
                        str = "OCT";
                    }else if(temp.equals("11")){
                        str = "NOV";
                    }else if(temp.equals("12")){
                        str = "DEC";
                    }
                    break;
                case 3:
                    simpleDate = new SimpleDateFormat("MM");
                    temp = simpleDate.format(now);
                    // Quarters map January to March to SPR, April to June to SUM, July to
                    // September to AUT, and October to December to WIN.
                    if(temp.equals("01") || temp.equals("02") || temp.equals("03")){
                        str = "SPR";
                    }else if(temp.equals("04") || temp.equals("05") || temp.equals("06")){
                        str = "SUM";
                    }else if(temp.equals("07") || temp.equals("08") || temp.equals("09")){
                        str = "AUT";
                    }else if(temp.equals("10") || temp.equals("11") || temp.equals("12")){
                        str = "WIN";
                    }
                    break;
                case 4:
                    simpleDate = new SimpleDateFormat("MM");
                    temp = simpleDate.format(now);
                    if(temp.equals("01") || temp.equals("02") || temp.equals("03") || temp.equals("04") || temp.equals("05") || temp.equals("06")){
                        str = "ONE";
                    }else if(temp.equals("07") || temp.equals("08") || temp.equals("09") || temp.equals("10") || temp.equals("11") || temp.equals("12")){
                        str = "TWO";
                    }
                    break;
                case 5:
                    str = "";
                    break;
            }
            str = year+str;
        }catch(Exception e){
            System.err.println("UnistoreUtil.getSubDirectory ERROR:"+e.getMessage());
        }
        return str;
    }
    
    /**
     * 生成统一文件存储系统日志
     * 
     * @param conn Connection
     * @param fileNo 文件序列号，用于查找
     * @param storeType 文件存放类型
     * @param storePath 文件存放路径
     */
    public static void uniStoreLogs(Connection conn,String fileNo,String storeType,String storePath){
        // The connection belongs to the caller and is neither closed nor committed here. fileNo
        // goes to storeSeq, storeType goes to storeNo, and the date comes from the database's
        // sysdate.
        PreparedStatement pstmt = null;
        try{
            String sql = "insert into t_uniStoreLogs (storeSeq,storeNo,storePath,storeDate) "
                        +"values "
                        +"(?,"
                        +"?,"
                        +"?,"
                        +"sysdate)";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, fileNo);
            pstmt.setString(2, storeType);
            pstmt.setString(3, storePath);
            pstmt.executeUpdate();
            pstmt.close();
        }catch(Exception e){
            // Insert failures are only printed, so the caller cannot tell whether the log row was
            // written.
            System.err.println("UnistoreUtil.uniStoreLogs ERROR:"+e.getMessage());
        }finally{
            DbConnection.close(null, pstmt);
        }
    }
    
    /**
     * 根据指定日期生成这个日期对应的周、月、季、半年、年等系列子目录
     * 
     * @param date 指定日期，格式：2008-5-1
     */
    public static void createSubDirectory(String date){
        try{
            String str ="";
            // Parsed with a dash-separated year-month-day pattern, for example "2008-5-1". Unparseable input
            // throws, the exception is caught below, and no folders are created.
            DateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            // Only the year of the parsed date is used. Parsing is lenient by default, so
            // 2008-13-1 rolls over to January 2009 and builds folders for 2009.
            Date now = df.parse(date);
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy");
            String year = simpleDate.format(now);
            String temp = "";
            File file = null;
            // Makes folders year01 through year53, padding numbers below 10 so the names match the
            // two-digit ww of getSubDirectory type 1.
            for(int i=1;i<=53;i++){
                if(i<=9){
                    temp = "0"+String.valueOf(i);
                }else{
                    temp = String.valueOf(i);
                }
                str = year+temp;
                // Paths are relative to the working directory. mkdir creates only the last level
                // and returns false when the folder already exists or its parent is missing. Those
                // results are ignored, so reruns change nothing.
                file = new File("unistore/week/"+str);
                file.mkdir();
            }
            // After the weeks come twelve month folders, four season folders, two half-year
            // folders and one year folder, for 72 mkdir calls in all.
            str = year+"JAN";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"FEB";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"MAR";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"APR";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"MAY";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"JUN";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"JUL";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"AUG";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"SEP";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"OCT";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"NOV";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"DEC";
            file = new File("unistore/month/"+str);
            file.mkdir();
            str = year+"SPR";
            file = new File("unistore/season/"+str);
            file.mkdir();
            str = year+"SUM";
            file = new File("unistore/season/"+str);
            file.mkdir();
            str = year+"AUT";
            file = new File("unistore/season/"+str);
            file.mkdir();
            str = year+"WIN";
            file = new File("unistore/season/"+str);
            file.mkdir();
            str = year+"ONE";
            file = new File("unistore/halfyear/"+str);
            file.mkdir();
            str = year+"TWO";
            file = new File("unistore/halfyear/"+str);
            file.mkdir();
            file = new File("unistore/year/"+year);
            file.mkdir();
        }catch(Exception e){
            System.err.println("UnistoreUtil.createSubDirectory ERROR:"+e.getMessage());
        }
    }
}
