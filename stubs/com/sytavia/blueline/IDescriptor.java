// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** A descriptor (index field) definition. */
public interface IDescriptor {
	/** Returns the format. */
	IDescriptorFormat getDescriptorFormat();

	/** Returns the descriptor type (10 text, 3 number, 5 decimal, 6 date, 11 boolean). */
	int getDescriptorType();

	/** Returns the name to display. */
	String getDisplayString(ISession session);

	/** Returns the id. */
	String getId();

	/** Returns the length. */
	int getLength();

	/** Returns the multi-value type (0 single value). */
	int getMultiValueType();

	/** Returns the name. */
	String getName();

	/** Returns the query literal. */
	String getQueryLiteral();

	/** Returns the type. */
	int getType();

	/** Whether it is a fulltext descriptor. */
	boolean isFulltext();

	/** Whether it is a fulltext reference descriptor. */
	boolean isFulltextReferenz();

	/** Whether it is an internal descriptor. */
	boolean isInternal();
}
