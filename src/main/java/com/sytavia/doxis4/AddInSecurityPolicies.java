package com.sytavia.doxis4;

/***
 * Add-in management for security policies. Policies are defined and can be returned to query access for parts of the behaviour or configuration.
 * Policy determine availability of microservices depending on current user credentials.
 */
public interface AddInSecurityPolicies {
	/***
	 * Check rights depending on requested microservice and user credentials.
	 *
	 * @param microservice       name of microservice to check
	 * @param authorizedUser     is user authorized in system
	 * @param isUserWithAdmRight is user authorized as admin in system
	 * @return predefined expected result
	 */
	public AddInSecurityCheckResult apply(String microservice, boolean authorizedUser, boolean isUserWithAdmRight);
}
