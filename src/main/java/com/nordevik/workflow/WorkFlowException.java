/*
 * Checked exception for workflow failures, created with or without a message.
 */
package com.nordevik.workflow;

/**
 * 类说明:工作流异常处理
 */
public class WorkFlowException extends Exception {
    public WorkFlowException() {
        super();
    }

    public WorkFlowException(String paraString) {
        super(paraString);
    }
}
