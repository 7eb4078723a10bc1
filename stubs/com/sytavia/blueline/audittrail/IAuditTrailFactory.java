// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.audittrail;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.ITask;
import java.util.List;

/** Stand-in for IAuditTrailFactory. */
public interface IAuditTrailFactory {
	/** Creates audit query. */
	IAuditQuery createAuditQuery();

	/** Creates audit record. */
	IAuditRecord createAuditRecord(String text, int number, IAuditTargetReference[] auditTargetReferences);

	/** Creates audit trail attribute. */
	IAuditTrailAttribute createAuditTrailAttribute(String text, List<Object> list);

	/** Creates reference for document. */
	IAuditTargetReference createReferenceForDocument(IDocument document);

	/** Creates reference for task. */
	IAuditTargetReference createReferenceForTask(ITask task);

	/** Creates target reference. */
	IAuditTargetReference createTargetReference(String text, String text2, Object value, Object value2);
}
