// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.audittrailservice;

import java.util.LinkedHashSet;
import java.util.Set;

import com.sytavia.sedna.client.model.AuditCategory;
import com.sytavia.sedna.client.model.OperationType;

/** The audit trail catalogue of the in-memory server, which audits no operations. */
public class AuditTrailService {
	/** Returns the audit categories (none). */
	public Set<AuditCategory> findAllAuditCategories() {
		return new LinkedHashSet<AuditCategory>();
	}

	/** Returns the operation types of a category (none). */
	public Set<OperationType> findAllOperationTypes(String categoryId) {
		return new LinkedHashSet<OperationType>();
	}

	/** Returns the operation type with that number, or null. */
	public OperationType findOperationTypeByNr(Integer nr) {
		return null;
	}
}
