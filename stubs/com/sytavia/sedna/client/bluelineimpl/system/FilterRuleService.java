// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.List;

import java.util.ArrayList;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleService;
import com.sytavia.blueline.security.IFilterRuleType;

/** The filter rule types of the in-memory server: the definitions file defines none. */
public class FilterRuleService implements IFilterRuleService {
	@Override
	public IFilterRuleType getFilterRuleType(String id) {
		return null;
	}

	@Override
	public IFilterRuleType[] getFilterRuleTypes() {
		return new IFilterRuleType[0];
	}

	@Override
	public void deleteFilterRule(IFilterRule rule) {
		throw new BlueLineException("No filter rule types are defined, so there is no rule to delete.");
	}

	@Override
	public IFilterRule createFilterRule(IFilterRuleType type, int sortingNumber, boolean cutElement) {
		throw new BlueLineException("No filter rule type " + (type == null ? null : type.getID()) + " is defined.");
	}

	@Override
	public List<IFilterRule> getFilterRules(IFilterRuleType type) {
		return new ArrayList<IFilterRule>();
	}
}
