package com.nordevik.mail.helper;

import java.io.Serializable;

/**
 * Serializable holder for one mailbox login, used for both SMTP and POP3.
 */
public class MailAccounts implements Serializable {
	private String userId = "";
	private String password = "";
	
	public void setUserId(String userId){
		this.userId = userId;
	}
	public void setPassword(String password){
		this.password = password;
	}
	public String getUserId(){
		return this.userId;
	}
	public String getPassword(){
		return this.password;
	}
	
	public MailAccounts(){
	}
}
