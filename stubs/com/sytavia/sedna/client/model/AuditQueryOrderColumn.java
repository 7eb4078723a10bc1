// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** Stand-in for AuditQueryOrderColumn. */
public enum AuditQueryOrderColumn {
	TIMESTAMP;
}
