package com.sytavia.evITAWeb.scripting.control;

import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.scripting.ITabbedDlgScripting;

/**
 * Scripting of a tabbed dialog control; onTabSelected is left to the script.
 */
public abstract class TabbedDlgScripting extends ControlScripting implements ITabbedDlgScripting {

	/**
	 * Creates the scripting of the given tabbed dialog control.
	 */
	protected TabbedDlgScripting(IControl sourceControl) {
		super(sourceControl);
	}
}
