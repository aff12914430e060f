/*
 * Checked exception that the upload and download wrappers throw with a plain message.
 */
package com.nordevik.jspsmart;

public class JspSmartException extends java.lang.Exception{
    public JspSmartException(){
        super();
    }
    public JspSmartException (String msg){
        super(msg);
    }

}
