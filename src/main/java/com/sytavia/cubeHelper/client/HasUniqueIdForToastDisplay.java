package com.sytavia.cubeHelper.client;

/**
 * Objects shown as toasts can expose an id so the same toast is not displayed twice.
 */
public interface HasUniqueIdForToastDisplay {

	/**
	 * If used then can be used as duplicates detector, that is if same
	 * object(toast) is shown after an action then double display can be filtered
	 * based on getUniqueIdForToastDisplay
	 * 
	 * @return UniqueIdForToastDisplay an id that uniquely identifies the object
	 *         which is being shown as toast
	 */
	String getUniqueIdForToastDisplay();
}
