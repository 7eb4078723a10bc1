/*
 * Wraps a Date control model in a widget whose visible part is built by a DateRenderer.
 * Constructors fill the model and then call createAndInitDateRenderer, which creates or updates
 * the renderer and installs a CubeControlWidget in the inner panel. The time box, validator and
 * dialog are all read back from that renderer, so those methods need it to exist. After destroy
 * the renderer reference is null, so setId and setGUIResourceId skip it, while setMinimumDate and
 * setDateValueByScript need it present.
 */
package com.sytavia.cube.client.htmlControls.date;

import com.google.gwt.dom.client.Element;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cube.client.controls.Date;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.DateRenderer;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.validation.DateTimeValidator;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class DateControl extends Composite implements IsDestroyable
{
	/**
	 * Passed as the model height when the control should not get a fixed height.
	 */
	public final static int NO_FIX_HEIGHT = -1;

	private TextBox timeBox = new TextBox();
	private final SimplePanel panel = new SimplePanel();

	/**
	 * Model that describes the control; the renderer reads it when it is created and again on each
	 * update.
	 */
	private Date control = new Date();
	
	private DateTimeFormat dateTimeFormat;
	private CubeControlWidget cw;
	private DateRenderer renderer;
	/**
	 * Only applied to the field validation when the renderer is first created, so later changes
	 * would have no effect.
	 */
	private boolean allowEmptyValue = false;

	/**
	 * Standard constructor
	 */
	public DateControl()
	{
		// No renderer is created here, so timeBox stays a detached TextBox until
		// createAndInitDateRenderer runs, for example through setEnabled.
		this.initWidget(panel);
	}

	public DateControl(String text, boolean showTime, int width, int height, DateTimeFormat dateTimeFormat, boolean allowEmptyValue)
	{
		this(text, showTime, width, height, false, dateTimeFormat, allowEmptyValue);
	}

	public DateControl(String text, boolean showTime, int width, int height, boolean initial, DateTimeFormat dateTimeFormat, boolean allowEmptyValue)
	{
		this.dateTimeFormat = dateTimeFormat;
		this.allowEmptyValue = allowEmptyValue;
		this.control.setShowTime(showTime);
		this.control.setVisible(true);
		this.control.setReadOnly(false);
		this.control.setWidth(width);
		this.control.setHeight(height);
		this.control.setText(text);

		this.createAndInitDateRenderer(initial);

		this.initWidget(panel);
	}

	public DateControl(boolean showTime, DateTimeFormat dateTimeFormat, boolean allowEmptyValue)
	{
		this(showTime, false, dateTimeFormat, allowEmptyValue);
	}
	
	public void setGUIResourceId(String resourceId){
	  if (getTimeBox() != null) {
	    GUIResourceIDHelper.setControlId(getTimeBox(), resourceId, GUIResourceIDHelper.ControlType.EditBox);
	  }
	  if (renderer != null) {
	    renderer.setImageGUIResourceId(resourceId);
	  }
	}

	public DateControl(boolean showTime, boolean initial, DateTimeFormat dateTimeFormat, boolean allowEmptyValue)
	{
		// Width is 120 when a time part is shown, otherwise 110.
		this("", showTime, (showTime) ? 120 : 110, NO_FIX_HEIGHT, initial, dateTimeFormat, allowEmptyValue);
	}

	public DateControl(DateTimeFormat dateTimeFormat)
	{
		// This constructor leaves showTime, text and allowEmptyValue at their defaults, so empty
		// dates stay disallowed.
		this.dateTimeFormat = dateTimeFormat;
		this.control.setWidth(100);
		this.control.setHeight(NO_FIX_HEIGHT);
		this.createAndInitDateRenderer(false);
		this.initWidget(panel);
	}

	public TextBox getTimeBox()
	{
		return timeBox;
	}

	public void setTimeBox(TextBox timeBox)
	{
		this.timeBox = timeBox;
	}

	public Date getControl()
	{
		return control;
	}

	public void setControl(Date control)
	{
		this.control = control;
	}

	public void setId(String id)
	{
		this.control.setName(id);

		// The model name is always set, but the DOM id can only be set once a renderer with a
		// value widget exists.
		if (this.renderer == null) return;
		if (this.renderer.getValueWidget() == null) return;

		Element element = this.renderer.getValueWidget().getElement();
		if (element != null)
			element.setId(id);
	}

	public void setEnabled(boolean enabled)
	{
		this.control.setEnabled(enabled);
		// Copies the typed text into the model before updating the renderer, so the rebuilt
		// control keeps what the user entered.
		this.control.setText(this.timeBox.getText());
		this.createAndInitDateRenderer(false);
	}

	private void createAndInitDateRenderer(boolean initial)
	{
		// The first call builds the renderer and sets whether an empty date is allowed; later
		// calls only push the changed model into the existing renderer.
		if (renderer == null)
		{
			renderer = new DateRenderer(this.control, dateTimeFormat);
			renderer.getFieldValidation().setCanDateBeEmpty(this.allowEmptyValue);
		}
		else
			renderer.update(this.control);

		// Replaces timeBox with the renderer's value widget, which must be a TextBox, so
		// getTimeBox and setEnabled work on the visible field.
		this.timeBox = (TextBox) renderer.getValueWidget();
		// The wrapper widget is created once and reused, and setWidget puts it in the panel again
		// on every call.
		if (this.cw == null)
		{
			this.cw = new CubeControlWidget(renderer, this.control);
		}

		this.panel.setWidget(this.cw);	
	}

	public void setDateTimeFormat(DateTimeFormat format)
	{
		dateTimeFormat = format;
	}

	public boolean isInputValidDate()
	{
		// Returns false when there is no renderer or validation, or when its validator is not a
		// DateTimeValidator; otherwise the validator decides whether all date parts are filled.
		if (renderer != null && renderer.getFieldValidation() != null && renderer.getFieldValidation().getValidatorEntry() instanceof DateTimeValidator)
			return ((DateTimeValidator) renderer.getFieldValidation().getValidatorEntry()).hasAllValues();
		return false;
	}

	/**
	 * Only stores the bound in the dialog, which copies it into the picker in its initialize
	 * method.
	 */
	public void setMinimumDate(java.util.Date minimumDate)
	{
		((DateDialog) this.renderer.getDialog()).setMinimumDate(minimumDate);
	}

	public void setDateValueByScript(String dateValue)
	{
		this.renderer.setDateValueByScript(dateValue);
	}

	@Override
	public void destroy()
	{
		// After this, methods that dereference renderer without a null check will fail.
		MemoryCleaner.clearReferences(this.renderer);
		this.renderer = null;
	}
}
