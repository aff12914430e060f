// Stand-in for com.jspsmart.upload.SmartUploadException of the jspSmartUpload library.
package com.jspsmart.upload;

/**
 * thrown by SmartUpload, File and Request when an upload, a save or a download fails
 * (size limit exceeded, extension not allowed, not a multipart request, file not found...)
 */
public class SmartUploadException extends Exception
{
    /**
     * constructor of class SmartUploadException
     * @param message String
     */
    public SmartUploadException(String message)
    {
        super(message);
    }

    /**
     * constructor of class SmartUploadException
     * @param message String
     * @param cause Throwable
     */
    public SmartUploadException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
