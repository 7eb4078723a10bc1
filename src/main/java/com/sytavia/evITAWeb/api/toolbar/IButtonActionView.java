package com.sytavia.evITAWeb.api.toolbar;

import java.util.List;

/**
 * Scripting API view of the button action view.
 */
public interface IButtonActionView {

	/**
	 * Returns the selected elements.
	 */
	List<String> getSelectedElements();

	/**
	 * Returns the open dialog action control value.
	 */
	String getOpenDialogActionControlValue();

	/**
	 * Returns the open dialog action control values.
	 */
	List<String> getOpenDialogActionControlValues();
}
