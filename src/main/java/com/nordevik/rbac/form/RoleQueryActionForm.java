package com.nordevik.rbac.form;

/**
 * Query criteria for the roles: the same as ProcessQueryActionForm's.
 */
public class RoleQueryActionForm extends ProcessQueryActionForm{
}
