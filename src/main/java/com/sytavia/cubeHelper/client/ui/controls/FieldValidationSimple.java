package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

public class FieldValidationSimple extends FieldValidationBase
{
	/**
	 * For {@link FieldValidationSimple#getConfig()}, which is a constant.
	 */
	private static FieldValidationConfig fieldValidationConfig = new FieldValidationConfig();

	/**
	 * Adds a simple validation of the given type to a {@link TextBoxBase}.
	 *
	 * @param textBox The text box to validate
	 * @param fieldType The type of the value that should be entered
	 *                  (be warned that not all types have been thoroughly tested).
	 */
	public FieldValidationSimple(TextBoxBase textBox, FieldValidationType fieldType)
	{
		super(textBox, fieldType);
	}

	@Override
	protected int getMaxLength()
	{
		// Default limit of 6, the length of a 6-digit hex colour.
		return 6;
	}

	@Override
	public boolean hasWildcards()
	{
		return false;
	}

	@Override
	protected int getDateKeyPartCount(FieldValidationType fieldType)
	{
		return 0;
	}

	@Override
	protected String getDateFormat()
	{
		return null;
	}

	@Override
	protected FieldValidationConfig getConfig()
	{
		return fieldValidationConfig;
	}

	/**
	 * The validator registers itself on the box; the returned object is not needed.
	 */
	static void initRGBTextBox(TextBoxBase rgbTextBox)
	{
		new FieldValidationSimple(rgbTextBox, FieldValidationType.RGB);
	}

	public static FieldValidationSimple initDigitTextBox(TextBoxBase numberTextBox, final int maxDigitCount)
	{
		return new FieldValidationSimple(numberTextBox, FieldValidationType.DIGIT)
		{
			@Override
			protected int getMaxLength()
			{
				return maxDigitCount;
			}
		};

	}

	public static void initDigitTextBox(final TextBoxBase numberTextBox, final int maxDigitCount, final boolean selectOnFocus,
			CubeHandler cubeHandler)
	{
		FieldValidationSimple fvs = initDigitTextBox(numberTextBox, maxDigitCount);
		fvs.setBluredHandler(cubeHandler);
		if (selectOnFocus)
			fvs.setPreFocusHandler(new CubeHandler()
			{
				@Override
				public void execute()
				{
					// Deferred so the select runs after the browser finishes its focus handling,
					// which would otherwise clear the selection.
					Scheduler.get().scheduleDeferred(() -> numberTextBox.selectAll());
				}
			});
	}
}
