package com.sytavia.cube.client.ui.dashboard.wizard;

/**
 * Handler called when dialog cancel button was clicked
 */
public interface CancelHandler {
	/**
	 * Fired when user cancels settings
	 */
	void cancel();
}
