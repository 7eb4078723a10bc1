// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

/** Stand-in for IAuditTrailAttribute. */
public interface IAuditTrailAttribute {
	/** Returns the key. */
	String getKey();

	/** Returns the values. */
	Object[] getValues();
}
