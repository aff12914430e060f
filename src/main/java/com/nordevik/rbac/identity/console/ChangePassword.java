package com.nordevik.rbac.identity.console;

import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Names;
import com.nordevik.util.Utility;

import javax.servlet.http.HttpServletRequest;

/**
 * change the password of the user signed in by the sso token of the request
 */
public class ChangePassword
{
    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    /**
     * construction of ChangePassword class
     */
    public ChangePassword()
    {

    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * set a new password for the signed-in user in the sign-in server
     * @param request HttpServletRequest carrying the sso cookie
     * @param newPassword String
     * @param passwordConfirm String must equal newPassword
     * @throws Exception no token, invalid token, no uid in the token, or passwords not matching
     */
    public void changePassword(HttpServletRequest request, String newPassword, String passwordConfirm) throws Exception
    {
        SSOTokenManager manager = null;
        SSOToken        token   = null;
        String          uid     = "";

        if (newPassword == null || newPassword.length() == 0)
        {
            throw new RbacException("ChangePassword.changePassword:新密码为空。");
        }
        if (!newPassword.equals(passwordConfirm))
        {
            throw new RbacException("ChangePassword.changePassword:两次输入的密码不一致。");
        }

        //find the signed-in user from the sso token, as IdentitySys.getTokenUserInfo does
        try
        {
            manager = SSOTokenManager.getInstance();
            token   = manager.createSSOToken(request);
            if (manager.isValidToken(token))
            {
                String   entrydn = token.getPrincipal().getName();
                String[] str     = Utility.split(entrydn, ',');
                Names    names   = new Names(str);

                uid = names.getNameItem("uid");
            }
            else
            {
                throw new RbacException("invalid token");
            }
        }
        catch (Exception ex)
        {
            System.out.println("ChangePassword.changePassword error:" + ex.getMessage());
            throw new RbacException("ChangePassword.changePassword:获得Token中的用户信息失败。");
        }

        if (uid == null || uid.length() == 0)
        {
            throw new RbacException("ChangePassword.changePassword:Token中没有用户标识。");
        }

        //write the new password to the sign-in server
        try
        {
            SSOTokenManager.setPassword(uid, newPassword);
        }
        catch (Exception ex)
        {
            System.out.println("ChangePassword.changePassword error:" + ex.getMessage());
            throw new RbacException("ChangePassword.changePassword:修改用户密码失败。");
        }
    }

}
