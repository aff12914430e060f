// Stand-in for com.jspsmart.upload.File of the jspSmartUpload library.
package com.jspsmart.upload;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletContext;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;

/**
 * one file input of a multipart/form-data request, made by SmartUpload.upload()
 */
public class File
{
    /** saveAs option: virtual when the destination's folder exists under the web application, else physical */
    public static final int SAVEAS_AUTO     = 0;

    /** saveAs option: the destination is a path under the web application root (ServletContext.getRealPath) */
    public static final int SAVEAS_VIRTUAL  = 1;

    /** saveAs option: the destination is a file-system path */
    public static final int SAVEAS_PHYSICAL = 2;

    private ServletContext application  = null;
    private FileItem       item         = null;
    private String         fieldName    = "";
    private String         filePathName = "";
    private String         fileName     = "";
    private String         fileExt      = "";

    /**
     * constructor of class File, used by SmartUpload only
     * @param application ServletContext
     * @param item FileItem the parsed part (not a form field)
     */
    File(ServletContext application, FileItem item)
    {
        this.application = application;
        this.item        = item;
        this.fieldName   = item.getFieldName() == null ? "" : item.getFieldName();
        this.filePathName = item.getName() == null ? "" : item.getName();
        // the client may send its full path (old IE does): keep only the name
        this.fileName    = FilenameUtils.getName(filePathName);
        int dot = fileName.lastIndexOf('.');
        this.fileExt     = dot < 0 ? "" : fileName.substring(dot + 1);
    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * true when no file was selected in the input
     * @return boolean
     */
    public boolean isMissing()
    {
        return filePathName.length() == 0;
    }

    /**
     * return the name of the form input
     * @return String
     */
    public String getFieldName()
    {
        return fieldName;
    }

    /**
     * return the client's file name without its directories
     * @return String
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * return the extension of the file name, without the dot ("" when there is none)
     * @return String
     */
    public String getFileExt()
    {
        return fileExt;
    }

    /**
     * return the client's file name as sent, directories included
     * @return String
     */
    public String getFilePathName()
    {
        return filePathName;
    }

    /**
     * return the size in bytes
     * @return int
     */
    public int getSize()
    {
        long size = item.getSize();
        return size > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) size;
    }

    /**
     * write the file's bytes to the destination, replacing a file already there;
     * the destination's folder must exist
     * @param destFilePathName String
     * @param optionSaveAs int SAVEAS_AUTO, SAVEAS_VIRTUAL or SAVEAS_PHYSICAL
     * @throws SmartUploadException
     */
    public void saveAs(String destFilePathName, int optionSaveAs) throws SmartUploadException
    {
        if (isMissing())
        {
            throw new SmartUploadException("File.saveAs: no file was uploaded in field " + fieldName + ".");
        }
        if (destFilePathName == null || destFilePathName.length() == 0)
        {
            throw new SmartUploadException("File.saveAs: no destination.");
        }

        java.io.File target = null;
        if (optionSaveAs == SAVEAS_PHYSICAL)
        {
            target = new java.io.File(destFilePathName);
        }
        else if (optionSaveAs == SAVEAS_VIRTUAL)
        {
            String realPath = getRealPath(destFilePathName);
            if (realPath == null)
            {
                throw new SmartUploadException("File.saveAs: " + destFilePathName + " has no real path in the web application.");
            }
            target = new java.io.File(realPath);
        }
        else if (optionSaveAs == SAVEAS_AUTO)
        {
            String realPath = getRealPath(destFilePathName);
            java.io.File virtual = realPath == null ? null : new java.io.File(realPath);
            if (virtual != null && virtual.getParentFile() != null && virtual.getParentFile().isDirectory())
            {
                target = virtual;
            }
            else
            {
                target = new java.io.File(destFilePathName);
            }
        }
        else
        {
            throw new SmartUploadException("File.saveAs: unknown option " + optionSaveAs + ".");
        }

        InputStream  in  = null;
        OutputStream out = null;
        try
        {
            in  = item.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int    len    = 0;
            while ((len = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);
            }
            out.close();
            out = null;
        }
        catch (IOException ex)
        {
            throw new SmartUploadException("File.saveAs: cannot write " + target.getPath() + ": " + ex.getMessage(), ex);
        }
        finally
        {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    //----------------------------------------------------------------------------------
    //  PRIVATE OPERATIONS
    //----------------------------------------------------------------------------------
    private String getRealPath(String path)
    {
        if (application == null)
        {
            return null;
        }
        String virtualPath = path.replace('\\', '/');
        if (!virtualPath.startsWith("/"))
        {
            virtualPath = "/" + virtualPath;
        }
        return application.getRealPath(virtualPath);
    }

    private static void closeQuietly(java.io.Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException ex)
            {
            }
        }
    }
}
