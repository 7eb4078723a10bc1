// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.security;

import java.util.List;

/** The filter rule types of a system and their rules. */
public interface IFilterRuleService {
	/** Returns the filter rule type with that id, or null. */
	IFilterRuleType getFilterRuleType(String id);

	/** Returns all filter rule types. */
	IFilterRuleType[] getFilterRuleTypes();

	/** Deletes a filter rule. */
	void deleteFilterRule(IFilterRule rule);

	/** Creates a filter rule of a type. */
	IFilterRule createFilterRule(IFilterRuleType type, int sortingNumber, boolean cutElement);

	/** Returns the filter rules of a type. */
	List<IFilterRule> getFilterRules(IFilterRuleType type);
}
