package com.nordevik.rbac.identity.sso;

import java.io.Serializable;

/**
 * object of user information by sso token
 */
public class TokenUserInfo implements Serializable
{
    //----------------------------------------------------------------------------------
    //  ATTRIBUTES
    //----------------------------------------------------------------------------------
    /** 用于唯一标示的用户名 */
    private String uid            = "";

    /** 中文姓名 */
    private String fullNameChn    = "";

    /** 英文姓名 */
    private String fullNameEng    = "";

    /** 工号 */
    private String employeeNumber = "";

    /** 所属公司编码 */
    private String corpId         = "";

    /** 所属公司名 */
    private String corpName       = "";

    /** 邮件地址 */
    private String mailAddr       = "";

    /** 邮件主机 */
    private String mailHost       = "";

    /** entrydn */
    private String entrydn        = "";

    //----------------------------------------------------------------------------------
    //  CONSTRUCTOR
    //----------------------------------------------------------------------------------
    /**
     * Constructor of class TokenUserInfo
     */
    public TokenUserInfo()
    {

    }

    //----------------------------------------------------------------------------------
    //  OPERATIONS
    //----------------------------------------------------------------------------------
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("TokenUserInfo:\n");
        stringBuffer.append("[fullNameChn=").append(fullNameChn).append("]\n");
        stringBuffer.append("[fullNameEng=").append(fullNameEng).append("]\n");
        stringBuffer.append("[employeeNumber=").append(employeeNumber).append("]\n");
        stringBuffer.append("[corpId=").append(corpId).append("]\n");
        stringBuffer.append("[corpName=").append(corpName).append("]\n");
        stringBuffer.append("[mailAddr=").append(mailAddr).append("]\n");
        stringBuffer.append("[mailHost=").append(mailHost).append("]\n");
        stringBuffer.append("[entrydn=").append(entrydn).append("]\n");

        return stringBuffer.toString();
    }

    //----------------------------------------------------------------------------------
    //  SETTER / GETTER METHODS
    //----------------------------------------------------------------------------------
    /**
     * set uid
     * @param uid uid
     */
    public void setUid(String uid)
    {
        this.uid = uid;
    }

    /**
     * set chinese name
     * @param fullNameChn chinese name
     */
    public void setFullNameChn(String fullNameChn)
    {
        this.fullNameChn = fullNameChn;
    }

    /**
     * set english name
     * @param fullNameEng english name
     */
    public void setFullNameEng(String fullNameEng)
    {
        this.fullNameEng = fullNameEng;
    }

    /**
     * set employee number
     * @param employeeNumber employee number
     */
    public void setEmployeeNumber(String employeeNumber)
    {
        this.employeeNumber = employeeNumber;
    }

    /**
     * set corpId
     * @param corpId corp id
     */
    public void setCorpId(String corpId)
    {
        this.corpId = corpId;
    }

    /**
     * set corpName
     * @param corpName corp name
     */
    public void setCorpName(String corpName)
    {
        this.corpName = corpName;
    }

    /**
     * set mail address
     * @param mailAddr mail address
     */
    public void setMailAddr(String mailAddr)
    {
        this.mailAddr = mailAddr;
    }

    /**
     * set mail host
     * @param mailHost mail host
     */
    public void setMailHost(String mailHost)
    {
        this.mailHost = mailHost;
    }

    /**
     * set entrydn
     * @param entrydn entrydn
     */
    public void setEntrydn(String entrydn)
    {
        this.entrydn = entrydn;
    }

    /**
     * get uid
     * @return uid
     */
    public String getUid()
    {
        return uid;
    }

    /**
     * get chinese name
     * @return chinese name
     */
    public String getFullNameChn()
    {
        return fullNameChn;
    }

    /**
     * get english name
     * @return english name
     */
    public String getFullNameEng()
    {
        return fullNameEng;
    }

    /**
     * get employee number
     * @return employee number
     */
    public String getEmployeeNumber()
    {
        return employeeNumber;
    }

    /**
     * get corp id
     * @return corp id
     */
    public String getCorpId()
    {
        return corpId;
    }

    /**
     * get corp name
     * @return corp name
     */
    public String getCorpName()
    {
        return corpName;
    }

    /**
     * get mail address
     * @return mail address
     */
    public String getMailAddr()
    {
        return mailAddr;
    }

    /**
     * get mail host
     * @return mail host
     */
    public String getMailHost()
    {
        return mailHost;
    }

    /**
     * get entrydn
     * @return entrydn
     */
    public String getEntrydn()
    {
        return entrydn;
    }
}
