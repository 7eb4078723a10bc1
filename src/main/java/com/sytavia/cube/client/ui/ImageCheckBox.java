/*
 * A focusable panel that works as a checkbox drawn only through CSS class names. The checked,
 * enabled and hover flags are recombined into one style string by updateCss whenever any of them
 * changes. Clicks toggle the value unless the box is disabled or read-only, mouse over and out
 * track hover, and double clicks are kept from bubbling to enclosing widgets.
 */
package com.sytavia.cube.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.FocusPanel;

public class ImageCheckBox extends FocusPanel implements ClickHandler, MouseOverHandler, MouseOutHandler, DoubleClickHandler
{
	
	private static final String CSS_NAME = "imageCheckBox";
	private static final String CSS_CHECKED = "Checked";
	private static final String CSS_DISABLED = "Disabled";
	private static final String CSS_HOVER = "Hover";
	
	private boolean isChecked = false;
	private boolean isEnabled = true;
	private boolean isHover = false;
	private boolean isReadOnly = false;
		
	public ImageCheckBox()
	{
		this(true);
	}
	
	/**
	 * With putHandlers false no click or double-click handler is registered, so clicks never
	 * toggle the value and only hover styling stays active.
	 */
	public ImageCheckBox(boolean putHandlers)
	{
		super();
		if(putHandlers)
		{
			this.addClickHandler(this);
			this.addDoubleClickHandler(this);
		}
		this.addMouseOverHandler(this);
		this.addMouseOutHandler(this);
		
		// Passes the same values the fields start with, so the first style matches the initial
		// state.
		this.updateCss(false, true, false);

	}

	/**
	 * @return the isEnabled
	 */
	public boolean isEnabled()
	{
		return isEnabled;
	}
	
	/**
	 * 
	 * @return isReadOnly
	 */
	public boolean isReadOnly()
	{
		return isReadOnly;
	}
	
	/**
	 * Builds the full class string from the given flags rather than the fields. For example,
	 * checked and hovered gives "imageCheckBox imageCheckBoxCheckedHover", checked and disabled
	 * gives "imageCheckBox imageCheckBoxCheckedDisabled", and no flags gives just "imageCheckBox".
	 * Hover is dropped while disabled.
	 */
	private void updateCss(boolean isChecked, boolean isEnabled, boolean isHover)
	{
		String cssName = ImageCheckBox.CSS_NAME;
		
		if(isChecked || !isEnabled || isHover)
		{
			cssName += " " + ImageCheckBox.CSS_NAME;
		}
		
		if(isChecked)
		{
			cssName += ImageCheckBox.CSS_CHECKED;
		}
		
		if(!isEnabled)
		{
			cssName += ImageCheckBox.CSS_DISABLED;
		}
		else if(isHover)
		{
			cssName += ImageCheckBox.CSS_HOVER;
		}
		
		// setStyleName replaces every style name on the element, so names added from outside are
		// lost on the next update.
		this.setStyleName(cssName);
	}

	/**
	 * @param isEnabled the isEnabled to set
	 */
	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
		updateCss(isChecked, isEnabled, isHover);
	}
	
	public void setReadOnly(boolean isReadOnly)
	{
		this.isReadOnly = isReadOnly;
		// Read-only always renders with the enabled style; the flag blocks toggling in onClick.
		updateCss(isChecked, true, isHover);
	}

	/**
	 * @param isChecked the isChecked to set
	 */
	public void setValue(boolean isChecked)
	{
		this.isChecked = isChecked;
		updateCss(isChecked, isEnabled, isHover);
	}

	/**
	 * @return the isChecked
	 */
	public boolean getValue_2()
	{
		// Returns the state last set by setValue or by a click.
		return isChecked;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// The disabled and read-only flags block toggling.
		if(this.isEnabled && !this.isReadOnly)
		{
			this.setValue(!this.isChecked);
		}
	}

	@Override
	public void onMouseOver(MouseOverEvent event)
	{
		this.isHover = true;
		this.updateCss(this.isChecked, this.isEnabled, this.isHover);
	}

	@Override
	public void onMouseOut(MouseOutEvent event)
	{
		this.isHover = false;
		this.updateCss(this.isChecked, this.isEnabled, this.isHover);
	}

	@Override
	public void onDoubleClick(DoubleClickEvent event)
	{
		// Stops the double click from reaching enclosing widgets; it does not toggle the value.
		event.stopPropagation();		
	}
	
}
