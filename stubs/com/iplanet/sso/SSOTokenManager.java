// Stand-in for com.iplanet.sso.SSOTokenManager of the iPlanet / Sun Java System Access Manager SDK.
package com.iplanet.sso;

import com.iplanet.am.util.SystemProperties;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Sign-in server stand-in: issues, finds, checks and ends SSO tokens, in memory.
 * <p>
 * There is no real sign-in server, so this class keeps in static maps the sessions it
 * issued (token id to SSOToken) and each user's password (user id to password). They live
 * as long as the JVM (the web application's class loader) and are shared by all callers in it.
 * <p>
 * How a sign-in page or a test signs a user in:
 * <pre>
 *   String tokenId = SSOTokenManager.createSession("zhang");          // or createSession("zhang", request)
 *   Cookie cookie  = new Cookie(SystemProperties.get("com.iplanet.am.cookie.name"), tokenId);
 *   cookie.setPath("/");                                               // default name: iPlanetDirectoryPro
 *   response.addCookie(cookie);
 * </pre>
 * A later request that carries the cookie is resolved by createSSOToken(request); the token's
 * principal is <code>uid=zhang,ou=People,o=corp.example</code>.
 * <p>
 * Passwords: <code>SSOTokenManager.setPassword(userId, password)</code> and
 * <code>SSOTokenManager.getPassword(userId)</code> (null when none was ever set). createSession
 * does not check a password; a sign-in page compares with getPassword before it calls createSession.
 * <p>
 * Sessions end after MAX_SESSION_TIME minutes, after MAX_IDLE_TIME minutes without a request
 * carrying the cookie, or on destroyToken.
 */
public class SSOTokenManager
{
    //----------------------------------------------------------------------------------
    //  ATTRIBUTES
    //----------------------------------------------------------------------------------
    /** maximum session time, in minutes */
    public static final long   MAX_SESSION_TIME = 120;

    /** maximum idle time, in minutes */
    public static final long   MAX_IDLE_TIME    = 30;

    /** the part of the principal DN after uid=&lt;userId&gt; */
    public static final String PEOPLE_SUFFIX    = ",ou=People,o=corp.example";

    /** token id string to SSOToken, for every live session */
    private static final Hashtable tokens    = new Hashtable();

    /** user id to password */
    private static final Hashtable passwords = new Hashtable();

    private static final SecureRandom    random   = new SecureRandom();

    private static final SSOTokenManager instance = new SSOTokenManager();

    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    private SSOTokenManager()
    {
    }

    /**
     * return the manager
     * @return SSOTokenManager
     */
    public static SSOTokenManager getInstance()
    {
        return instance;
    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS CALLED BY THE PROJECT
    //----------------------------------------------------------------------------------
    /**
     * return the token whose id the request's sign-in cookie carries
     * (cookie named by SystemProperties.get("com.iplanet.am.cookie.name")), and mark it as used
     * @param request HttpServletRequest
     * @throws SSOException no cookie, unknown token id, or the session has ended
     * @return SSOToken
     */
    public SSOToken createSSOToken(HttpServletRequest request) throws SSOException
    {
        if (request == null)
        {
            throw new SSOException("SSOTokenManager.createSSOToken: no request.");
        }
        String   cookieName = SystemProperties.get(SystemProperties.COOKIE_NAME_KEY);
        Cookie[] cookies    = request.getCookies();
        boolean  found      = false;
        if (cookies != null)
        {
            for (int i = 0; i < cookies.length; i++)
            {
                if (cookies[i] != null && cookieName.equalsIgnoreCase(cookies[i].getName()))
                {
                    found = true;
                    SSOToken token = findLiveToken(cookies[i].getValue());
                    if (token != null)
                    {
                        token.touch();
                        return token;
                    }
                }
            }
        }
        if (!found)
        {
            throw new SSOException("SSOTokenManager.createSSOToken: no " + cookieName + " cookie.");
        }
        throw new SSOException("SSOTokenManager.createSSOToken: invalid or expired token.");
    }

    /**
     * return the token of the given id (the raw cookie value), and mark it as used
     * @param tokenId String
     * @throws SSOException unknown token id, or the session has ended
     * @return SSOToken
     */
    public SSOToken createSSOToken(String tokenId) throws SSOException
    {
        SSOToken token = findLiveToken(tokenId);
        if (token == null)
        {
            throw new SSOException("SSOTokenManager.createSSOToken: invalid or expired token.");
        }
        token.touch();
        return token;
    }

    /**
     * true when the token is one this manager issued and its session has not ended
     * @param token SSOToken
     * @return boolean
     */
    public boolean isValidToken(SSOToken token)
    {
        if (token == null)
        {
            return false;
        }
        String id = token.getTokenID().toString();
        if (tokens.get(id) != token)
        {
            return false;
        }
        if (token.isExpired(System.currentTimeMillis()))
        {
            tokens.remove(id);
            token.destroy();
            return false;
        }
        return true;
    }

    /**
     * throw when the token is not valid
     * @param token SSOToken
     * @throws SSOException
     */
    public void validateToken(SSOToken token) throws SSOException
    {
        if (!isValidToken(token))
        {
            throw new SSOException("SSOTokenManager.validateToken: invalid or expired token.");
        }
    }

    /**
     * end the token's session
     * @param token SSOToken
     * @throws SSOException the token is not a live session of this manager
     */
    public void destroyToken(SSOToken token) throws SSOException
    {
        if (token == null)
        {
            throw new SSOException("SSOTokenManager.destroyToken: no token.");
        }
        String id = token.getTokenID().toString();
        if (tokens.get(id) != token)
        {
            throw new SSOException("SSOTokenManager.destroyToken: unknown token.");
        }
        tokens.remove(id);
        token.destroy();
    }

    //----------------------------------------------------------------------------------
    //  STAND-IN OPERATIONS (sign-in page, tests, ChangePassword)
    //----------------------------------------------------------------------------------
    /**
     * start a session for the user, made from this machine (client address: loopback)
     * @param userId String the uid; must not be empty nor hold , = + " \ &lt; &gt; ; #
     * @return String the token id, the value of the sign-in cookie
     */
    public static String createSession(String userId)
    {
        InetAddress address = InetAddress.getLoopbackAddress();
        return createSession(userId, address.getHostName(), address);
    }

    /**
     * start a session for the user, made from the request's client
     * @param userId String the uid; must not be empty nor hold , = + " \ &lt; &gt; ; #
     * @param request HttpServletRequest of the sign-in page, for the client host and address
     * @return String the token id, the value of the sign-in cookie
     */
    public static String createSession(String userId, HttpServletRequest request)
    {
        InetAddress address = null;
        String      host    = null;
        try
        {
            // getRemoteAddr is a literal address, so no name lookup happens here
            address = InetAddress.getByName(request.getRemoteAddr());
            host    = request.getRemoteHost();
        }
        catch (Exception ex)
        {
            address = InetAddress.getLoopbackAddress();
        }
        if (host == null || host.length() == 0)
        {
            host = address.getHostAddress();
        }
        return createSession(userId, host, address);
    }

    /**
     * set the user's password
     * @param userId String
     * @param password String, not empty
     */
    public static void setPassword(String userId, String password)
    {
        checkUserId(userId);
        if (password == null || password.length() == 0)
        {
            throw new IllegalArgumentException("SSOTokenManager.setPassword: empty password.");
        }
        passwords.put(userId, password);
    }

    /**
     * return the user's password, or null when none was set
     * @param userId String
     * @return String
     */
    public static String getPassword(String userId)
    {
        if (userId == null)
        {
            return null;
        }
        return (String) passwords.get(userId);
    }

    //----------------------------------------------------------------------------------
    //  PRIVATE OPERATIONS
    //----------------------------------------------------------------------------------
    private static String createSession(String userId, String host, InetAddress address)
    {
        checkUserId(userId);
        removeEndedSessions();
        String   id    = null;
        SSOToken token = null;
        synchronized (tokens)
        {
            do
            {
                id = newTokenId();
            }
            while (tokens.containsKey(id));
            token = new SSOToken(new SSOTokenID(id), "uid=" + userId + PEOPLE_SUFFIX,
                                 host, address, MAX_SESSION_TIME, MAX_IDLE_TIME);
            tokens.put(id, token);
        }
        return id;
    }

    /**
     * the live token of that id (cookie value, possibly quoted or URL-encoded), or null
     */
    private static SSOToken findLiveToken(String tokenId)
    {
        if (tokenId == null)
        {
            return null;
        }
        String id = tokenId.trim();
        if (id.length() >= 2 && id.startsWith("\"") && id.endsWith("\""))
        {
            id = id.substring(1, id.length() - 1);
        }
        if (id.indexOf('%') >= 0)
        {
            try
            {
                id = URLDecoder.decode(id, "UTF-8");
            }
            catch (Exception ex)
            {
                return null;
            }
        }
        SSOToken token = (SSOToken) tokens.get(id);
        if (token == null)
        {
            return null;
        }
        if (token.isExpired(System.currentTimeMillis()))
        {
            tokens.remove(id);
            token.destroy();
            return null;
        }
        return token;
    }

    private static void removeEndedSessions()
    {
        long now = System.currentTimeMillis();
        synchronized (tokens)
        {
            Iterator it = tokens.values().iterator();
            while (it.hasNext())
            {
                SSOToken token = (SSOToken) it.next();
                if (token.isExpired(now))
                {
                    it.remove();
                    token.destroy();
                }
            }
        }
    }

    private static String newTokenId()
    {
        byte[]       bytes  = new byte[24];
        StringBuffer buffer = new StringBuffer();
        random.nextBytes(bytes);
        for (int i = 0; i < bytes.length; i++)
        {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1)
            {
                buffer.append('0');
            }
            buffer.append(hex);
        }
        return buffer.toString();
    }

    /**
     * the user id becomes the uid value of a DN that the project splits on commas and "="
     */
    private static void checkUserId(String userId)
    {
        if (userId == null || userId.length() == 0 || !userId.equals(userId.trim()))
        {
            throw new IllegalArgumentException("SSOTokenManager: empty user id or blanks around it.");
        }
        for (int i = 0; i < userId.length(); i++)
        {
            if (",=+\"\\<>;#".indexOf(userId.charAt(i)) >= 0)
            {
                throw new IllegalArgumentException("SSOTokenManager: user id holds a character not allowed in a DN.");
            }
        }
    }
}
