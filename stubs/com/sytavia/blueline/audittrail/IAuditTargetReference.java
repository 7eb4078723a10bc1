// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

import java.util.Date;

/** Stand-in for IAuditTargetReference. */
public interface IAuditTargetReference {
	/** Returns the content repository id. */
	String getContentRepositoryId();

	/** Returns the instance date. */
	Date getInstanceDate();

	/** Returns the meta type description. */
	String getMetaTypeDescription();

	/** Returns the reference id. */
	String getReferenceId();
}
