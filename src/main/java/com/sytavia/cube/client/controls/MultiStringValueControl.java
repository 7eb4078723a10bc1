/*
 * Adds to a string value control a caption and a flag for whether the selected-values text field
 * is shown in compact mode.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MultiStringValueControl extends StringValueControl implements
	IsCubeSerializable
{
	private static final long serialVersionUID = -8467358839143116152L;
	/**
	 * Read by isSelectedValuesTextFieldVisible and written by
	 * setVisibilityForSelectedValuesTextField. It starts true, so the field is visible by default.
	 */
	private boolean textFieldVisibleInCompactMode = true;
	/**
	 * Null until setCaption is called.
	 */
	private String caption;

	public boolean isSelectedValuesTextFieldVisible()
	{
		return this.textFieldVisibleInCompactMode;
	}

	public void setVisibilityForSelectedValuesTextField( boolean isVisible )
	{
		this.textFieldVisibleInCompactMode = isVisible;
	}

	public String getCaption()
	{
		return this.caption;
	}

	public void setCaption( String caption )
	{
		this.caption = caption;
	}

}
