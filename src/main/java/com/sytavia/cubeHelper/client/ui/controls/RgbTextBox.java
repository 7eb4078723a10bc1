package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;

/**
 * Represents a RGB colour editor as a 3-digit or a 6-digit hex number, prefixed with '#' by default.
 * Additionally a color preview box is included.
 */
public class RgbTextBox extends Composite
{
	FlowPanel fp = new FlowPanel();
	SimplePanel colorBox = new SimplePanel();
	TextBox textBox = new TextBox();

	/**
	 * Holds the last complete colour, or empty when the input has neither 3 nor 6 characters.
	 */
	String rgbColor = "";

	/**
	 * Default constructor, creates an empty RGB TextBox
	 */
	public RgbTextBox()
	{
		this.initWidget(fp);

		InlineLabel hashtag = new InlineLabel("#");
		fp.add(hashtag);

		fp.add(textBox);

		colorBox.addStyleName("color-box");
		textBox.addStyleName("color-box-value");
		fp.add(colorBox);

		fp.addStyleName("rgb-box");

		FieldValidationSimple.initRGBTextBox(textBox);

		// Value change and key up run the same check so the preview updates while typing and on
		// paste or programmatic changes.
		textBox.addValueChangeHandler(new ValueChangeHandler<String>()
		{
			@Override
			public void onValueChange(ValueChangeEvent<String> event)
			{
				String text = textBox.getValue();
				// Length alone decides validity here; character checks come from the RGB
				// validator.
				if (text.length() == 3 || text.length() == 6)
					setRgbColor(text);
				else
					setRgbColor("");

				RgbTextBox.this.onValueChanged();
			}
		});

		textBox.addKeyUpHandler(new KeyUpHandler()
		{
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				String text = textBox.getValue();
				if (text.length() == 3 || text.length() == 6)
					setRgbColor(text);
				else
					setRgbColor("");
				RgbTextBox.this.onValueChanged();
			}
		});
	}

	/**
	 * Constructor with seeded value in RGB format.
	 * Does nothing if the <code>String</code> is <b>null</b>.
	 *
	 * @param initialValue
	 *            The initial value of the control. May be <b>null</b>.
	 */
	public RgbTextBox(String initialValue)
	{
		this();

		if (initialValue != null)
		{
			// setValue without events, so onValueChanged is not fired for the initial value and
			// the length check is skipped.
			textBox.setValue(initialValue);
			setRgbColor(initialValue);
		}
	}

	/**
	 * Sets whether this widget is enabled.
	 *
	 * @param enabled
	 *            true to enable the widget, false to disable it
	 */
	public void setEnabled(boolean enabled)
	{
		textBox.setEnabled(enabled);
		CubeDOM.updateCSSClass(fp, "rgb-box-disabled", !enabled);
	}

	private void setRgbColor(String rgb)
	{
		rgbColor = rgb;
		// An empty colour previews as white while rgbColor stays empty.
		if (rgb.length() == 0)
			rgb = "fff";
		colorBox.getElement().getStyle().setBackgroundColor("#" + rgb);
	}

	/**
	 * Return the color in RGB format.
	 *
	 * @return The color without the leading <strong>#</strong>-sign, e.g. <i>abc</i>; empty if the input is not a 3- or 6-digit value.
	 */
	public String getRgbColor()
	{
		return rgbColor;
	}

	/**
	 * Event method fired whenever the color input has been updated.
	 */
	public void onValueChanged()
	{
	}
}
