/*
 * Exception carrying a message plus the identifier used to show it as a toast, taken from a source
 * object.
 */
package com.sytavia.evITAWeb;

import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;

public class EvitaWebExceptionAsToast extends EvitaWebException implements HasUniqueIdForToastDisplay {

	private static final long serialVersionUID = -662598638885459856L;
	private final String uniqueIdForToastDisplay;
	
	public EvitaWebExceptionAsToast(String message, HasUniqueIdForToastDisplay hasUniqueIdForToastDisplay) {
		super(message);
		// Copied once at construction; a null source throws NullPointerException.
		this.uniqueIdForToastDisplay=hasUniqueIdForToastDisplay.getUniqueIdForToastDisplay();
	}

	@Override
	public String getUniqueIdForToastDisplay() {
		return uniqueIdForToastDisplay;
	}
}
