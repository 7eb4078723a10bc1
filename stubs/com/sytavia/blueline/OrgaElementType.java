// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for OrgaElementType. */
public enum OrgaElementType {
	GROUP, ROLE, UNIT, USER, DYNAMIC_GROUP;
}
