package com.sytavia.cube.client.common;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Date;

/**
 * Checks of user input on the client that show an error dialog when they fail.
 */
public class ClientValidator
{
	private ClientValidator()
	{
	}

	/**
	 * Checks the start and end date of a search range: an entered date must match the format, a
	 * date whose box is ticked must be entered, and the start must not lie after the end. The first
	 * failure is shown and its field selected.
	 *
	 * @param fromCheckBox ticked if the start date is used
	 * @param from the start date control
	 * @param toCheckBox ticked if the end date is used
	 * @param to the end date control
	 * @param dateTimeFormat the user's date format
	 * @return true if the dates are valid
	 */
	public static boolean validateDates(HasValue<Boolean> fromCheckBox, DateControl from, HasValue<Boolean> toCheckBox, DateControl to,
			DateTimeFormat dateTimeFormat)
	{
		TextBox fromBox = from.getTimeBox();
		TextBox toBox = to.getTimeBox();
		String fromText = fromBox.getText() == null ? "" : fromBox.getText().trim();
		String toText = toBox.getText() == null ? "" : toBox.getText().trim();

		if (fromText.isEmpty() && isTicked(fromCheckBox))
		{
			return showError(Intl.getIntl().ERR_START_DATE_NOT_SET(), fromBox);
		}
		if (toText.isEmpty() && isTicked(toCheckBox))
		{
			return showError(Intl.getIntl().ERR_END_DATE_NOT_SET(), toBox);
		}

		Date fromDate = null;
		Date toDate = null;
		if (!fromText.isEmpty())
		{
			fromDate = parse(fromText, dateTimeFormat);
			if (fromDate == null)
			{
				return showError(MessageFormat.formatDate(Intl.getIntl().ERR_START_DATE_INCORRECT(), true, fromText), fromBox);
			}
		}
		if (!toText.isEmpty())
		{
			toDate = parse(toText, dateTimeFormat);
			if (toDate == null)
			{
				return showError(MessageFormat.formatDate(Intl.getIntl().ERR_END_DATE_INCORRECT(), true, toText), toBox);
			}
		}
		if (fromDate != null && toDate != null && fromDate.after(toDate))
		{
			return showError(MessageFormat.format(Intl.getIntl().ERR_DATEFROM_DATETO(), fromText, toText), fromBox);
		}
		return true;
	}

	private static boolean isTicked(HasValue<Boolean> checkBox)
	{
		return checkBox != null && Boolean.TRUE.equals(checkBox.getValue());
	}

	private static Date parse(String text, DateTimeFormat dateTimeFormat)
	{
		try
		{
			return dateTimeFormat.parseStrict(text);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	private static boolean showError(String message, final TextBox box)
	{
		ExceptionDialog.showError(message).addCloseHandler(event -> {
			box.selectAll();
			box.setFocus(true);
		});
		return false;
	}
}
