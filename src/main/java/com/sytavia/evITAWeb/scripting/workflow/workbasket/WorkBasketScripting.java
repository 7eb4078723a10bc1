package com.sytavia.evITAWeb.scripting.workflow.workbasket;

import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of a workbasket of the workflow; the reference is the workbasket id.
 */
public class WorkBasketScripting extends ScriptingBase {

	private WorkBasketComponent workbasketComponent;
	private Toolbar ribbon = new com.sytavia.evITAWeb.components.common.toolbar.Toolbar();

	/**
	 * Sets the workbasket component.
	 */
	public void setWorkbasketComponent(WorkBasketComponent workbasketComponent) {
		this.workbasketComponent = workbasketComponent;
	}

	/**
	 * Returns the workbasket component.
	 */
	public WorkBasketComponent getWorkbasketComponent() {
		return this.workbasketComponent;
	}

	/**
	 * Returns the additional ribbon of the workbasket; the script fills it.
	 */
	public Toolbar getRibbon() {
		return this.ribbon;
	}
}
