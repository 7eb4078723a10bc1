// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A record of an audited operation. */
public class AuditRecord extends Identifiable {
	private final int operationTypeNr;

	/** Creates the record. */
	public AuditRecord(String id, int operationTypeNr) {
		super(id, String.valueOf(operationTypeNr));
		this.operationTypeNr = operationTypeNr;
	}

	/** Returns the number of the operation. */
	public int getOperationTypeNr() {
		return operationTypeNr;
	}
}
