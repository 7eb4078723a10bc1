// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** The values of one descriptor on an information object. */
public interface IValueDescriptor {
	/** Adds a value. */
	void addValue(IValue value);

	/** Adds a value given in server format. */
	void addValue(String value);

	/** Returns the descriptor. */
	IDescriptor getDescriptor();

	/** Returns the descriptor's format. */
	IDescriptorFormat getDescriptorFormat();

	/** Returns the descriptor type. */
	int getDescriptorType();

	/** Returns the descriptor id. */
	String getId();

	/** Returns the descriptor length. */
	int getLength();

	/** Returns the descriptor name. */
	String getName();

	/** Returns the query literal of the descriptor. */
	String getQueryLiteral();

	/** Returns the values in server format. */
	String[] getStringValues();

	/** Returns the values. */
	IValue[] getValues();

	/** Replaces the values. */
	void setValues(IValue[] values);

	/** Replaces the values with values in server format. */
	void setValues(String[] values);

	/** Returns the descriptor name to display. */
	String getDisplayString(ISession session);
}
