// Stand-in for com.iplanet.sso.SSOToken of the iPlanet / Sun Java System Access Manager SDK.
package com.iplanet.sso;

import java.io.Serializable;
import java.net.InetAddress;
import java.security.Principal;

/**
 * A sign-in session kept in memory by the stand-in SSOTokenManager.
 * Instances are made only by SSOTokenManager (createSession / createSSOToken).
 * <p>
 * Units, as the Access Manager SDK documents them: getMaxSessionTime and getMaxIdleTime
 * are in minutes, getIdleTime and getTimeLeft in seconds.
 * The getters throw SSOException once the session has been destroyed or has expired.
 */
public class SSOToken
{
    /** authentication type reported for the stand-in's sessions */
    public static final String AUTH_TYPE  = "LDAP";

    /** authentication level reported for the stand-in's sessions */
    public static final int    AUTH_LEVEL = 0;

    private SSOTokenID  tokenId        = null;
    private Principal   principal      = null;
    private String      hostName       = null;
    private InetAddress ipAddress      = null;
    private long        maxSessionTime = 0;
    private long        maxIdleTime    = 0;
    private long        creationTime   = 0;
    private long        lastAccessTime = 0;
    private boolean     destroyed      = false;

    /**
     * constructor of class SSOToken, used by SSOTokenManager only
     * @param tokenId SSOTokenID
     * @param dn String distinguished name of the signed-in user
     * @param hostName String client host
     * @param ipAddress InetAddress client address, never null
     * @param maxSessionTime long minutes
     * @param maxIdleTime long minutes
     */
    SSOToken(SSOTokenID tokenId, String dn, String hostName, InetAddress ipAddress,
             long maxSessionTime, long maxIdleTime)
    {
        this.tokenId        = tokenId;
        this.principal      = new DNPrincipal(dn);
        this.hostName       = hostName;
        this.ipAddress      = ipAddress;
        this.maxSessionTime = maxSessionTime;
        this.maxIdleTime    = maxIdleTime;
        this.creationTime   = System.currentTimeMillis();
        this.lastAccessTime = this.creationTime;
    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    /**
     * return the signed-in user; getName() is the entry DN, uid=&lt;userId&gt;,ou=People,...
     * @throws SSOException
     * @return Principal
     */
    public Principal getPrincipal() throws SSOException
    {
        checkUsable();
        return principal;
    }

    /**
     * return the client host name the session was created from
     * @throws SSOException
     * @return String
     */
    public String getHostName() throws SSOException
    {
        checkUsable();
        return hostName;
    }

    /**
     * return the authentication type
     * @throws SSOException
     * @return String
     */
    public String getAuthType() throws SSOException
    {
        checkUsable();
        return AUTH_TYPE;
    }

    /**
     * return the authentication level
     * @throws SSOException
     * @return int
     */
    public int getAuthLevel() throws SSOException
    {
        checkUsable();
        return AUTH_LEVEL;
    }

    /**
     * return the client address the session was created from, never null
     * @throws SSOException
     * @return InetAddress
     */
    public InetAddress getIPAddress() throws SSOException
    {
        checkUsable();
        return ipAddress;
    }

    /**
     * return the maximum session time, in minutes
     * @throws SSOException
     * @return long
     */
    public long getMaxSessionTime() throws SSOException
    {
        checkUsable();
        return maxSessionTime;
    }

    /**
     * return the time since the session was last used, in seconds
     * @throws SSOException
     * @return long
     */
    public long getIdleTime() throws SSOException
    {
        checkUsable();
        return (System.currentTimeMillis() - getLastAccessTime()) / 1000L;
    }

    /**
     * return the maximum idle time, in minutes
     * @throws SSOException
     * @return long
     */
    public long getMaxIdleTime() throws SSOException
    {
        checkUsable();
        return maxIdleTime;
    }

    /**
     * return the time left before the session reaches its maximum session time, in seconds
     * @throws SSOException
     * @return long
     */
    public long getTimeLeft() throws SSOException
    {
        checkUsable();
        long left = (creationTime + maxSessionTime * 60000L - System.currentTimeMillis()) / 1000L;
        return left < 0 ? 0 : left;
    }

    /**
     * return the token id; its toString() is the cookie value
     * @return SSOTokenID
     */
    public SSOTokenID getTokenID()
    {
        return tokenId;
    }

    /**
     * the token id is a session secret, so it is not part of the text
     * @return String
     */
    public String toString()
    {
        return "SSOToken[" + principal.getName() + "]";
    }

    //----------------------------------------------------------------------------------
    //  PACKAGE OPERATIONS (SSOTokenManager)
    //----------------------------------------------------------------------------------
    /**
     * true when the session was destroyed, or passed its maximum session or idle time
     * @param now long milliseconds
     * @return boolean
     */
    synchronized boolean isExpired(long now)
    {
        if (destroyed)
        {
            return true;
        }
        if (now - creationTime >= maxSessionTime * 60000L)
        {
            return true;
        }
        return now - lastAccessTime >= maxIdleTime * 60000L;
    }

    /**
     * mark the session as used now
     */
    synchronized void touch()
    {
        lastAccessTime = System.currentTimeMillis();
    }

    /**
     * end the session
     */
    synchronized void destroy()
    {
        destroyed = true;
    }

    private synchronized long getLastAccessTime()
    {
        return lastAccessTime;
    }

    private void checkUsable() throws SSOException
    {
        if (isExpired(System.currentTimeMillis()))
        {
            throw new SSOException("SSOToken: the session has ended.");
        }
    }

    //----------------------------------------------------------------------------------
    //  INNER CLASS
    //----------------------------------------------------------------------------------
    /**
     * principal whose name is the user's entry DN
     */
    private static class DNPrincipal implements Principal, Serializable
    {
        private String dn = null;

        DNPrincipal(String dn)
        {
            this.dn = dn;
        }

        public String getName()
        {
            return dn;
        }

        public boolean equals(Object obj)
        {
            if (!(obj instanceof DNPrincipal))
            {
                return false;
            }
            return dn.equals(((DNPrincipal) obj).dn);
        }

        public int hashCode()
        {
            return dn.hashCode();
        }

        public String toString()
        {
            return dn;
        }
    }
}
