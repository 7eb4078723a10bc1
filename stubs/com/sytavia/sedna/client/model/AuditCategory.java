// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A category of audited operations. */
public class AuditCategory extends Identifiable {
	private final int categoryNr;
	private final ActivationMode activationMode;

	/** Creates the category. */
	public AuditCategory(String id, String description, int categoryNr, ActivationMode activationMode) {
		super(id, description);
		this.categoryNr = categoryNr;
		this.activationMode = activationMode;
	}

	/** Returns the number. */
	public int getCategoryNr() {
		return categoryNr;
	}

	/** Returns the description. */
	public String getDescription() {
		return getName();
	}

	/** Returns where auditing of the category is active. */
	public ActivationMode getActivationMode() {
		return activationMode;
	}
}
