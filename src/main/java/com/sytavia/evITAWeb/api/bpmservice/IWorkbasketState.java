package com.sytavia.evITAWeb.api.bpmservice;

/**
 * Scripting API view of the workbasket state.
 */
public interface IWorkbasketState {

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();
}
