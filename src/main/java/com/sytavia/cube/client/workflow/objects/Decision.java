/*
 * Decision entry, marked IsCubeSerializable, with a name, display text, code, optional definition,
 * button resource id and sort index. compareTo orders decisions by sortIndex first and puts those
 * with an index before those without. It falls back to the code when both indexes are missing or
 * equal.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Decision implements IsCubeSerializable {

	private static final long serialVersionUID = -1372626987401347078L;
	boolean isDefaultDecision = false;
	String name = "";
	String displayString = "";
	String code = "";
	DecisionDefinition decisionDefinition = null;
	/**
	 * Defaults to CloseTask until setButtonResourceId replaces it.
	 */
	String buttonResourceId = "CloseTask";
	Integer sortIndex = null;

	public boolean isDefaultDecision() {
		return isDefaultDecision;
	}

	public void setDefaultDecision(boolean isDefaultDecision) {
		this.isDefaultDecision = isDefaultDecision;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public DecisionDefinition getDecisionDefinition() {
		return decisionDefinition;
	}

	public void setDecisionDefinition(DecisionDefinition decisionDefinition) {
		this.decisionDefinition = decisionDefinition;
	}

	public String getButtonResourceId() {
		return buttonResourceId;
	}

	public void setButtonResourceId(String buttonResourceId) {
		this.buttonResourceId = buttonResourceId;
	}

	public Integer getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(Integer sortIndex) {
		this.sortIndex = sortIndex;
	}

	public int compareTo(Decision otherValue) {
		int result = 0;
		// A null other decision sorts after this one.
		if (otherValue == null) {
			return -1;
		}
		// Example: indexes 2 and null give -1, so the indexed decision comes first; 2 and 5 give a
		// negative result from Integer.compareTo; 3 and 3 fall through to compareToCode.
		if (otherValue.getSortIndex() == null && sortIndex == null) {
			return compareToCode(otherValue);
		} else if (otherValue.getSortIndex() == null) {
			return -1;
		} else if (sortIndex == null) {
			return 1;
		} else {
			result = sortIndex.compareTo(otherValue.getSortIndex());
			if (result == 0) {
				return compareToCode(otherValue);
			}
		}
		return result;
	}

	private int compareToCode(Decision otherValue) {
		int result = 0;
		// Null and empty codes count as equal to each other and sort after any non-empty code.
		// Non-empty codes compare with String.compareTo, character by character, so "A10" sorts
		// before "A2".
		if ((otherValue.getCode() == null || otherValue.getCode().isEmpty()) && (code == null || code.isEmpty())) {
			return 0;
		}
		if (otherValue.getCode() == null || otherValue.getCode().isEmpty()) {
			return -1;
		}
		if (code == null || code.isEmpty()) {
			return 1;
		}
		result = code.compareTo(otherValue.getCode());
		return result;
	}
}
