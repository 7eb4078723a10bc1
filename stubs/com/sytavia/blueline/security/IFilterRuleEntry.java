// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

import java.util.Set;

import com.sytavia.blueline.IDescriptor;

/** Stand-in for IFilterRuleEntry. */
public interface IFilterRuleEntry {
	/** Returns the descriptor. */
	IDescriptor getDescriptor();

	/** Returns the id. */
	String getID();

	/** Returns the operator. */
	IFilterOperator getOperator();

	/** Returns the values. */
	Set<String> getValues();

	/** Sets the comparison. */
	void setOperator(IFilterOperator operator);

	/** Sets the values. */
	void setValues(Set<String> values);
}
