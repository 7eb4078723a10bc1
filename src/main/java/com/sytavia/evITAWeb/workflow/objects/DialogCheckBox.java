package com.sytavia.evITAWeb.workflow.objects;

import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;

/**
 * The class provides some types and methods which defines a Dialog checkbox on a WebSite. 
 * It helps to handle on an easy way with checkboxes on WebSite. 
 *
 */
public class DialogCheckBox implements IDialogCheckBox {

	/**
	 * The state and the checked flag start consistent; setChecked keeps them in step, and setState
	 * only updates the flag for CHECKED or UNCHECKED.
	 */
	private CheckBoxState checkBoxState	= CheckBoxState.UNCHECKED;
	private boolean checked				= false;
	private boolean enabled				= true;
	private boolean visible				= true;

	/**
	 * Returns the internal state of the checkbox.
	 */
	public CheckBoxState getState() {
		return checkBoxState;
	}

	/**
	 * Returns true if a checkbox is checked otherwise false will be returned.
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Returns true if a checkbox is enabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns true if a checkbox is visible for the user.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Marks a checkbox as checked or unchecked.
	 * 
	 * @param checked	True checks a checkbox and False unchecks a 
	 * 					checkbox.
	 */
	public void setChecked(boolean checked) {
		
		this.checked = checked;

		// Writing the state here means a later setState with another value can change getState
		// without changing isChecked.
		if (checked) {

			checkBoxState = IDialogCheckBox.CheckBoxState.CHECKED;
		}
		else {

			checkBoxState = IDialogCheckBox.CheckBoxState.UNCHECKED;
		}
	}

	/**
	 * Marks a checkbox as enabled or disabled.
	 * 
	 * @param enabled	True enables a checkbox and False 
	 * 					disables a checkbox.
	 */
	public void setEnabled(boolean enabled) {

		this.enabled = enabled;
	}

	/**
	 * Sets the state of the checkbox.
	 * 
	 * @param state	The new state; CHECKED and UNCHECKED also 
	 * 					update the checked flag.
	 */
	public void setState(CheckBoxState state) {

		// A null state is stored as given and leaves the checked flag untouched, so getState can
		// return null while isChecked still reports the last value.
		checkBoxState = state;

		// Other states leave the checked flag unchanged.
		if (state != null) {

			if (state == IDialogCheckBox.CheckBoxState.CHECKED)
				setChecked(true);
			else 
				if (state == IDialogCheckBox.CheckBoxState.UNCHECKED)
					setChecked(false);
		}
	}

	/**
	 * Marks a checkbox as visible or not visible.
	 * 
	 * @param visible	True makes a checkbox visible and False 
	 * 					makes a checkbox unvisible.
	 */
	public void setVisible(boolean visible) {

		this.visible = visible;
	}

	public String toString() {

		// Field names are separated by newlines, so the output spans several lines.
		StringBuilder sb = new StringBuilder();

		sb.append	( "IDialogCheckBox:{"			);
		sb.append	( "\ncheckBoxState ="	).append(checkBoxState		);
		sb.append	( "\nchecked ="		).append(checked			);
		sb.append	( "\nenabled ="		).append(enabled			);
		sb.append	( "\nvisible ="		).append(visible			);
		sb.append	( "}"													);

		return sb.toString();
	}
}
