<%-- Test-only page: uploads through com.nordevik.jspsmart.Upload as a page would, with limits set (100 bytes a file, no exe or jsp), and prints the outcome. --%>
<%@ page contentType="text/plain; charset=UTF-8" import="com.nordevik.jspsmart.Upload,com.nordevik.jspsmart.JspSmartException" %><%
    try {
        Upload upload = new Upload(request, pageContext);
        upload.setMaxFileSize(100);
        upload.setDeniedFilesList("exe,jsp");
        int files = upload.upload().getItemList().size();
        String[] tags = upload.getParameterValues("tag");
        out.print(files + " file;" + upload.getParameter("name") + ";" + java.util.Arrays.asList(tags));
    } catch (JspSmartException e) {
        out.print("JspSmartException");
    }
%>
