// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IRetentionRule. */
public interface IRetentionRule {
	/** Returns the description. */
	String getDescription();

	/** Returns the id. */
	String getId();

	/** Returns the name. */
	String getName();

	/** Returns the valid from. */
	Date getValidFrom();

	/** Returns the valid to. */
	Date getValidTo();
}
