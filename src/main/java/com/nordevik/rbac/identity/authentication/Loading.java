/*
 * Servlet that parses the "sysId" parameter as an integer, hands it with the request to
 * Rbac.loading, then may redirect to "aimUrl"; GET follows the same path. A missing or non-numeric
 * sysId, or a malformed aimUrl, throws, gets printed to stderr, and no redirect is sent.
 */
package com.nordevik.rbac.identity.authentication;

import com.nordevik.rbac.Rbac;

import java.net.URI;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * loads the rights of the signed-in (SSO) user for the system "sysId" and
 * redirects to "aimUrl" when it stays on this server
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

            Rbac rbac = new Rbac();

            rbac.loading(Integer.valueOf(sysId).intValue(), request);

            URI aim = new URI(aimUrl);
            if (aim.getHost() == null ? aim.getScheme() == null : aim.getHost().equalsIgnoreCase(request.getServerName()))
                response.sendRedirect(aimUrl);
        }
        catch (Exception e)
        {
            System.err.println("Error:Loading.doPost " + e.getMessage());
        }
    }

}
