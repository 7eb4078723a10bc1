/*
 * Three permission flags for the rules of a filter rule type: create, edit and delete. Each stays
 * false until its setter turns it on, and the can methods read it.
 */
package com.sytavia.cube.client.filterrules.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class FilterRuleTypeRights implements IsCubeSerializable {
	private static final long serialVersionUID = -6027793412362754702L;
	private boolean createFilterRule;
	private boolean editFilterRule;
	private boolean deleteFilterRule;

	/**
	 * Sets every flag to false, so a new object grants no right.
	 */
	public FilterRuleTypeRights() {
		createFilterRule = false;
		editFilterRule = false;
		deleteFilterRule = false;
	}

	public boolean canCreateFilterRule() {
		return createFilterRule;
	}

	public void setCreateFilterRule(boolean createFilterRule) {
		this.createFilterRule = createFilterRule;
	}

	public boolean canEditFilterRule() {
		return editFilterRule;
	}

	public void setEditFilterRule(boolean editFilterRule) {
		this.editFilterRule = editFilterRule;
	}

	public boolean canDeleteFilterRule() {
		return deleteFilterRule;
	}

	public void setDeleteFilterRule(boolean deleteFilterRule) {
		this.deleteFilterRule = deleteFilterRule;
	}
}
