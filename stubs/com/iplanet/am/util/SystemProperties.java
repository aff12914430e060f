// Stand-in for com.iplanet.am.util.SystemProperties of the iPlanet / Sun Java System Access Manager SDK.
package com.iplanet.am.util;

import java.util.Hashtable;

/**
 * Settings of the sign-in server stand-in.
 * <p>
 * The real SDK reads AMConfig.properties. This stand-in reads JVM system properties
 * (-Dkey=value) and falls back to the defaults below. Only the member the project
 * calls is provided: <code>new SystemProperties().get(key)</code>.
 * <p>
 * Defaults:
 * <ul>
 * <li><code>com.iplanet.am.cookie.name</code> = <code>iPlanetDirectoryPro</code>,
 *     the name of the cookie that carries the SSO token id.</li>
 * </ul>
 */
public class SystemProperties
{
    /** name of the cookie that carries the token id */
    public static final String COOKIE_NAME_KEY     = "com.iplanet.am.cookie.name";

    /** default cookie name */
    public static final String DEFAULT_COOKIE_NAME = "iPlanetDirectoryPro";

    /** default values of the keys this stand-in knows */
    private static final Hashtable defaults = new Hashtable();

    static
    {
        defaults.put(COOKIE_NAME_KEY, DEFAULT_COOKIE_NAME);
    }

    /**
     * constructor of class SystemProperties
     */
    public SystemProperties()
    {
    }

    /**
     * return the value of a setting: the JVM system property of that name when it is set
     * and not blank, else the stand-in's default, else null
     * @param key String
     * @return String
     */
    public static String get(String key)
    {
        if (key == null)
        {
            return null;
        }
        String value = System.getProperty(key);
        if (value != null && value.trim().length() > 0)
        {
            return value.trim();
        }
        return (String) defaults.get(key);
    }
}
