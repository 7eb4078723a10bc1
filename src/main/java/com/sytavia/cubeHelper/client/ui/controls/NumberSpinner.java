package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.keylistener.NumberSpinnerListener;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/** A number spinner is an entry box that allows only numbers, as well as arrow up and down buttons. */
public class NumberSpinner extends Composite implements ClickHandler
{
	/**
	 * Same as Integer.MAX_VALUE.
	 */
	public static final int MAXINT = 2147483647;
	/**
	 * Default lower bound is 1, not 0.
	 */
	public static final int MININT = 1;
	private static final HelperImages images = HelperImages.getImages();

	private Image spiderPlus = images.topScrollerSmall().createImageBackground();
	private Image spiderMinus = images.downScrollerSmall().createImageBackground();
	private NumberSpinnerTextBox myTextBox = new NumberSpinnerTextBox();
	private String oldText = "";

	public NumberSpinner()
	{
		this(MININT, MAXINT);
	}

	public NumberSpinner(int min, int max)
	{
		FlowPanel fpVertical = new FlowPanel();
		FlowPanel fpSpiderScrollers = new FlowPanel();
		fpSpiderScrollers.addStyleName("number-spinner-inner");
		this.initWidget(fpVertical);
		fpVertical.add(myTextBox);
		fpVertical.add(fpSpiderScrollers);
		fpSpiderScrollers.add(spiderPlus);
		fpSpiderScrollers.add(spiderMinus);

		spiderPlus.addClickHandler(this);
		spiderPlus.setStyleName("spinner-icon spinner-icon-up");
		spiderMinus.addClickHandler(this);
		spiderMinus.setStyleName("spinner-icon spinner-icon-down");

		final NumberSpinnerListener kpl = new NumberSpinnerListener(this);
		myTextBox.addKeyDownHandler(kpl);
		myTextBox.addKeyUpHandler(kpl);
		myTextBox.addFocusHandler(e -> addStyleName("has-focus"));
		myTextBox.addBlurHandler(e -> removeStyleName("has-focus"));
		myTextBox.addStyleName("custom-style");
		// Empty initial text, also stored as the text to revert to.
		setText("");
		setStyleName("number-spinner");
		// Max is set before min; the order matters only if the text box validates one bound
		// against the other.
		setMaxNumber(max);
		setMinNumber(min);
	}

	public void setGUIResourceId(String resourceId)
	{
		if (resourceId == null || "".equals(resourceId))
			return;
		GUIResourceIDHelper.setControlId(myTextBox, resourceId, GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setElementId(spiderPlus.getElement(), resourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_SPINNER_UP());
		GUIResourceIDHelper.setElementId(spiderMinus.getElement(), resourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_SPINNER_DOWN());
	}

	public void onClick(Widget sender)
	{
		if (!myTextBox.isEnabled())
			return;
		if (sender.equals(spiderPlus))
			increaseNumber(this);
		else if (sender.equals(spiderMinus))
			decreaseNumber(this);
	}

	/**
	 * Returns the maximum number that the user can reach with the up arrow. The default is {@link Integer#MAX_VALUE}.
	 * A value of -1 or 0 means that increasing is not limited.
	 */
	public int getMaxNumber()
	{
		return myTextBox.getMaxNumber();
	}

	/**
	 * Returns the minimum number that the user can reach with the down arrow. The default is {@link #MININT}.
	 * It can be a negative or a positive value, depending on the purpose of this {@link NumberSpinner}.
	 */
	public int getMinNumber()
	{
		return myTextBox.getMinNumber();
	}

	public void selectAll()
	{
		myTextBox.selectAll();
	}

	public void setFocus(boolean focused)
	{
		myTextBox.setFocus(focused);
	}

	public void setMaxNumber(int max)
	{
		myTextBox.setMaxNumber(max);
	}

	/**
	 * @param min Sets the minimum number. The default is {@link #MININT}.
	 * It can be a negative or a positive value, depending on the purpose of this {@link NumberSpinner}.
	 */
	public void setMinNumber(int min)
	{
		myTextBox.setMinNumber(min);
	}

	public boolean isEnabled()
	{
		return myTextBox.isEnabled();
	}

	public void setEnabled(boolean Enabled)
	{
		myTextBox.setEnabled(Enabled);
	}

	/**
	 * Every programmatic set fires value change events and becomes the new revert target; typed
	 * text does not.
	 */
	public void setText(String oldText)
	{
		myTextBox.setValue(oldText, true);
		this.oldText = oldText;
	}

	public void revertToLastText()
	{
		myTextBox.setValue(oldText, true);
	}

	public String getText()
	{
		return myTextBox.getText();
	}

	/**
	 * Increases the value of a number stored in a {@link NumberSpinner}.
	 * The new number is stored inside the {@link NumberSpinner}.
	 *
	 * @param ns The {@link NumberSpinner} to be manipulated
	 */
	public static void increaseNumber(NumberSpinner ns)
	{
		try
		{
			int i = getNumber(ns);
			// A max of -1 or 0 means no upper limit; at MAXINT with no limit, ++i overflows to
			// Integer.MIN_VALUE.
			if (ns.getMaxNumber() == -1 || ns.getMaxNumber() == 0 || i < ns.getMaxNumber())
				++i;
			ns.setText(i + "");
		}
		catch (NumberFormatException nfe)
		{
			// Non-numeric text jumps to the max, which may be -1 or 0 when unlimited.
			ns.setText(ns.getMaxNumber() + "");
		}
	}

	@Override
	public void setWidth(String width)
	{
		myTextBox.setWidth(width);
	}

	public void setId(String id)
	{
		myTextBox.getElement().setId(id);
	}

	@Override
	public void setHeight(String height)
	{
		myTextBox.setHeight(height);
	}

	/**
	 * Decreases the value of a number stored in a {@link NumberSpinner}.
	 * The new number is stored inside the {@link NumberSpinner}.
	 *
	 * @param ns The {@link NumberSpinner} which contains the to be manipulated number
	 */
	public static void decreaseNumber(NumberSpinner ns)
	{
		try
		{
			int i = getNumber(ns);
			// The min is always enforced; there is no "unlimited" value for it.
			if (i > ns.getMinNumber())
				--i;

			ns.setText(i + "");
		}
		catch (NumberFormatException nfe)
		{
			// Non-numeric text is replaced by the minimum.
			ns.setText(ns.getMinNumber() + "");
		}
	}

	/**
	 * Returns the value of a {@link NumberSpinner} as a number.
	 *
	 * @param ns A {@link NumberSpinner}
	 * @return The value of the number spinner or {@link NumberSpinner#getMinNumber()} if
	 * 	the field is empty.
	 * @throws NumberFormatException if the text is not a number
	 */
	private static int getNumber(NumberSpinner ns) throws NumberFormatException
	{
		String nstxt = ns.getText();
		// Empty text counts as the minimum, so the first up click yields min+1 and down stays at
		// min.
		if (nstxt.length() == 0)
			nstxt = ns.getMinNumber() + "";
		return Integer.parseInt(nstxt);
	}

	/**
	 * Behaves like {@link NumberSpinner#onClick(Widget)} for the increment and decrement images.
	 */
	@Override
	public void onClick(ClickEvent ce)
	{
		if (!myTextBox.isEnabled())
			return;
		if (ce.getSource().equals(spiderPlus))
			increaseNumber(this);
		else if (ce.getSource().equals(spiderMinus))
			decreaseNumber(this);
	}

	public HandlerRegistration addKeyPressHandler(KeyPressHandler kh)
	{
		return myTextBox.addKeyPressHandler(kh);
	}

	public void setVisibleLength(int visibleLength)
	{
		myTextBox.setVisibleLength(visibleLength);
	}

	/**
	 * @return The underlying text box
	 */
	public NumberSpinnerTextBox getNumberSpinnerTextBox()
	{
		return myTextBox;
	}
}
