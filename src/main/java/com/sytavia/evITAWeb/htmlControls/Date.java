package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.evITAWeb.api.controls.IDate;
import com.sytavia.evITAWeb.htmlControls.filter.HasValueForFilter;
import com.sytavia.evITAWeb.validator.DateValidator;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * The date control is used to select a date.
 * </p>
 */
public class Date extends Control implements IDate, HasValueForFilter {

	/** The color. */
	private String color;

	/** The show time. */
	private boolean showTime = false;

	/**
	 * Gets the color.
	 *
	 * @return the color
	 */
	public String getColor() {
		return this.color;
	}

	/**
	 * Sets the color.
	 *
	 * @param color the new color
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Sets the show time.
	 *
	 * @param showTime the new show time
	 */
	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}

	/**
	 * Show time.
	 *
	 * @return true, if the time is shown
	 */
	public boolean showTime() {
		return showTime;
	}

	/**
	 * Validates the text with the date validator, if one is set.
	 */
	@Override
	public void validate(WebSession ws) throws ValidationException {

		// The cast assumes the validator, if any, is a DateValidator; any other type throws
		// ClassCastException.
		DateValidator epv = (DateValidator) this.getValidator();

		// Null text skips validation entirely, so an empty control is always accepted here.
		if (epv != null && this.getText() != null) {
			epv.setStringToValidate(this.getText());
			epv.validate(ws);
		}
	}

	@Override
	public List<String> getValuesForFilter() {
		// Always a one-element list, which may hold null when the control has no text.
		return Arrays.asList(getText());
	}

    @Override
    public void setValidationType(FieldValidationType validationType) {
        // DATETIME turns time display on, but other types never turn it back off.
        if (validationType == FieldValidationType.DATETIME) {
            this.setShowTime(true);
        }
        super.setValidationType(validationType);
    }
}
