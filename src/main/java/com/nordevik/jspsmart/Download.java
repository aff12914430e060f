/*
 * Sends a file from the server to the browser through SmartUpload, which is bound to one JSP page
 * context when the object is built. The mode argument decides whether the content disposition is
 * cleared before sending. Any failure becomes a JspSmartException with a generic message.
 */
package com.nordevik.jspsmart;

/**
 * 下载操作
 *
 */
public class Download{
    //允许IE的自动打开文档选项
    public final static int ALLOWED_IE_AUTO_OPEN = 1;
    //禁止IE的自动打开文档选项
    public final static int DENIED_IE_AUTO_OPEN = 2;
    private com.jspsmart.upload.SmartUpload smartUpload = null;
    private javax.servlet.jsp.PageContext pageContext = null;

    public Download(javax.servlet.jsp.PageContext pageContext) throws JspSmartException{
        try{
            smartUpload = new com.jspsmart.upload.SmartUpload();
            smartUpload.initialize(pageContext);
            this.pageContext = pageContext;

        }
        catch (Exception e) {
            System.out.println("Download.Download error:" + e.getMessage());
            throw new JspSmartException("Download.Download:构造Download对象失败。");
        }
    }
    /**
     * Only DENIED_IE_AUTO_OPEN changes anything. ALLOWED_IE_AUTO_OPEN, or any other value, sends
     * the file with SmartUpload's default disposition.
     */
    public void download(int downType, java.lang.String pathName) throws JspSmartException {
        try{
            //处理IE的自动打开选项
            if( downType  == DENIED_IE_AUTO_OPEN ){
               smartUpload.setContentDisposition(null);
            }
            smartUpload.downloadFile(pathName);
        }
        catch (Exception e) {
            System.out.println("Download.download error:" + e.getMessage());
            throw new JspSmartException("Download.download:下载文档失败。");
        }
    }
}
