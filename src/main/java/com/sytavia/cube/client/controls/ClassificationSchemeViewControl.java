/*
 * Holds display settings for a tree control: compact mode, multi-value selection, checkboxes, auto
 * numbering and code display with their delimiters, a start node, a label, a splitter position and
 * the control's placement. Each setting is a plain field that its getter returns and its setter
 * stores, with no checks or side effects. isMultivalue and setMultivalue use this class's own
 * field rather than calling the inherited versions.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A tree based on a classification scheme. 
 *
 */
public class ClassificationSchemeViewControl extends ScriptableMultiValueTreeControl
{
	
	/**
	 * The control can be shown at different positions.
	 *
	 */
	public enum Position implements IsCubeSerializable
	{
		/**
		 * Placement choices for the control; TOP is the default held by the position field.
		 */
		TOP, BOTTOM, ONDIALOG
	}

	private static final long serialVersionUID = -6828061845529163929L;
	
	private boolean compactMode;
	private boolean multivalue;
	private boolean autoNumerate;
	private boolean useCheckBoxes;
	/**
	 * The text settings start as empty strings, so their getters return "" until set, but the
	 * setters pass null through unchanged.
	 */
	private String dialogCaption = "";
	private String autoNumerateDelimiter = "";
	private String codeDelimiter = "";
	/**
	 * Starts at -1, which getCodeEditWidth returns until the setter stores another value.
	 */
	private int codeEditWidth = -1;
	private String startNodeId = "";

	private boolean showCode;
	private boolean showCodeEdit;
	
	private Position position = Position.TOP;
	
	/**
	 * Unlike the other text settings, this starts as null, so getLabelText returns null until it
	 * is set.
	 */
	private String labelText;
	
	/**
	 * Starts at 0 and is kept as a long, and the setter stores any value without a range check.
	 */
	private long defaultSplitterPosition = 0L;
	
	public boolean isUseCheckBoxes()
	{
		return useCheckBoxes;
	}

	public void setUseCheckBoxes(boolean useCheckBoxes)
	{
		this.useCheckBoxes = useCheckBoxes;
	}

	public boolean isCompactMode()
	{
		return compactMode;
	}

	public void setCompactMode(boolean compactMode)
	{
		this.compactMode = compactMode;
	}

	@Override
	public boolean isMultivalue()
	{
		return multivalue;
	}

	@Override
	public void setMultivalue(boolean multivalue)
	{
		this.multivalue = multivalue;
	}

	public boolean isAutoNumerate()
	{
		return autoNumerate;
	}

	public void setAutoNumerate(boolean autoNumerate)
	{
		this.autoNumerate = autoNumerate;
	}

	public String getDialogCaption()
	{
		return dialogCaption;
	}

	public void setDialogCaption(String dialogCaption)
	{
		this.dialogCaption = dialogCaption;
	}

	public String getAutoNumerateDelimiter()
	{
		return autoNumerateDelimiter;
	}

	public void setAutoNumerateDelimiter(String autoNumerateDelimiter)
	{
		this.autoNumerateDelimiter = autoNumerateDelimiter;
	}

	public String getCodeDelimiter()
	{
		return codeDelimiter;
	}
	
	public void setCodeDelimiter(String codeDelimiter)
	{
		this.codeDelimiter = codeDelimiter;
	}
	
	public int getCodeEditWidth()
	{
		return codeEditWidth;
	}

	public void setCodeEditWidth(int codeEditWidth)
	{
		this.codeEditWidth = codeEditWidth;
	}

	public String getStartNodeId()
	{
		return startNodeId;
	}

	public void setStartNodeId(String startNodeId)
	{
		this.startNodeId = startNodeId;
	}

	public void setShowCode(boolean showCode)
	{
		this.showCode = showCode;
	}

	public boolean isShowCode()
	{
		return showCode;
	}

	/**
	 * Accepts null, which replaces the TOP default, and getPosition then returns null.
	 */
	public void setPosition(Position position)
	{
		this.position = position;
	}

	public Position getPosition()
	{
		return position;
	}

	public boolean isShowCodeEdit()
	{
		return showCodeEdit;
	}

	public void setShowCodeEdit(boolean showCodeEdit)
	{
		this.showCodeEdit = showCodeEdit;
	}

	public void setLabelText(String text)
	{
		this.labelText = text;
	}
	
	public String getLabelText()
	{
		return labelText;
	}
	
	public long getDefaultSplitterPosition()
	{
		return defaultSplitterPosition;
	}

	public void setDefaultSplitterPosition(long defaultSplitterPosition)
	{
		this.defaultSplitterPosition = defaultSplitterPosition;
	}	
}
