/*
 * Carries a column's filter values from the server to the filter menu, serializable, along with
 * two flags. Custom settings default to enabled and empty values default to absent. The value list
 * stays null until it is set, and while it is null the menu is not shown.
 */
package com.sytavia.cube.client.ui.table.moderngrid;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class FilterValuesObject implements IsCubeSerializable {

	private static final long serialVersionUID = -5339495130788033390L;
	private List<FilterValueObject> values;
	private boolean hasEmptyValues = false;
	private boolean customSettingsEnabled = true;

	public FilterValuesObject() {
		// Serializable
	}

	public List<FilterValueObject> getValues() {
		return this.values;
	}

	public void setValues(List<FilterValueObject> values) {
		this.values = values;
	}

	public void setColumnHasEmptyValues(boolean hasEmptyValues) {
		this.hasEmptyValues = hasEmptyValues;
	}

	public boolean hasColumnEmptyValues() {
		return hasEmptyValues;
	}

	public boolean isCustomSettingsEnabled() {
		return customSettingsEnabled;
	}

	public void setCustomSettingsEnabled(boolean customSettingsEnabled) {
		this.customSettingsEnabled = customSettingsEnabled;
	}

}
