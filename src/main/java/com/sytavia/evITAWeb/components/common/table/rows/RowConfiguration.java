/*
 * Holds per-row display and behaviour flags; GroupObject reads checked to decide whether a row's
 * group is forced open when scrollProperty is set. New instances are visible and drag-and-drop
 * enabled, and are not bold, checked or read-only, with no colours set.
 */
package com.sytavia.evITAWeb.components.common.table.rows;

public class RowConfiguration
{
	private String backgroundColor = null;
	private boolean bold = false;
	private boolean checked = false;
	private boolean dragDropEnabled = true;
	private String foregroundColor = null;
	private boolean readOnly = false;
	private boolean visible = true;

	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public String getForegroundColor()
	{
		return foregroundColor;
	}

	public boolean isBold()
	{
		return bold;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public boolean isDragDropEnabled()
	{
		return dragDropEnabled;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setBold(boolean bold)
	{
		this.bold = bold;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public void setDragDropEnabled(boolean dragDropEnabled)
	{
		this.dragDropEnabled = dragDropEnabled;
	}

	public void setForegroundColor(String foregroundColor)
	{
		this.foregroundColor = foregroundColor;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
}
