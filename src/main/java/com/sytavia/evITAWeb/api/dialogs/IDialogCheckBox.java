package com.sytavia.evITAWeb.api.dialogs;

/**
 * Scripting API view of the dialog check box.
 */
public interface IDialogCheckBox {

	/**
	 * Scripting API view of the check box state.
	 */
	enum CheckBoxState {
		CHECKED,
		INDETERMINATE,
		UNCHECKED;
	}

	/**
	 * Tells whether checked applies.
	 */
	boolean isChecked();

	/**
	 * Sets the checked.
	 */
	void setChecked(boolean checked);

	/**
	 * Sets the enabled.
	 */
	void setEnabled(boolean enabled);

	/**
	 * Tells whether enabled applies.
	 */
	boolean isEnabled();

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible);
}
