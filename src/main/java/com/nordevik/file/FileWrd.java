package com.nordevik.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * class used to read and write Files
 *
 */
public class FileWrd {


    /**
    * 创建FileWrd的实例
    */
    public FileWrd() {
    
    }

    /**
     * Writing file
     * 
     * @param wrdData 需要写出的数据
     * @param filePath 写出的文件路径+文件名称
     * @return boolean true:sucess false:fail
     */
    public boolean write(String filePath,String wrdData) {
        // True only if the write, flush and close all complete.
        boolean iRtCd = true;
        BufferedWriter out = null;
        try {
            // Write File
            out = new BufferedWriter(new FileWriter(filePath));
            // A null wrdData throws NullPointerException here, which is caught and reported as
            // false.
            out.write(wrdData, 0, wrdData.length());
            out.flush();
            out.close();
            iRtCd = true;
        }
        catch (Exception e) {
            iRtCd = false;
            System.err.println("FileWrd.write ERROR:"+e.toString());
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException e) {
                    // already reported or closed
                }
            }
        }
        
        return iRtCd;
    }

    /**
     * delete file
     * 
     * @param filePath 删除的文件路径+文件名称
     * @return boolean true:sucess false:fail
     */
    public boolean delete(String filePath) {
        boolean iRtCd = true;
        try {
            // delete File
            File file = new File(filePath);
            // File.delete signals a missing or undeletable file by returning false, not by
            // throwing. That result is ignored, so true is returned in those cases too.
            file.delete();
            iRtCd = true;
        }
        catch (Exception e) {
            iRtCd = false;
            System.err.println("FileWrd.delete ERROR:"+e.toString());
        }
        return iRtCd;
    }

    /**
     * get file data by byte[]
     * 
     * @param filePath 读取的文件路径+文件名称
     * @return byte[] 文件内容, 出错时为null
     */
    public byte[] getBytesFromFile(String filePath) {
        // Null if any step fails, including a short read.
        byte[] bytes = null;
        InputStream is = null;
        try {
            File file = new File(filePath);
            is = new FileInputStream(file); 
            // Get the size of the file
            long length = file.length();
            // Arrays are int-indexed, so files longer than Integer.MAX_VALUE bytes cannot be held.
            if (length > Integer.MAX_VALUE) {
                // File is too large
                throw new IOException("读取的文件太大"+file.getName());
            }

            // Create the byte array to hold the data
            bytes = new byte[(int) length];

            // Read in the bytes
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than requested. Loop until the array is full or read
            // returns -1 at end of stream.
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.length) {
                // Reached when the stream ends early, e.g. the file shrank after its length was
                // taken.
                throw new IOException("不能够完整地读取文件"+file.getName());
            }

            // Close the input stream
            is.close();
        }
        catch (Exception e) {
            bytes = null;
            System.err.println("FileWrd.getBytesFromFile ERROR:"+e.toString());
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    // already closed or unrecoverable
                }
            }
        }
        
        return bytes;
    }

}
