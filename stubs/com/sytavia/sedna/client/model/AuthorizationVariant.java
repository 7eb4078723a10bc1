// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/**
 * Whether an access control entry grants or denies (the program takes the ordinals as the rights
 * dialog's grant states and the names from its grant strings).
 */
public enum AuthorizationVariant {
	GRANT, GRANT_INVERTED, GRANT_WITH_SUBGROUP_MEMBERSHIP, DENY, DENY_INVERTED, DENY_WITH_SUBGROUP_MEMBERSHIP;
}
