/*
 * Wraps SmartUpload for one request. upload() parses the multipart body and returns a FilesInfo
 * describing each file actually sent, and saveAs() then writes those same files to a directory.
 * saveAs() needs the FilesInfo produced by this instance's upload(), because it walks
 * SmartUpload's file list again and pairs each present file with the next item. Library failures
 * are printed to stdout and rethrown as JspSmartException with a fixed message.
 */
package com.nordevik.jspsmart;

import com.nordevik.jspsmart.helper.FilesInfo;

import java.util.ArrayList;

/**
 *上传操作
 *
 */
public class Upload{
    //虚路径
    public final static int VIRTUAL = 1;
    //物理路径
    public final static int PHYSICAL = 2;
    private com.jspsmart.upload.SmartUpload smartUpload = null;
    private javax.servlet.http.HttpServletRequest request = null;
    private javax.servlet.jsp.PageContext pageContext = null;

    public Upload(javax.servlet.http.HttpServletRequest request, javax.servlet.jsp.PageContext pageContext) throws JspSmartException{
        try{
            smartUpload = new com.jspsmart.upload.SmartUpload();
            smartUpload.initialize(pageContext);
            this.request = request;
            this.pageContext = pageContext;
        }
        catch (Exception e) {
          System.out.println("Upload.Upload error:" + e.getMessage());
          throw new JspSmartException("Upload.Upload:构造Upload对象失败。");
        }
    }
  //设定单个文件的最大长度
  public void setMaxFileSize(int maxFileSize){
      smartUpload.setMaxFileSize(maxFileSize);
  }
  //设定总文件的最大长度
  public void setTotalMaxFileSize(int totalMaxFileSize){
      smartUpload.setTotalMaxFileSize(totalMaxFileSize);
  }
  //设定允许上传的扩展名
  public void setAllowedFilesList(String allowedExtendedName){
    smartUpload.setAllowedFilesList(allowedExtendedName);
  }

  //设定不允许上传的扩展名
  public void setDeniedFilesList(String deniedExtendedName) throws JspSmartException{
    try{
          smartUpload.setDeniedFilesList(deniedExtendedName);
    }catch (Exception e) {
          System.out.println("Upload.setDeniedFilesList error:" + e.getMessage());
          throw new JspSmartException("Upload.setDeniedFilesList:设定禁止上传的文件失败。");
    }
  }
  //通过名称获得相应参数的值
  public String getParameter(String paramName) throws JspSmartException{
    java.lang.String retStr = "";
    try{
      // Reads from SmartUpload's own request object, not from the servlet request given to the
      // constructor. When the call returns normally its result replaces the empty-string default.
      retStr = smartUpload.getRequest().getParameter(paramName);
    }catch(Exception e){
      System.out.println("Upload.getParameter error:"+e.getMessage());
      throw new JspSmartException("Upload.getParameter:通过名称获得相应参数的值失败。");
    }
    return retStr;
  }
  //通过名称获得相应参数的值
  public String[] getParameterValues(String paramName) throws JspSmartException{
    java.lang.String[] retStr = null;
    try{
      retStr = smartUpload.getRequest().getParameterValues(paramName);
    }catch(Exception e){
      System.out.println("Upload.getParameterValues error:"+e.getMessage());
      throw new JspSmartException("Upload.getParameterValues:通过名称获得相应参数的值失败。");
    }
    return retStr;
  }
  //上传文件
  public FilesInfo upload() throws JspSmartException{
      FilesInfo fi = null;
      try{
          smartUpload.upload();
          fi = new FilesInfo();
          // Files whose field was left empty (isMissing) get no item, so the item list can be
          // shorter than SmartUpload's file count. For fields [a, empty, b] it holds two items.
          for (int i=0;i<smartUpload.getFiles().getCount();i++ ){
              FilesInfo.Item item = fi.getItemInstance();
              com.jspsmart.upload.File file = smartUpload.getFiles().getFile(i);
               if (!file.isMissing()){
                  item.setFieldName(file.getFieldName());
                  item.setFileName(file.getFileName());
                  item.setFileExtName(file.getFileExt());
                  item.setFilePathName(file.getFilePathName());
                  item.setSize(file.getSize());
                  fi.addItem(item);
               }
          }
      }catch(Exception e){
          System.out.println("Upload.upload error:"+e.getMessage());
          throw new JspSmartException("Upload.upload:上传文件失败。");
      }
      return fi;
  }

  public void saveAs(FilesInfo fi,String savePath,int type) throws JspSmartException{
      try{
          //创建存储目录
          java.io.File saveDir = new java.io.File(savePath);
          // Creates the directory and any missing parents before the files are written into it.
          if ( !saveDir.exists()||saveDir.isFile() ){
              saveDir.mkdirs();
          }
          ArrayList arrayList = fi.getItemList();
          // num advances only on present files, which keeps items aligned with upload(). For files
          // [a, missing, b], i=0 uses item 0 and i=2 uses item 1. An item list from a different
          // upload breaks this pairing.
          int num=0;
          for (int i=0;i<smartUpload.getFiles().getCount();i++ ){
              com.jspsmart.upload.File file = smartUpload.getFiles().getFile(i);
              if ( !file.isMissing() ){
                  FilesInfo.Item item = (FilesInfo.Item)arrayList.get(num++);
                  // The client-supplied name is cut to its base name before it is appended to
                  // savePath. type is passed through as VIRTUAL or PHYSICAL.
                  file.saveAs ( savePath +  baseFileName(item.getFileName()) , type );
              }
          }
      }catch(Exception e){
          System.out.println("Upload.saveAs error:"+e.getMessage());
          throw new JspSmartException("Upload.saveAs:保存文件失败。");
      }
  }

  //取文件名中最后一个路径分隔符之后的部分
  private static String baseFileName(String fileName) throws JspSmartException{
      String name = fileName == null ? "" : fileName;
      // Keeps the text after the later of the last '/' or '\\'. When neither is present the index
      // is -1 and the whole name is kept. For example, C:\docs\a.pdf gives a.pdf, and x/ gives an
      // empty name.
      name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
      // Empty, '.' and '..' are rejected, including a null name mapped to empty. saveAs catches
      // this and rethrows its own generic failure.
      if (name.length() == 0 || name.equals(".") || name.equals("..")){
          throw new JspSmartException("Upload.saveAs:文件名无效。");
      }
      return name;
  }
}
