package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction;

/**
 * Common interface for floating menu actions.
 * 
 *
 */
public interface ICubeFabAction {
	
	/**
	 * Executes this action.
	 */
	public void execute();
	
	/**
	 * Checks whether this action is forbidden
	 */
	default boolean isForbidden() {
		// Actions are not forbidden unless they override this.
		return false;
	}
	
	/**
	 * Checks whether this action should be forcibly displayed, skipping default logic validations
	 */
	default boolean isForceDisplay() {
		return false;
	}	
}
