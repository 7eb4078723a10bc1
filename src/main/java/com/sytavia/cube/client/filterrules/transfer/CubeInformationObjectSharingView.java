/*
 * Serializable settings object used to build an information object sharing view: four feature
 * flags, the filter rule type and rule, the selected type id, and the rights for changing rules.
 * The constructor turns simple view and temporary sharing on, turns management and the type
 * selector off, leaves type, rule and id null, and starts with rights that allow nothing. rights
 * has no setter, so callers change it through the object that getRights returns.
 */
package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Transfers the necessary information to create an information object sharing
 * view
 */
public class CubeInformationObjectSharingView implements IsCubeSerializable {
	private static final long serialVersionUID = 5773804753513287432L;

	private boolean simpleView;
	private boolean temporarySharingEnabled;
	private boolean filterRuleTypesManagementEnabled;
	private boolean filterRuleTypeSelectorEnabled;
	/** The corresponding filter rule type */
	private ClientFilterRuleType filterRuleType;
	/**
	 * Null until setFilterRule is called.
	 */
	private ClientFilterRule filterRule;
	private String selectedFilterRuleTypeId;
	/** rights for modifing corresponding filter rules */
	private FilterRuleTypeRights rights;

	public CubeInformationObjectSharingView() {
		simpleView = true;
		temporarySharingEnabled = true;
		filterRuleTypesManagementEnabled = false;
		filterRuleTypeSelectorEnabled = false;
		filterRule = null;
		filterRuleType = null;
		selectedFilterRuleTypeId = null;
		rights = new FilterRuleTypeRights();
	}

	public ClientFilterRule getFilterRule() {
		return filterRule;
	}

	public void setFilterRule(ClientFilterRule filterRule) {
		this.filterRule = filterRule;
	}

	public String getSelectedFilterRuleTypeId() {
		return selectedFilterRuleTypeId;
	}

	public void setSelectedFilterRuleTypeId(String selectedFilterRuleTypeId) {
		this.selectedFilterRuleTypeId = selectedFilterRuleTypeId;
	}

	public boolean isSimpleView() {
		return simpleView;
	}

	public void setSimpleView(boolean simpleView) {
		this.simpleView = simpleView;
	}

	public boolean isTemporarySharingEnabled() {
		return temporarySharingEnabled;
	}

	public void setTemporarySharingEnabled(boolean temporarySharingEnabled) {
		this.temporarySharingEnabled = temporarySharingEnabled;
	}

	public boolean isFilterRuleTypesManagementEnabled() {
		return filterRuleTypesManagementEnabled;
	}

	public void setFilterRuleTypesManagementEnabled(boolean filterRuleTypesManagementEnabled) {
		this.filterRuleTypesManagementEnabled = filterRuleTypesManagementEnabled;
	}

	public boolean isFilterRuleTypeSelectorEnabled() {
		return filterRuleTypeSelectorEnabled;
	}

	public void setFilterRuleTypeSelectorEnabled(boolean filterRuleTypeSelectorEnabled) {
		this.filterRuleTypeSelectorEnabled = filterRuleTypeSelectorEnabled;
	}

	/**
	 * Returns the live rights object, so callers grant rights by calling its setters.
	 */
	public FilterRuleTypeRights getRights() {
		return rights;
	}

	public ClientFilterRuleType getFilterRuleType() {
		return filterRuleType;
	}

	public void setFilterRuleType(ClientFilterRuleType filterRuleType) {
		this.filterRuleType = filterRuleType;
	}
}
