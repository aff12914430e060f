/*
 * Reads the caller's SSO session from the request through the SSOTokenManager singleton.
 * getTokenInfo copies the session's attributes into a TokenInfo, and getTokenUserInfo pulls the
 * "uid" item out of the principal's DN. logout finds the SSO cookie by its configured name,
 * destroys that token and sends back an expiring cookie. The methods share no state, and each
 * builds its own token per call. The two getters turn any failure into an RbacException, while
 * logout only prints its errors.
 */
package com.nordevik.rbac.identity.sso;

import com.iplanet.am.util.SystemProperties;
import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenID;
import com.iplanet.sso.SSOTokenManager;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Names;
import com.nordevik.util.Utility;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.Principal;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Has no fields, so a result depends only on the request passed in.
 */
public class IdentitySys
{
    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    /**
     * construction of IdentitySys class
     */
    public IdentitySys()
    {

    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * does nothing
     * @param request HttpServletRequest
     * @throws RbacException
     */
    public void initToken(HttpServletRequest request) throws RbacException
    {
    }

    /**
     * return user token information
     * @param request HttpServletRequest
     * @throws RbacException
     * @return TokenInfo
     */
    public TokenInfo getTokenInfo(HttpServletRequest request) throws RbacException
    {
        SSOTokenManager manager   = null;
        SSOToken        token     = null;

        // Created before the try so that, when the token is not valid, it is still returned with
        // its attribute fields left at their empty-string defaults.
        TokenInfo       tokenInfo = new TokenInfo();

        try
        {
            manager = SSOTokenManager.getInstance();
            token   = manager.createSSOToken(request);

            if (manager.isValidToken(token))
            {
                // The -1 values are only placeholders; every one is overwritten before use.
                String            hostName    = null;
                Principal         principal   = null;
                String            authType    = null;
                int               authLevel   = -1;
                InetAddress       ip          = null;
                long              maxTime     = -1;
                long              idleTime    = -1;
                long              maxIdleTime = -1;
                long              timeleft    = -1;

                //get informations about token
                hostName    = token.getHostName();
                principal   = token.getPrincipal();
                authType    = token.getAuthType();
                authLevel   = token.getAuthLevel();
                ip          = token.getIPAddress();
                maxTime     = token.getMaxSessionTime();
                idleTime    = token.getIdleTime();
                maxIdleTime = token.getMaxIdleTime();
                timeleft    = token.getTimeLeft();

                // A null IP address or principal from the token would throw here and end up as an
                // RbacException, not a partly filled result.
                tokenInfo.setHostName(hostName);
                tokenInfo.setIp(ip.getHostAddress());
                tokenInfo.setPrincipal(principal.getName());
                tokenInfo.setAuthType(authType);
                tokenInfo.setAuthLevel(String.valueOf(authLevel));
                tokenInfo.setMaxTime(String.valueOf(maxTime));
                // Idle time and time left are divided by 60 with integer division, so 150 becomes
                // "2", while the max times are stored as returned.
                tokenInfo.setIdleTime(String.valueOf(idleTime / 60));
                tokenInfo.setMaxIdleTime(String.valueOf(maxIdleTime));
                tokenInfo.setTimeLeft(String.valueOf(timeleft / 60));
            }

            // Runs whether or not isValidToken passed; if it throws, tokenId is never set and the
            // caller gets an RbacException.
            manager.validateToken(token);
            SSOTokenID tokenId  = token.getTokenID();
            tokenInfo.setTokenId(tokenId.toString());
            return tokenInfo;
        }
        catch (Exception ex)
        {
            System.out.println("IdentitySys.getTokenInfo error:" + ex.getMessage());
            // The original exception is only printed; the thrown RbacException carries a fixed
            // message with no cause attached.
            throw new RbacException("IdentitySys.getTokenInfo:获得用户的Token信息失败。");
        }
    }

    /**
     * get user information (uid) from Token
     * @param request HttpServletRequest
     * @throws RbacException
     * @return TokenUserInfo
     */
    public TokenUserInfo getTokenUserInfo(HttpServletRequest request) throws RbacException
    {
        SSOTokenManager manager       = null;
        SSOToken        token         = null;

        TokenUserInfo   tokenUserInfo = new TokenUserInfo();

        try
        {
            manager = SSOTokenManager.getInstance();
            token   = manager.createSSOToken(request);
            // For an invalid token nothing is set and the result comes back with uid "", with no
            // exception thrown.
            if (manager.isValidToken(token))
            {
                String   entrydn = token.getPrincipal().getName();
                System.out.println("entrydn=" + entrydn);
                // The principal name is split on every comma, so "uid=jdoe,ou=people" gives two
                // items that Names then searches for the "uid" key.
                String[] str     = Utility.split(entrydn, ',');
                Names    names   = new Names(str);

                String   uid     = names.getNameItem("uid");

                tokenUserInfo.setUid(uid);
            }

            return tokenUserInfo;
        }
        catch (Exception ex)
        {
            System.out.println("IdentitySys.getTokenUserInfo error:" + ex.getMessage());
            throw new RbacException("IdentitySys.getTokenUserInfo:获得Token中的用户信息失败。");
        }
    }

    /**
     * destroy the user's sso token and clear the sso cookie
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws RbacException
     */
    public void logout(HttpServletRequest request,HttpServletResponse response) throws RbacException
    {
        try
        {
            Cookie ssocookie  =null;
            // getCookies returns null when the request has no cookies; the loop then throws, and
            // the catch swallows it without setting the no-cache headers.
            Cookie[] cookies  = request.getCookies();
            SystemProperties  pro =new SystemProperties();
            String cName =pro.get("com.iplanet.am.cookie.name");
            System.out.println("SJES cookieName="+cName);
            // No break, so if several cookies match the name ignoring case, the last one wins.
            for (int k = 0; k < cookies.length; k++)
            {
                if ( cName.equalsIgnoreCase(cookies[k].getName()) )
                {
                    ssocookie = cookies[k];
                }
            }

            // If no cookie matched, ssocookie is still null and this line throws into the catch.
            String tokenString    = ssocookie.getValue();
            // the token value is a session secret, so only its length is logged
            System.out.println("SJES tokenString length ="+tokenString.length());
            // The decoded value is used only to log its length; the token is built from the raw
            // cookie value.
            String decodedtokenString =URLDecoder.decode(tokenString);
            System.out.println("SJES decodetokenString length ="+decodedtokenString.length());
            SSOToken token        = null;
            SSOTokenManager mgr   = SSOTokenManager.getInstance();
            System.out.println("SJES mgr for token="+mgr);
            token = mgr.createSSOToken(tokenString);
            if (mgr.isValidToken(token))
            {
                //get informations about token
                String            tokenHost    = token.getHostName();
                System.out.println("SJES hostname ="+tokenHost);
                Principal         principal   = token.getPrincipal();
                System.out.println("SJES Principal ="+principal.getName());
                String            authType    = token.getAuthType();
                System.out.println("SJES authType ="+authType);
                int               level   = token.getAuthLevel();
                System.out.println("SJES level ="+level);
                InetAddress       ipAddress   = token.getIPAddress();
                System.out.println("SJES ipAddress ="+ipAddress.getHostAddress());
                long              maxTime     = token.getMaxSessionTime();
                System.out.println("SJES maxTime of ="+maxTime);
                long              idleTime    = token.getIdleTime();
                System.out.println("SJES idleTime ="+idleTime);
                long              maxIdleTime = token.getMaxIdleTime();
                System.out.println("SJES maxIdleTime ="+maxIdleTime);
                long              timeleft    = token.getTimeLeft();
                System.out.println("SJES timeleft ="+timeleft);
                // The server-side session is destroyed first; the cookie is expired only when this
                // call returns without throwing.
                mgr.destroyToken(token);
                System.out.println("Destroy of token : " + token + " succeeded");
                // Max age 0 tells the browser to delete the cookie; path and domain are set
                // because a browser matches the replacement to its stored cookie by those too.
                ssocookie.setMaxAge(0);
                ssocookie.setPath("/");
                ssocookie.setDomain("corp.example");
                ssocookie.setValue("null");
                System.out.println("SJES cookie set to Null");
                response.addCookie(ssocookie);
                System.out.println("Destroy of cookie completed");
               }
            else
            {
                System.out.println("Token is Invalid");
            }
            // Sent for both valid and invalid tokens so the browser does not show a cached page
            // after logout.
            response.setHeader("Pragma", "no-cache");
            response.setHeader("Expires", "0");
        }
        catch (Exception ex)
        {
            // Despite the throws clause, no RbacException escapes; a caller cannot tell a failed
            // logout from a successful one.
            System.out.println("IdentitySys.logout error:" + ex.getMessage());
        }
    }

}
