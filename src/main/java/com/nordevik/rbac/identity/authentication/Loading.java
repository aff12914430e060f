package com.nordevik.rbac.identity.authentication;

import com.nordevik.rbac.Rbac;
import com.nordevik.util.Utility;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * loads the rights of the user given by the BASE64 encoded "userId" parameter
 * for the system "sysId" and redirects to "aimUrl"
 */
public class Loading extends HttpServlet
{
    public Loading()
    {
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            String sysId  =  (request.getParameter("sysId") == null)?"":request.getParameter("sysId");
            String aimUrl = (request.getParameter("aimUrl") == null)?"":request.getParameter("aimUrl");
            String userId = (request.getParameter("userId") == null)?"":request.getParameter("userId");

            Rbac rbac = new Rbac();

            rbac.loading(Integer.valueOf(sysId).intValue(), request, Utility.getFromBASE64(userId));

            response.sendRedirect(aimUrl);
        }
        catch (Exception e)
        {
            System.err.println("Error:Loading.doPost " + e.getMessage());
        }
    }

}
