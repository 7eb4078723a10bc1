package com.sytavia.doxis4;

/**
 * Result of one security check. EMPTY means the policy did not decide, and evaluation moves on to
 * the next one.
 */
public enum AddInSecurityCheckResult {
	/**
	 * User has no rights to access the page
	 */
	ACCESS_DENIED,
	/**
	 * User has rights to access the page
	 */
	ACCESS_GRANTED,
	/**
	 * User has no permission to access the page
	 */
	ACCESS_NON_AUTHORIZED,
	/**
	 * User must be authorized first to get microservice
	 */
	AUTH_REQUIRED,
	/**
	 * The policy does not apply
	 */
	EMPTY
}
