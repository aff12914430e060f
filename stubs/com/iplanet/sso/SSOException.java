// Stand-in for com.iplanet.sso.SSOException of the iPlanet / Sun Java System Access Manager SDK.
package com.iplanet.sso;

/**
 * thrown by the sign-in server stand-in when a token cannot be found, has ended,
 * or cannot be used
 */
public class SSOException extends Exception
{
    /**
     * constructor of class SSOException
     * @param message String
     */
    public SSOException(String message)
    {
        super(message);
    }
}
