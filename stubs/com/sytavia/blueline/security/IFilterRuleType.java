// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;

/** Stand-in for IFilterRuleType. */
public interface IFilterRuleType {
	/** Returns the applying databases. */
	IDatabase[] getApplyingDatabases();

	/** Returns the descriptors. */
	IDescriptor[] getDescriptors();

	/** Returns the filter rule by id. */
	IFilterRule getFilterRuleByID(String text);

	/** Returns the filter rules. */
	IFilterRule[] getFilterRules();

	/** Returns the id. */
	String getID();

	/** Returns the internal descriptors. */
	IDescriptor[] getInternalDescriptors();

	/** Returns the name. */
	String getName();
}
