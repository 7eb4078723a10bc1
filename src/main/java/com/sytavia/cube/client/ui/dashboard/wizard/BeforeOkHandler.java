package com.sytavia.cube.client.ui.dashboard.wizard;

/**
 * Interface which allows to implement custom checks before closing the dialog
 */
public interface BeforeOkHandler {

	/**
	 * Called after clicking ok-button (eg finish-button, or save)
	 *
	 * @return true if anything is ok, false to cancel the finishing
	 */
	boolean beforeOk();
}
