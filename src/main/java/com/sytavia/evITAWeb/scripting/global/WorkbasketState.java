package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.evITAWeb.api.bpmservice.IWorkbasketState;

/**
 * Visibility of a workbasket in the navigation, which global scripting may change.
 */
public class WorkbasketState implements IWorkbasketState {

	private IWorkbasket workbasket;
	private boolean visible = true;

	/**
	 * Sets the workbasket.
	 */
	public void setWorkbasket(IWorkbasket workbasket) {
		this.workbasket = workbasket;
	}

	/**
	 * Returns the workbasket.
	 */
	public IWorkbasket getWorkbasket() {
		return this.workbasket;
	}

	/**
	 * Sets the visible.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Returns the visible.
	 */
	public boolean isVisible() {
		return this.visible;
	}
}
