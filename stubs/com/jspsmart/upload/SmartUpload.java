// Stand-in for com.jspsmart.upload.SmartUpload of the jspSmartUpload library, built on commons-fileupload 1.5.
package com.jspsmart.upload;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.FileCleanerCleanup;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * Upload and download of files from a page or servlet.
 * <p>
 * Upload: initialize(pageContext), optional limits and extension lists, upload(), then
 * getFiles() / getRequest() and File.saveAs(...). The body is parsed by commons-fileupload
 * (ServletFileUpload on a DiskFileItemFactory). Field values and file names are decoded with
 * the request's character encoding, UTF-8 when it has none.
 * <p>
 * Download: initialize(pageContext), optional setContentDisposition, downloadFile(path).
 * Unless setContentDisposition was called the file is sent inline (the browser may open it);
 * setContentDisposition(null) sends it as an attachment (the browser offers to save it).
 */
public class SmartUpload
{
    private HttpServletRequest  request            = null;
    private HttpServletResponse response           = null;
    private ServletContext      application        = null;

    private long                maxFileSize        = -1;
    private long                totalMaxFileSize   = -1;
    private String              allowedFilesList   = "";
    private String              deniedFilesList    = "";
    private String              contentDisposition = "";

    private Files               files              = new Files();
    private Request             formRequest        = new Request();

    /**
     * constructor of class SmartUpload
     */
    public SmartUpload()
    {
    }

    //----------------------------------------------------------------------------------
    //  SETUP
    //----------------------------------------------------------------------------------
    /**
     * take the request, response and servlet context of the page
     * @param pageContext PageContext
     * @throws SmartUploadException no page context, or not an HTTP request
     */
    public void initialize(PageContext pageContext) throws SmartUploadException
    {
        if (pageContext == null)
        {
            throw new SmartUploadException("SmartUpload.initialize: no page context.");
        }
        if (!(pageContext.getRequest() instanceof HttpServletRequest)
            || !(pageContext.getResponse() instanceof HttpServletResponse))
        {
            throw new SmartUploadException("SmartUpload.initialize: not an HTTP request.");
        }
        request     = (HttpServletRequest) pageContext.getRequest();
        response    = (HttpServletResponse) pageContext.getResponse();
        application = pageContext.getServletContext();
    }

    /**
     * largest size of one file, in bytes; 0 or less: no limit
     * @param maxFileSize long
     */
    public void setMaxFileSize(long maxFileSize)
    {
        this.maxFileSize = maxFileSize;
    }

    /**
     * largest size of the whole request body, in bytes; 0 or less: no limit
     * @param totalMaxFileSize long
     */
    public void setTotalMaxFileSize(long totalMaxFileSize)
    {
        this.totalMaxFileSize = totalMaxFileSize;
    }

    /**
     * comma-separated extensions (without dot, any case) that upload() accepts; ",," in the list
     * accepts files without extension; empty or null: every extension not denied is accepted
     * @param allowedFilesList String
     */
    public void setAllowedFilesList(String allowedFilesList)
    {
        this.allowedFilesList = allowedFilesList == null ? "" : allowedFilesList;
    }

    /**
     * comma-separated extensions (without dot, any case) that upload() refuses; ",," in the list
     * refuses files without extension
     * @param deniedFilesList String
     */
    public void setDeniedFilesList(String deniedFilesList)
    {
        this.deniedFilesList = deniedFilesList == null ? "" : deniedFilesList;
    }

    /**
     * disposition type of downloadFile: null means "attachment;" (the browser offers to save the
     * file); any other text is sent as given, before "filename=..."
     * @param contentDisposition String
     */
    public void setContentDisposition(String contentDisposition)
    {
        this.contentDisposition = contentDisposition == null ? "attachment;" : contentDisposition;
    }

    //----------------------------------------------------------------------------------
    //  UPLOAD
    //----------------------------------------------------------------------------------
    /**
     * parse the multipart/form-data body: files go to getFiles(), other fields to getRequest();
     * applies the size limits and the extension lists
     * @throws SmartUploadException not multipart, a limit exceeded, an extension refused, or a bad body
     */
    public void upload() throws SmartUploadException
    {
        if (request == null)
        {
            throw new SmartUploadException("SmartUpload.upload: initialize was not called.");
        }
        if (!ServletFileUpload.isMultipartContent(request))
        {
            throw new SmartUploadException("SmartUpload.upload: the request is not multipart/form-data.");
        }

        String charset = request.getCharacterEncoding();
        if (charset == null || charset.length() == 0)
        {
            charset = "UTF-8";
        }

        DiskFileItemFactory factory = new DiskFileItemFactory();
        Object tempDir = application == null ? null : application.getAttribute("javax.servlet.context.tempdir");
        if (tempDir instanceof java.io.File)
        {
            factory.setRepository((java.io.File) tempDir);
        }
        if (application != null)
        {
            // set only when the application registers FileCleanerCleanup; else DiskFileItem cleans up itself
            factory.setFileCleaningTracker(FileCleanerCleanup.getFileCleaningTracker(application));
        }

        ServletFileUpload fileUpload = new ServletFileUpload(factory);
        fileUpload.setHeaderEncoding(charset);
        fileUpload.setFileSizeMax(maxFileSize > 0 ? maxFileSize : -1);
        fileUpload.setSizeMax(totalMaxFileSize > 0 ? totalMaxFileSize : -1);

        List items = null;
        try
        {
            items = fileUpload.parseRequest(request);
        }
        catch (FileUploadBase.FileSizeLimitExceededException ex)
        {
            throw new SmartUploadException("SmartUpload.upload: a file is larger than "
                                           + maxFileSize + " bytes.", ex);
        }
        catch (FileUploadBase.SizeLimitExceededException ex)
        {
            throw new SmartUploadException("SmartUpload.upload: the request is larger than "
                                           + totalMaxFileSize + " bytes.", ex);
        }
        catch (FileUploadException ex)
        {
            throw new SmartUploadException("SmartUpload.upload: cannot read the request: " + ex.getMessage(), ex);
        }

        Files   newFiles   = new Files();
        Request newRequest = new Request();
        try
        {
            for (Iterator it = items.iterator(); it.hasNext();)
            {
                FileItem item = (FileItem) it.next();
                if (item.isFormField())
                {
                    newRequest.addParameter(item.getFieldName(), item.getString(charset));
                }
                else
                {
                    File file = new File(application, item);
                    if (!file.isMissing())
                    {
                        checkExtension(file);
                    }
                    newFiles.addFile(file);
                }
            }
        }
        catch (SmartUploadException ex)
        {
            deleteItems(items);
            throw ex;
        }
        catch (Exception ex)
        {
            deleteItems(items);
            throw new SmartUploadException("SmartUpload.upload: cannot read the request: " + ex.getMessage(), ex);
        }
        files       = newFiles;
        formRequest = newRequest;
    }

    /**
     * return the file inputs of the last upload(), in body order (empty before upload())
     * @return Files
     */
    public Files getFiles()
    {
        return files;
    }

    /**
     * return the other form fields of the last upload() (none before upload())
     * @return Request
     */
    public Request getRequest()
    {
        return formRequest;
    }

    //----------------------------------------------------------------------------------
    //  DOWNLOAD
    //----------------------------------------------------------------------------------
    /**
     * send the file to the browser with its content type, Content-Length and
     * Content-Disposition (see setContentDisposition)
     * @param sourceFilePathName String a file-system path, or a path under the web application
     *        root when no such file exists
     * @throws SmartUploadException no such file, or it cannot be sent
     */
    public void downloadFile(String sourceFilePathName) throws SmartUploadException
    {
        if (response == null)
        {
            throw new SmartUploadException("SmartUpload.downloadFile: initialize was not called.");
        }
        if (sourceFilePathName == null || sourceFilePathName.length() == 0)
        {
            throw new SmartUploadException("SmartUpload.downloadFile: no file name.");
        }
        java.io.File file = new java.io.File(sourceFilePathName);
        if (!file.isFile() && application != null)
        {
            String virtualPath = sourceFilePathName.replace('\\', '/');
            if (!virtualPath.startsWith("/"))
            {
                virtualPath = "/" + virtualPath;
            }
            String realPath = application.getRealPath(virtualPath);
            if (realPath != null)
            {
                file = new java.io.File(realPath);
            }
        }
        if (!file.isFile() || !file.canRead())
        {
            throw new SmartUploadException("SmartUpload.downloadFile: file " + sourceFilePathName + " not found.");
        }

        String fileName    = file.getName();
        String contentType = application == null ? null : application.getMimeType(fileName);
        if (contentType == null)
        {
            contentType = "application/octet-stream";
        }
        response.setContentType(contentType);
        response.setContentLengthLong(file.length());
        response.setHeader("Content-Disposition", buildContentDisposition(fileName));

        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            OutputStream out    = response.getOutputStream();
            byte[]       buffer = new byte[8192];
            int          len    = 0;
            while ((len = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
        catch (IOException ex)
        {
            throw new SmartUploadException("SmartUpload.downloadFile: cannot send " + fileName + ": " + ex.getMessage(), ex);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ex)
                {
                }
            }
        }
    }

    //----------------------------------------------------------------------------------
    //  PRIVATE OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * "&lt;type&gt;; filename=...": inline when no type is set; the name in ASCII
     * (other characters as '_') and, when it is not plain ASCII, also as filename*=UTF-8''...
     */
    private String buildContentDisposition(String fileName)
    {
        String type = contentDisposition.trim();
        while (type.endsWith(";"))
        {
            type = type.substring(0, type.length() - 1).trim();
        }
        if (type.length() == 0)
        {
            type = "inline";
        }

        StringBuffer ascii   = new StringBuffer();
        boolean      isAscii = true;
        for (int i = 0; i < fileName.length(); i++)
        {
            char c = fileName.charAt(i);
            if (c < 0x20 || c > 0x7e || c == '"' || c == '\\')
            {
                ascii.append('_');
                isAscii = false;
            }
            else
            {
                ascii.append(c);
            }
        }
        String header = type + "; filename=\"" + ascii.toString() + "\"";
        if (!isAscii)
        {
            try
            {
                header = header + "; filename*=UTF-8''" + URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            }
            catch (IOException ex)
            {
            }
        }
        return header;
    }

    /**
     * throw when the file's extension is not in the allowed list (if one is set) or is in the denied list
     */
    private void checkExtension(File file) throws SmartUploadException
    {
        String ext = file.getFileExt();
        if (allowedFilesList.trim().length() > 0 && !inList(allowedFilesList, ext))
        {
            throw new SmartUploadException("SmartUpload.upload: file " + file.getFileName()
                                           + " has an extension that is not allowed.");
        }
        if (inList(deniedFilesList, ext))
        {
            throw new SmartUploadException("SmartUpload.upload: file " + file.getFileName()
                                           + " has a denied extension.");
        }
    }

    /**
     * true when the comma-separated list names the extension (ignoring case and a leading dot);
     * an empty extension is named by ",," in the list
     */
    private static boolean inList(String list, String ext)
    {
        if (list == null || list.length() == 0)
        {
            return false;
        }
        if (ext == null || ext.length() == 0)
        {
            return list.indexOf(",,") >= 0;
        }
        String[] entries = list.split(",");
        for (int i = 0; i < entries.length; i++)
        {
            String entry = entries[i].trim();
            if (entry.startsWith("."))
            {
                entry = entry.substring(1);
            }
            if (entry.length() > 0 && entry.equalsIgnoreCase(ext))
            {
                return true;
            }
        }
        return false;
    }

    private static void deleteItems(List items)
    {
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ((FileItem) it.next()).delete();
        }
    }
}
