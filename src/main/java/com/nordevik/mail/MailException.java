/*
 * Checked exception that the mail sender and receiver throw with a plain failure message.
 */
package com.nordevik.mail;

public class MailException extends java.lang.Exception{
    public MailException(){
        super();
    }
    public MailException(String msg){
        super(msg);
    }
}
