package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction;

import java.util.Collection;

/**
 * An action that has a fallback logic in case any of its actions can't be taken
 * 
 *
 */
public interface IActionWithFallback {
	
	/**
	 * Set the parent of this action
	 * 
	 * @param parent
	 */
	public void setFallbackParent(IActionWithFallback parent);
	
	/**
	 * Set the children of this action
	 * 
	 * @param children
	 */
	public void setFallbackChildren(Collection<IActionWithFallback> children);
	
	/**
	 * Add a child
	 * 
	 * @param child
	 */
	public void addFallbackChild(IActionWithFallback child);
	
	/**
	 * Remove a child
	 * 
	 * @param child
	 */
	public void removeFallbackChild(IActionWithFallback child);
	
	/**
	 * Checks if the action is active
	 * 
	 * @return active status
	 */
	public boolean isAvailable();
	
	/**
	 * Updates the status of this action, basing on children and parent status.
	 */
	public void updateAvailableStateAsFallback();
	
}
