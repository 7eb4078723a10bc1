/*
 * Two-state control whose string value is one of two configured strings: getValue, and getText
 * through it, return checkedValue when checked and uncheckedValue otherwise.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.evITAWeb.api.controls.ICheckbox;

public class Checkbox extends StringValueControl implements ICheckbox
{
	private String					checkedValue;
	private boolean					defaultChecked;
	private boolean					isChecked;
	private String					uncheckedValue;
	
	/* iui:getCheckedValue */
	public String getCheckedValue()
	{
		return checkedValue;
	}
	
	@Override
	public String getText()
	{
		return getValue();
	}

	/* iui:getUncheckedValue */
	public String getUncheckedValue()
	{
		return uncheckedValue;
	}

	/* iui:getValue */
	public String getValue()
	{
		// If neither string has been set, both states give null.
		return isChecked ? checkedValue : uncheckedValue;
	}

	/* iui:isChecked */
	public boolean isChecked()
	{
		return isChecked;
	}

	/* iui:isDefaultChecked */
	public boolean isDefaultChecked()
	{
		return defaultChecked;
	}

	/* iui:setChecked */
	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	/* iui:setCheckedValue */
	public void setCheckedValue(String checkedValue)
	{
		this.checkedValue = checkedValue;
	}

	/* iui:setDisplayChecked */
	public void setDisplayChecked(boolean isChecked)
	{
		// Unlike setChecked, which changes only the state, this also makes the new state the
		// default and calls setDirty(false).
		this.isChecked = isChecked;
		this.defaultChecked = this.isChecked;
		setDirty(false);
	}

	/* iui:setUncheckedValue */
	public void setUncheckedValue(String uncheckedValue)
	{
		this.uncheckedValue = uncheckedValue;
	}
}
