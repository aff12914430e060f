/*
 * Serves two kinds of request, chosen by the action request parameter. The two locale values
 * switch the session's Struts locale to Chinese (China) or English (US) and go to the LocalChange
 * forward. Any other value, a missing parameter included, creates a new system from the form's
 * name, describe and remark through SystemAdmin and then goes to the system list. Exceptions are
 * printed and end at the fail forward.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.administer.SystemAdmin;
import com.nordevik.rbac.form.SystemCreateActionForm;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 该类实现系统管理的添加功能
 **/
public class SystemCreateAction
    extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        String strForward = "";
        try
        {
            SystemCreateActionForm systemCreateActionForm = (SystemCreateActionForm)form;
            // A missing action parameter is read as the empty string, so the equals checks below
            // cannot throw, and the request falls through to system creation.
            String action = request.getParameter("action")==null?"":request.getParameter("action");
            System.out.println("**************action="+action);

            if (action.equals("LocalChange_zh_CN"))
            {
                strForward = "LocalChange";
                //更改区域
                Locale locale = new Locale("zh","CN");
                HttpSession session = request.getSession();
                // Struts looks up the locale for message resources under this session key, so
                // later pages in the same session use the chosen language.
                session.setAttribute(Globals.LOCALE_KEY,locale);
            }
            else if (action.equals("LocalChange_en_US"))
            {
                strForward = "LocalChange";

                Locale locale = new Locale("en","US");
                HttpSession session = request.getSession();
                session.setAttribute(Globals.LOCALE_KEY,locale);
            }
            else
            {
                // Creating a system returns to the system list through the SystemQueryAction
                // forward. No system id is set on the object before createSystem is called.
                strForward = "SystemQueryAction" + "";
                SystemInfo systemInfo = new SystemInfo();
                systemInfo.setSystemName(systemCreateActionForm.getSystemName());
                systemInfo.setDescribe(systemCreateActionForm.getDescribe());
                systemInfo.setRemark(systemCreateActionForm.getRemark());

                SystemAdmin systemAdmin = new SystemAdmin();
                systemAdmin.createSystem(systemInfo);
            }// end if
        }
        catch (Exception e2)
        {
            strForward = "fail";
            System.out.println("SystemCreateAction.execute error:"+e2.getMessage());
        }

        return mapping.findForward(strForward);
    }
}
