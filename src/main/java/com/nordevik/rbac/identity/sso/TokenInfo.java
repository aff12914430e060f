package com.nordevik.rbac.identity.sso;

import java.io.Serializable;

/**
 * object of sso token information
 */
public class TokenInfo implements Serializable
{
    //----------------------------------------------------------------------------------
    //  ATTRIBUTES
    //----------------------------------------------------------------------------------
    /** token唯一标示 */
    private String tokenId     = "";

    /** host名 */
    private String hostName    = "";

    /** ip地址 */
    private String ip          = "";

    /** 认证用户名 */
    private String principal   = "";

    /** 认证类型 */
    private String authType    = "";

    /** 认证级别 */
    private String authLevel   = "";

    /** 有效时间 */
    private String maxTime     = "";

    /** 空闲时间 */
    private String idleTime    = "";

    /** 最大空闲时间 */
    private String maxIdleTime = "";

    /** 剩余时间 */
    private String timeLeft    = "";

    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    /**
     * Constructor of class TokenInfo
     */
    public TokenInfo()
    {

    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("TokenInfo:\n");
        stringBuffer.append("[tokenId=").append(tokenId).append("]\n");
        stringBuffer.append("[hostName=").append(hostName).append("]\n");
        stringBuffer.append("[ip=").append(ip).append("]\n");
        stringBuffer.append("[principal=").append(principal).append("]\n");
        stringBuffer.append("[authType=").append(authType).append("]\n");
        stringBuffer.append("[authLevel=").append(authLevel).append("]\n");
        stringBuffer.append("[maxTime=").append(maxTime).append("]\n");
        stringBuffer.append("[idleTime=").append(idleTime).append("]\n");
        stringBuffer.append("[maxIdleTime=").append(maxIdleTime).append("]\n");
        stringBuffer.append("[timeLeft=").append(timeLeft).append("]\n");

        return stringBuffer.toString();
    }

    //----------------------------------------------------------------------------------
    //  SETTER / GETTER METHODS
    //----------------------------------------------------------------------------------
    /**
     * set token id
     * @param tokenId token id
     */
    public void setTokenId(String tokenId)
    {
        this.tokenId = tokenId;
    }

    /**
     * set hostname
     * @param hostName hostname
     */
    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    /**
     * set ip address
     * @param ip ip address
     */
    public void setIp(String ip)
    {
        this.ip = ip;
    }

    /**
     * set authentication user name
     * @param principal user name
     */
    public void setPrincipal(String principal)
    {
        this.principal = principal;
    }

    /**
     * set authentication type
     * @param authType authentication type
     */
    public void setAuthType(String authType)
    {
        this.authType = authType;
    }

    /**
     * set authentication level
     * @param authLevel authentication level
     */
    public void setAuthLevel(String authLevel)
    {
        this.authLevel = authLevel;
    }

    /**
     * set max validate time
     * @param maxTime max validate time
     */
    public void setMaxTime(String maxTime)
    {
        this.maxTime = maxTime;
    }

    /**
     * set idle time
     * @param idleTime idle time
     */
    public void setIdleTime(String idleTime)
    {
        this.idleTime = idleTime;
    }

    /**
     * set max idle time
     * @param maxIdleTime max idle time
     */
    public void setMaxIdleTime(String maxIdleTime)
    {
        this.maxIdleTime = maxIdleTime;
    }

    /**
     * set time left
     * @param timeLeft time left
     */
    public void setTimeLeft(String timeLeft)
    {
        this.timeLeft = timeLeft;
    }

    /**
     * get tokenId
     * @return token ID
     */
    public String getTokenId()
    {
        return tokenId;
    }

    /**
     * get hostname
     * @return hostname
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * get ip address
     * @return ip
     */
    public String getIp()
    {
        return ip;
    }

    /**
     * get authentication user name
     * @return user name
     */
    public String getPrincipal()
    {
        return principal;
    }

    /**
     * get authentication type
     * @return authentication type
     */
    public String getAuthType()
    {
        return authType;
    }

    /**
     * get authentication level
     * @return authentication level
     */
    public String getAuthLevel()
    {
        return authLevel;
    }

    /**
     * get max validate time
     * @return max validate time
     */
    public String getMaxTime()
    {
        return maxTime;
    }

    /**
     * get idle time
     * @return idleTime idle time
     */
    public String getIdleTime()
    {
        return idleTime;
    }

    /**
     * get max idle time
     * @return maxIdleTime max idle time
     */
    public String getMaxIdleTime()
    {
        return maxIdleTime;
    }

    /**
     * get time left
     * @return timeLeft time left
     */
    public String getTimeLeft()
    {
        return timeLeft;
    }
}
