/*
 * Servlet that handles POSTed upload and download requests, chosen by the httpAction parameter, by
 * wrapping the request in a JSP page context and passing it to Upload or Download. An upload is
 * parsed into a FilesInfo, each item is printed to stdout, and the files are then written under
 * the UPLOAD_PATH configuration value. A download always sends one fixed server file; the two
 * download actions differ only in disposition mode. The page context is obtained for each request
 * and released in finally.
 */
package com.nordevik.jspsmart;

import com.nordevik.jspsmart.helper.FilesInfo;
import com.nordevik.util.ParameterConfig;

import java.util.ArrayList;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * <p>Description:上传下载通讯
 * downlowd_1:页面以附件的形式下载文档
 * downlowd_2:页面以自动打开文档的形式下载文档
 */

public class HttpSmart extends HttpServlet {
  //操作序列
  public static String UPLOAD="1";
  /**
   * Action codes compared with the trimmed httpAction value. These fields are public and not
   * final, so assigning them changes the dispatch.
   */
  public static String DOWNLOAD_1="2";
  public static String DOWNLOAD_2="3";
  public static String DELETE="4";

  public HttpSmart() {
  }
  /**
   * Dispatches on httpAction: UPLOAD saves the posted files under UPLOAD_PATH, DOWNLOAD_1 and
   * DOWNLOAD_2 send a file, and DELETE or any other value does nothing. Every exception, including
   * a missing httpAction, is printed to stderr and rethrown as a ServletException.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException{
      JspFactory jspxFactory = null;
      PageContext pageContext = null;
      try{
          //操作序列
          String httpAction = request.getParameter("httpAction").trim();
          //创建PageContext
          jspxFactory = JspFactory.getDefaultFactory();
          // Page context with a session, an 8192-byte buffer and autoflush. It is needed because
          // the Upload and Download constructors take a PageContext, not the raw request.
          pageContext = jspxFactory.getPageContext(this,request, response,"",true,8192,true);
         //上传操作:将上传的文档放在指定目录中的指定分类下，
          if(httpAction.equals(UPLOAD)) {
              //处理不同分类下的文档
              request.getParameter("sortNo");
              Upload upload=new Upload(request,pageContext);
              FilesInfo fi = upload.upload();
              ArrayList arrayList = fi.getItemList();
              for (int i=0;i<arrayList.size() ; i++ ){
                  FilesInfo.Item item = (FilesInfo.Item)arrayList.get(i);
                  System.out.println(item.toString());
              }
              //指定路径
              ParameterConfig paramcfg = new ParameterConfig();
              String uploadPath = paramcfg.getParameter("UPLOAD_PATH");
              // saveAs appends each file name directly to this path, so the configured UPLOAD_PATH
              // must end with a separator. For example, /data/up/ and a.pdf give /data/up/a.pdf.
              upload.saveAs(fi,uploadPath,Upload.PHYSICAL);
          }
          //下载操作：从指定目录中的指定分类下载文档
          else if (httpAction.equals(DOWNLOAD_1) || httpAction.equals(DOWNLOAD_2) ) {
              Download download = new Download(pageContext);
              if(httpAction.equals(DOWNLOAD_1)) {
                // DOWNLOAD_1 clears the disposition and DOWNLOAD_2 below keeps the default. Both
                // send the same fixed file, whatever the other request parameters are.
                download.download(Download.DENIED_IE_AUTO_OPEN,"/var/opt/SUNWappserver7/domains/domain2/server3/applications/j2ee-modules/rbac_1/Test/store/pdf.pdf");
              }else if (httpAction.equals(DOWNLOAD_2)) {
                download.download(Download.ALLOWED_IE_AUTO_OPEN,"/var/opt/SUNWappserver7/domains/domain2/server3/applications/j2ee-modules/rbac_1/Test/store/pdf.pdf");
              }
          }
          //删除操作：从指定目录中的指定分类下删除文档
          else if (httpAction.equals(DELETE)) {
          }
          //其他操作
          else {

          }
      }catch(Exception e){
          e.printStackTrace(System.err);
          throw new javax.servlet.ServletException(e);
      }finally{
          if (pageContext != null) {
              // Released only when getPageContext returned a context. If httpAction is missing,
              // both locals are still null and the factory is never touched.
              jspxFactory.releasePageContext(pageContext);
          }
      }
 }
}
