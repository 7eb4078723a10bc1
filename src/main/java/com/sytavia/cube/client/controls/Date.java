package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IDate;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A date field, optionally with the time of day.
 */
public class Date extends StringValueControl implements IsCubeSerializable, IDate {

	private static final long serialVersionUID = 1L;

	private boolean showTime;

	/** @return true if the time of day is shown and edited too */
	public boolean isShowTime() {
		return showTime;
	}

	/** @param showTime true to show and edit the time of day too */
	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}
}
