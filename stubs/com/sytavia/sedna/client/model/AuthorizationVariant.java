// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** Whether an access control entry grants or denies. */
public enum AuthorizationVariant {
	ALLOW, DENY;
}
