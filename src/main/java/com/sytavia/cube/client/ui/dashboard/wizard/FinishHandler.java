package com.sytavia.cube.client.ui.dashboard.wizard;

/**
 * Handler called when dialog finish button was clicked
 */
public interface FinishHandler {
	/**
	 * Fired when user finishes settings
	 */
	void finish();
}
