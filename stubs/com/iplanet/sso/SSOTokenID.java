// Stand-in for com.iplanet.sso.SSOTokenID of the iPlanet / Sun Java System Access Manager SDK.
package com.iplanet.sso;

/**
 * id of an SSO token: the value the sign-in cookie carries
 */
public class SSOTokenID
{
    /** the token id string */
    private String id = null;

    /**
     * constructor of class SSOTokenID, used by SSOTokenManager only
     * @param id String
     */
    SSOTokenID(String id)
    {
        this.id = id;
    }

    /**
     * return the token id string, the value to put in the sign-in cookie
     * @return String
     */
    public String toString()
    {
        return id;
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof SSOTokenID))
        {
            return false;
        }
        return id.equals(((SSOTokenID) obj).id);
    }

    public int hashCode()
    {
        return id.hashCode();
    }
}
