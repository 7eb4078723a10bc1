package com.sytavia.cubeHelper.client.portlet.exsync;

import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;

/**
 * Lets the exception dialogs of a portal page show one at a time: the dialogs waiting are
 * listeners, and when the shown one hides they are told and the first of them shows.
 */
public class ExceptionSynchronizerModel extends WebcubeBaseModel {

	public static final String SHOWN_PROPERTY = "shown";

	private boolean shown = false;

	/**
	 * @return true while one of the dialogs is shown
	 */
	public boolean isShown() {
		return shown;
	}

	/**
	 * @param shown whether a dialog is shown now; the waiting dialogs are told
	 */
	public void setShown(boolean shown) {
		setPropertyName(SHOWN_PROPERTY);
		this.shown = shown;
		fireModelChangedEvent();
	}

	/**
	 * The given dialog is being shown and so no longer waits: it is not told about later changes.
	 */
	public void setToBeRemoved(ModelChangeListener listener) {
		removeModelChangeListener(listener);
	}
}
