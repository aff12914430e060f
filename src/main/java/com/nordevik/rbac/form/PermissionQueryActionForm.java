package com.nordevik.rbac.form;

/**
 * Query criteria for the permissions: the same as ObjectQueryActionForm's.
 */
public class PermissionQueryActionForm extends ObjectQueryActionForm{
}
