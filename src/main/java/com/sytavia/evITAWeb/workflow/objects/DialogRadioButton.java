package com.sytavia.evITAWeb.workflow.objects;

import com.sytavia.evITAWeb.api.dialogs.IDialogRadioButton;

/**
 * The class encapsulates the methods which defines a dialog radio button on 
 * Website. It holds the checked, enabled and visible state of the radio button. 
 *
 */
public class DialogRadioButton implements IDialogRadioButton {

	/**
	 * Each button holds only its own flag; nothing here unchecks other buttons of the same group
	 * when one is checked.
	 */
	private boolean isChecked	= false;
	private boolean isEnabled	= true;
	private boolean isVisible	= true;

	/**
	 * Returns true if a radio button is checked otherwise false will be returned.
	 */
	public boolean isChecked() {
		
		return isChecked;
	}

	/**
	 * Returns true if a radio button is enabled.
	 */
	public boolean isEnabled() {
		
		return isEnabled;
	}

	/**
	 * Returns true if a radio button is visible for the user.
	 */
	public boolean isVisible() {
		
		return isVisible;
	}

	/**
	 * Defines a radio button as checked or unchecked.
	 * 
	 * @param isChecked	True checks a radio button and False unchecks a 
	 * 					radio button
	 */
	public void setChecked(boolean isChecked) {
		// No group logic: setting true leaves any sibling radio button checked as well.
		this.isChecked = isChecked;
	}

	/**
	 * Defines a radio button as enabled or disabled.
	 * 
	 * @param isEnabled	True enables a radio button and False disables a 
	 * 					radio button.
	 */
	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	/**
	 * Defines a radio button as visible or not visible.
	 * 
	 * @param isVisible	True makes a radio button visible and False makes a 
	 * 					radio button unvisible.
	 */
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
}
