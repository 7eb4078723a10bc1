/*
 * Validates TextBox and ListBox values for emptiness or integer form. A widget that fails gets the
 * "validationError" style and a message title, and both are cleared when it passes. The
 * addOnTheFlyValitdator overloads attach key-press and blur handlers that defer the check through
 * the Scheduler. They then route it through makeValidation to the same isEmpty and isInteger
 * checks used by direct calls.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;

public class ValidatorHelper {

	public enum Type implements IsCubeSerializable {
		INTEGER_AND_EMPTY_VALIDATION, EMPTY_VALIDATION
	};

	/**
	 * Message texts are read from Intl once, when the class is loaded.
	 */
	public static final String VALIDATION_ERROR_EMPTY_FIELD = Intl.getIntl()
			.VALIDATION_ERROR_EMPTY_FIELD();
	public static final String VALIDATION_ERROR_NONINTEGER_FIELD = Intl
			.getIntl().VALIDATION_ERROR_NONINTEGER_FIELD();
	public static final String VALIDATION_ERROR_STYLE = "validationError";

	private ValidatorHelper() {
	}

	public static boolean isInteger(String value, Widget widget) {
		try {
			// parseInt neither trims nor accepts null, so " 12" or null mark the widget as
			// non-integer.
			Integer.parseInt(value);
			removeValidationError(widget);
			return true;
		} catch (NumberFormatException nfe) {
		}
		widget.setTitle(VALIDATION_ERROR_NONINTEGER_FIELD);
		widget.addStyleName(VALIDATION_ERROR_STYLE);
		return false;
	}

	public static boolean isEmpty(FocusWidget focusWidget) {
		if (focusWidget instanceof TextBox) {
			return isEmpty(((TextBox) focusWidget).getValue(), focusWidget);

		} else if (focusWidget instanceof ListBox) {
			ListBox listBox = (ListBox) focusWidget;
			String selectedValue = null;
			// With no selection the value is null, which counts as empty.
			if (listBox.getSelectedIndex() != -1)
				selectedValue = listBox.getValue(listBox.getSelectedIndex());
			return isEmpty(selectedValue, focusWidget);
		}
		// Widgets other than TextBox and ListBox return false without being marked.
		return false;
	}

	public static boolean isEmpty(String value, Widget widget) {
		// Whitespace-only values count as empty, so "  " is marked while "a " passes.
		if (value == null || "".equals(value.trim())) {
			widget.setTitle(VALIDATION_ERROR_EMPTY_FIELD);
			widget.addStyleName(VALIDATION_ERROR_STYLE);
			return true;
		}
		removeValidationError(widget);
		return false;
	}

	public static void removeValidationError(Widget widget) {
		widget.setTitle("");
		widget.removeStyleName(VALIDATION_ERROR_STYLE);
	}

	public static void showValidationException() {
		ExceptionDialog.showError(null,
				Intl.getIntl().VALIDATION_ERROR_ERROR_MESSAGE_TEXT());
	}

	/**
	 * The checkbox is read at each event, so after it is unchecked the next key press or blur
	 * clears any error instead of validating.
	 */
	public static void addOnTheFlyValitdator(final FocusWidget focusWidget,
			final Type type, final CheckBox checkbox) {
		focusWidget.addKeyPressHandler(new KeyPressHandler() {

			@Override
			public void onKeyPress(KeyPressEvent event) {
				if (checkbox.getValue())
					makeDeferredValidation(focusWidget, type);
				else
					ValidatorHelper.removeValidationError(focusWidget);
			}

		});
		focusWidget.addBlurHandler(new BlurHandler() {

			@Override
			public void onBlur(BlurEvent event) {
				if (checkbox.getValue())
					makeDeferredValidation(focusWidget, type);
				else
					ValidatorHelper.removeValidationError(focusWidget);
			}

		});
	}

	public static void addOnTheFlyValitdator(final FocusWidget focusWidget,
			final Type type) {
		focusWidget.addKeyPressHandler(new KeyPressHandler() {

			@Override
			public void onKeyPress(KeyPressEvent event) {
				makeDeferredValidation(focusWidget, type);
			}

		});
		focusWidget.addBlurHandler(new BlurHandler() {

			@Override
			public void onBlur(BlurEvent event) {
				makeDeferredValidation(focusWidget, type);
			}

		});
	}

	private static void makeDeferredValidation(
			final FocusWidget focusWidget, final Type type) {
		// Deferring lets a key press take effect first, so the check reads the text including the
		// typed character rather than the value before it.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			
			@Override
			public void execute() {
				if (focusWidget instanceof TextBox) {
					String value = ((TextBox) focusWidget).getValue();
					makeValidation(focusWidget, value, type);
				} else if (focusWidget instanceof ListBox) {
					ListBox listBox = (ListBox) focusWidget;
					String selectedValue = null;
					if (listBox.getSelectedIndex() != -1) {
						selectedValue = listBox.getValue(listBox.getSelectedIndex());
					}
					makeValidation(focusWidget, selectedValue, type);
				}
			}
			
		});
	}
	
	private static void makeValidation(FocusWidget focusWidget, String value, Type type) {
		if (type == Type.EMPTY_VALIDATION)
			isEmpty(value, focusWidget);
		else if (type == Type.INTEGER_AND_EMPTY_VALIDATION) {
			// The integer check runs only on a non-empty value, so an empty field shows the
			// empty-field message, not the non-integer one.
			if (!isEmpty(value, focusWidget)) {
				isInteger(value, focusWidget);
			}
		}
	}

	public static boolean isInteger(FocusWidget focusWidget) {

		if (focusWidget instanceof TextBox) {
			return isInteger(((TextBox) focusWidget).getValue(), focusWidget);

		} else if (focusWidget instanceof ListBox) {
			ListBox listBox = (ListBox) focusWidget;
			String selectedValue = null;
			if (listBox.getSelectedIndex() != -1)
				selectedValue = listBox.getValue(listBox.getSelectedIndex());
			return isInteger(selectedValue, focusWidget);
		}
		// Unsupported widget types fail the integer check but are not marked.
		return false;
	}
	
	public static String checkForEmptyString(String value) {
		// Maps null and the string "*" to an empty string; any other value is returned unchanged.
		return (value == null || "*".equals(value)) ? "" : value;
	}
}
