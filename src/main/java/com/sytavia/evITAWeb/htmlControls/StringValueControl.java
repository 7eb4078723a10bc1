/*
 * Base for controls whose value is a single string. Subclasses supply getValue, and both
 * validation and filtering read it. validate passes the value to the attached validator only when
 * the validator and the value are both non-null, and getValuesForFilter wraps the value in a
 * one-element list.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IStringValueControl;
import com.sytavia.evITAWeb.htmlControls.filter.HasValueForFilter;
import com.sytavia.evITAWeb.validator.IStringValidator;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.Arrays;
import java.util.List;

/**
 * Abstract class to represent all controls that returns one single string.
 *
 */
public abstract class StringValueControl extends Control implements IStringValueControl, HasValueForFilter {

	private int minInputLength;

	public int getMinInputLength() {
		return minInputLength;
	}

	public abstract String getValue();

	public void setMinInputLength(int minInputLength) {
		this.minInputLength = minInputLength;
	}

	@Override
	public void validate(WebSession session) throws ValidationException {
		// Assumes any attached validator is an IStringValidator; any other type makes this cast
		// throw ClassCastException.
		IStringValidator validator = (IStringValidator) this.getValidator();
		if (validator != null && getValue() != null) {
			validator.setStringToValidate(getValue());
			validator.validate(session);

		}
	}

	@Override
	public List<String> getValuesForFilter() {
		// A null value yields a list holding one null, not an empty list.
		return Arrays.asList(getValue());
	}
}
