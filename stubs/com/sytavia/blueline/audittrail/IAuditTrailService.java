// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

import com.sytavia.blueline.IContentRepository;
import java.util.List;

/** Stand-in for IAuditTrailService. */
public interface IAuditTrailService {
	/** Returns the factory. */
	IAuditTrailFactory getFactory();

	/** Log. */
	Object log(IAuditRecord auditRecord);

	/** Search audit records. */
	List<IAuditRecord> searchAuditRecords(IAuditQuery auditQuery, List<IContentRepository> list, boolean flag);
}
