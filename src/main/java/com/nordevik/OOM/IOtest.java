/*
 * Copies one fixed spreadsheet file to a new file with a random seven-digit name in a fixed
 * folder, and returns the new file's path. The copy reads into a reused buffer and writes each
 * chunk until the input reports end of stream.
 */
package com.nordevik.OOM;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/*
 * 本类实现读取文件测试
 */
public class IOtest {

  
  /**
   * 读取文件，将文件内容写入到另外一个文件，并返回新文件的文件名
   *
   */
  public String test1() {
      
      String fName = "";
      BufferedInputStream in = null;
      BufferedOutputStream out = null;
      try {
          //Read source File
          in = new BufferedInputStream(new FileInputStream("/var/opt/SUNWappserver7/domains/domain2/server9/config/Test.xls"));
          
          //Write linux Temp File
          int rand = (int)(Math.random()*10000000);
          // Any value below seven digits is lifted into 1000000 to 1999999, so the name always has
          // seven digits; for example 42 becomes 1000042 and the file 1000042.xls.
          if( rand <= 999999 ) rand += 1000000;
          fName = String.valueOf(rand) + ".xls";
          fName = "/var/opt/SUNWappserver7/domains/domain2/server9/applications/j2ee-modules/appmodule_1/OOM/folder/" + fName;
          out = new BufferedOutputStream(new FileOutputStream(fName));
          
         // Byte-by-byte copy, so the spreadsheet's binary content stays as it is.
         byte[] buf = new byte[8192];
         while (true) {
              int n = in.read(buf);
              if (n < 0) break;
              out.write(buf, 0, n);
          }
          out.close();
          in.close();
          
      }
      catch (Exception e) {
          System.err.println("Error:" + e.getMessage());
          // If the failure came before the name was built, this returns the initial empty name;
          // otherwise it returns the full path of a copy that may be partial.
          return fName;
      }
      finally {
          try { if (out != null) out.close(); } catch (Exception e) { }
          try { if (in != null) in.close(); } catch (Exception e) { }
      }
      
      return fName;
  }
}
