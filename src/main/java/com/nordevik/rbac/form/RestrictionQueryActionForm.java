package com.nordevik.rbac.form;

/**
 * Query criteria for the restrictions: the same as OperationQueryActionForm's.
 */
public class RestrictionQueryActionForm extends OperationQueryActionForm{
}
