// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** An audited operation. */
public class OperationType extends Identifiable {
	private final int operationTypeNr;
	private final int subNr;
	private final String auditCategoryId;

	/** Creates the operation type. */
	public OperationType(String id, String description, int operationTypeNr, int subNr, String auditCategoryId) {
		super(id, description);
		this.operationTypeNr = operationTypeNr;
		this.subNr = subNr;
		this.auditCategoryId = auditCategoryId;
	}

	/** Returns the number. */
	public int getOperationTypeNr() {
		return operationTypeNr;
	}

	/** Returns the sub number. */
	public int getSubNr() {
		return subNr;
	}

	/** Returns the description. */
	public String getDescription() {
		return getName();
	}

	/** Returns the id of the category. */
	public String getAuditCategoryId() {
		return auditCategoryId;
	}
}
