package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.user.client.ui.TextBox;

/**
 * The entry box of a {@link NumberSpinner}; it keeps the range the spinner's arrows stay in.
 */
public class NumberSpinnerTextBox extends TextBox {

	private int minNumber = NumberSpinner.MININT;
	private int maxNumber = NumberSpinner.MAXINT;

	/**
	 * @return the lowest number the arrows reach
	 */
	public int getMinNumber() {
		return minNumber;
	}

	/**
	 * @param minNumber the lowest number the arrows reach
	 */
	public void setMinNumber(int minNumber) {
		this.minNumber = minNumber;
	}

	/**
	 * @return the highest number the arrows reach; -1 or 0 for no limit
	 */
	public int getMaxNumber() {
		return maxNumber;
	}

	/**
	 * @param maxNumber the highest number the arrows reach; -1 or 0 for no limit
	 */
	public void setMaxNumber(int maxNumber) {
		this.maxNumber = maxNumber;
	}
}
