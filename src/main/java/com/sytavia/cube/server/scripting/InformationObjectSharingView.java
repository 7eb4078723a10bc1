/*
 * Plain holder of sharing-view settings: the filter rule, the default filter rule type and four
 * flags, each with a getter and setter. The constructor sets the defaults, and temporary sharing
 * is the only flag that starts enabled.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.evITAWeb.api.collaboration.IInformationObjectSharingView;

public class InformationObjectSharingView implements IInformationObjectSharingView {

	/**
	 * Both filter rule fields stay null until set.
	 */
	private IFilterRule filterRule;
	private IFilterRuleType filterRuleType;
	private boolean filterRuleTypeSelectorEnabled;
	/**
	 * Backs the filter rule types management flag: isFilterRuleTypesManagementEnabled and its
	 * setter read and write this field.
	 */
	private boolean globalView;
	private boolean simpleView;
	private boolean temporarySharing;

	public InformationObjectSharingView() {
		super();

		filterRuleTypeSelectorEnabled = false;
		globalView = false;
		simpleView = false;
		temporarySharing = true;
	}

	@Override
	public IFilterRuleType getDefaultFilterRuleType() {
		return filterRuleType;
	}

	@Override
	public IFilterRule getFilterRule() {
		return filterRule;
	}

	@Override
	public boolean isFilterRuleTypeSelectorEnabled() {
		return filterRuleTypeSelectorEnabled;
	}

	@Override
	public boolean isFilterRuleTypesManagementEnabled() {
		return globalView;
	}

	@Override
	public boolean isSimpleView() {
		return simpleView;
	}

	@Override
	public boolean isTemporarySharingEnabled() {
		return temporarySharing;
	}

	@Override
	public void setDefaultFilterRuleType(IFilterRuleType filterRuleType) {
		this.filterRuleType = filterRuleType;
	}

	@Override
	public void setFilterRule(IFilterRule filterRule) {
		this.filterRule = filterRule;
	}

	@Override
	public void setFilterRuleTypeSelectorEnabled(boolean filterRuleTypeSelectorEnabled) {
		this.filterRuleTypeSelectorEnabled = filterRuleTypeSelectorEnabled;
	}

	@Override
	public void setFilterRuleTypesManagementEnabled(boolean globalView) {
		this.globalView = globalView;
	}

	@Override
	public void setSimpleView(boolean simpleView) {
		this.simpleView = simpleView;
	}

	@Override
	public void setTemporarySharingEnabled(boolean temporarySharing) {
		this.temporarySharing = temporarySharing;
	}

}
