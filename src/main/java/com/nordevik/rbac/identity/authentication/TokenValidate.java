package com.nordevik.rbac.identity.authentication;

import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;

import javax.servlet.http.HttpServletRequest;

/**
 * token validate class for rbac
 */
public class TokenValidate
{
    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    /**
     * constructor of class TokenValidate
     */
    public TokenValidate()
    {

    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * validate the sso token of the request
     * @param request HttpServletRequest
     * @return true if the token is valid, false otherwise or on error
     */
    public boolean validate(HttpServletRequest request)
    {
        boolean          flag          = false;
        SSOToken         token         = null;
        SSOTokenManager  manager       = null;

        try
        {
            manager = SSOTokenManager.getInstance();
            token   = manager.createSSOToken(request);

            if (manager.isValidToken(token))
            {
                flag = true;
            }
        }
        catch (Exception ex)
        {
            System.out.println("TokenValidate.validate error:" + ex.getMessage());
        }

        return flag;
    }

}
