// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

/** Stand-in for AuditTrailStringProperty. */
public enum AuditTrailStringProperty {
	OBJECT_NAME, STRING1, STRING2;
}
