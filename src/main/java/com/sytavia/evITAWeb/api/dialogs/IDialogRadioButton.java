package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog radio button.
 */
public interface IDialogRadioButton {

	/**
	 * Tells whether checked applies.
	 */
	boolean isChecked();

	/**
	 * Sets the enabled.
	 */
	void setEnabled(boolean isEnabled);

	/**
	 * Tells whether enabled applies.
	 */
	boolean isEnabled();

	/**
	 * Sets the checked.
	 */
	void setChecked(boolean isChecked);

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean isVisible);

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();
}
