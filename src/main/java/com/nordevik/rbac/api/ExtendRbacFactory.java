package com.nordevik.rbac.api;

/**
 * 
 * factory of extended API
 * 
 * 
 */
public class ExtendRbacFactory {

	public ExtendRbac getInstance() {
		// Builds a new ExtendRbacImpl on every call; nothing is shared.
		return new ExtendRbacImpl();
	}
}
