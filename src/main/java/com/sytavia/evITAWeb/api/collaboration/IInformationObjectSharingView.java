package com.sytavia.evITAWeb.api.collaboration;

import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleType;

/**
 * Scripting API view of the information object sharing view.
 */
public interface IInformationObjectSharingView {

	/**
	 * Returns the default filter rule type.
	 */
	IFilterRuleType getDefaultFilterRuleType();

	/**
	 * Returns the filter rule.
	 */
	IFilterRule getFilterRule();

	/**
	 * Tells whether filter rule type selector enabled applies.
	 */
	boolean isFilterRuleTypeSelectorEnabled();

	/**
	 * Tells whether filter rule types management enabled applies.
	 */
	boolean isFilterRuleTypesManagementEnabled();

	/**
	 * Tells whether simple view applies.
	 */
	boolean isSimpleView();

	/**
	 * Tells whether temporary sharing enabled applies.
	 */
	boolean isTemporarySharingEnabled();

	/**
	 * Sets the default filter rule type.
	 */
	void setDefaultFilterRuleType(IFilterRuleType filterRuleType);

	/**
	 * Sets the filter rule.
	 */
	void setFilterRule(IFilterRule filterRule);

	/**
	 * Sets the filter rule type selector enabled.
	 */
	void setFilterRuleTypeSelectorEnabled(boolean filterRuleTypeSelectorEnabled);

	/**
	 * Sets the filter rule types management enabled.
	 */
	void setFilterRuleTypesManagementEnabled(boolean globalView);

	/**
	 * Sets the simple view.
	 */
	void setSimpleView(boolean simpleView);

	/**
	 * Sets the temporary sharing enabled.
	 */
	void setTemporarySharingEnabled(boolean temporarySharing);
}
