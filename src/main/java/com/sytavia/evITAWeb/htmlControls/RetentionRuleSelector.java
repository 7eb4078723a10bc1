package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IRetentionRule;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IRetentionRuleSelector;

import java.util.HashMap;
import java.util.Map;

public class RetentionRuleSelector extends StringValueControl implements IRetentionRuleSelector {
	private IRetentionRule[] retentionRules;
	private IRetentionRule selectedRule;

	public IRetentionRule[] getRetentionRules() {
		if (retentionRules == null)
			return new IRetentionRule[0];
		return retentionRules;
	}

	/**
	 * Keys are the rule name, plus " (description)" when a description exists; values are rule
	 * IDs. Rules sharing a key overwrite earlier entries, so the last one wins.
	 */
	public Map<String, String> getRetentionRulesAsMap() {
		Map<String, String> rules = new HashMap<>();
		if (retentionRules != null) {
			for (int retRuleIndex = 0; retRuleIndex < retentionRules.length; retRuleIndex++) {
				IRetentionRule rt = retentionRules[retRuleIndex];
				if (rt != null) {
					if (rt.getDescription() == null)
						rules.put(rt.getName(), rt.getId());
					else
						rules.put(rt.getName() + " (" + rt.getDescription() + ")", rt.getId());
				}
			}

		}
		return rules;
	}

	public IRetentionRule getSelectedRetentionRule() {
		return selectedRule;
	}

	public String getSelectedRetentionRuleValue() {
		if (selectedRule == null)
			return "";
		return selectedRule.getId();
	}

	@Override
	public String getValue() {
		if (selectedRule != null)
			return selectedRule.getId();
		return "";
	}

	public void setRetentionRules(IRetentionRule[] retentionRules) throws EvitaWebException {

		// check if set rule is null
		if (retentionRules == null)
			throw new EvitaWebException(getLocalisationObject().getLocaleString("ERR_EMPTY_RETRULES_NOT_ALLOWED"));

		// check first if any element is null
		for (int i = 0; i < retentionRules.length; i++) {
			// The whole array is checked before assignment, so a rejected array leaves the
			// previous rules in place.
			if (retentionRules[i] == null)
				throw new EvitaWebException(getLocalisationObject().getLocaleString("ERR_EMPTY_RETRULES_NOT_ALLOWED"));
		}

		// give value to the property
		this.retentionRules = retentionRules;
	}

	/**
	 * @param retentionRule
	 *            - the rule to select
	 * @throws EvitaWebException
	 *             if no retention rules have been set.
	 */
	public void setSelectedRetentionRule(IRetentionRule retentionRule) throws EvitaWebException {
		// Only requires that rules were set; the given rule is not checked for membership, and
		// null clears the selection.
		if (retentionRules == null)
			throw new EvitaWebException(getLocalisationObject().getLocaleString("ERR_RETRULE_NOT_CONTAINED"));

		selectedRule = retentionRule;
	}

	/**
	 * Set a retention rule which will be initially selected in the combobox
	 *
	 * @param retentionRuleId
	 *            the retention rule id
	 * @throws EvitaWebException
	 *             if the retentionRuleId does not exist in the containing retention rule
	 */
	public void setSelectedRetentionRuleById(String retentionRuleId) throws EvitaWebException {
		// Null or blank IDs clear the selection instead of failing.
		if (retentionRuleId == null || retentionRuleId.trim().length() == 0) {
			selectedRule = null;
			return;
		}

		// With no rules set, a non-blank ID is ignored silently and the selection is left
		// unchanged.
		if (retentionRules != null) {
			// go through the list and see if it is contained
			IRetentionRule isContained = null;

			// The loop does not stop at the first match, so with duplicate IDs the last matching
			// rule is selected.
			for (int i = 0; i < retentionRules.length; i++) {
				if (retentionRuleId.equals(retentionRules[i].getId())) {
					isContained = retentionRules[i];
				}
			}

			if (isContained == null)
				throw new EvitaWebException(getLocalisationObject().getLocaleString("ERR_RETRULE_NOT_CONTAINED"));
			selectedRule = isContained;
		}
	}
}
