// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IQueryValueDescriptor. */
public interface IQueryValueDescriptor extends IValueDescriptor {
	/** Adds value. */
	void addValue(String text);

	/** Returns the descriptor. */
	IDescriptor getDescriptor();

	/** Returns the string operator. */
	String getStringOperator();

	/** Sets the relation. */
	void setRelation(int number);

	/** Sets the string operator. */
	void setStringOperator(String text);
}
