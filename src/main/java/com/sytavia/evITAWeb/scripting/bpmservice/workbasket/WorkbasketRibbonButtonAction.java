package com.sytavia.evITAWeb.scripting.bpmservice.workbasket;

import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a workbasket ribbon of the BPM service.
 */
public abstract class WorkbasketRibbonButtonAction extends ToolbarButtonAction {

	private IWorkbasket workbasket;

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
}
