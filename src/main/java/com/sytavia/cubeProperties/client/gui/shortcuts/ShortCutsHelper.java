package com.sytavia.cubeProperties.client.gui.shortcuts;

import com.google.gwt.core.client.GWT;

/**
 * Hands out the {@link ShortCuts} constants, created once through GWT.
 */
public class ShortCutsHelper {

	private static ShortCuts mShortCuts = null;

	/**
	 * @return the predefined access keys
	 */
	public static ShortCuts getShortCuts() {
		if (mShortCuts == null) {
			mShortCuts = GWT.create(ShortCuts.class);
		}
		return mShortCuts;
	}
}
