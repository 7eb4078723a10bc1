package com.sytavia.evITAWeb.scripting.toolbar.workflow.workbasket;

import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a workbasket ribbon.
 */
public abstract class WorkBasketButtonAction extends ToolbarButtonAction {

	private String workBasket;

	/**
	 * Sets the work basket.
	 */
	public void setWorkBasket(String workBasket) {
		this.workBasket = workBasket;
	}

	/**
	 * Returns the work basket.
	 */
	public String getWorkBasket() {
		return this.workBasket;
	}
}
