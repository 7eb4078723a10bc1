package com.sytavia.cube.client.htmlControls;

/**
 * A class that can be used on every ControlRenderer to get informed about different things during the lifetime of the control
 */

public abstract class ControlRendererListener {
	
	/**
	 * called when the status of the dirtyFlag of the control changes
	 * @param isDirty the new dirty state
	 */
	abstract public void onDirtyFlagChange (boolean isDirty);

}
