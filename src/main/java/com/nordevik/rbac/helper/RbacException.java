/*
 * Checked exception for RBAC helper failures, with an optional message.
 */
package com.nordevik.rbac.helper;

public class RbacException extends Exception {


    public RbacException() {
        super();
    }
    
    public RbacException(String msg){
        super(msg);
    }
}
