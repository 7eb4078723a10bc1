package com.sytavia.cube.client.common;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One entry of the cross-reference list of an information object: the object that links to it,
 * the record node the link sits in, and how the entry is shown.
 */
public class CrossReferencedListObject implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	private String informationObjectId;

	private String linkId;

	/**
	 * Grid element type of the linking object (e.g. 30 for a task).
	 */
	private int type;

	private String displayName;

	private String additionalText;

	private String sourceFolderNodeId;

	private String sourceFolderNodeName;

	private String imagePath;

	private int imageId;

	private String guiResourceId;

	private String tooltip;

	private boolean retention = false;

	public CrossReferencedListObject()
	{
	}

	public String getInformationObjectId()
	{
		return informationObjectId;
	}

	public void setInformationObjectId(String informationObjectId)
	{
		this.informationObjectId = informationObjectId;
	}

	public void setLinkId(String linkId)
	{
		this.linkId = linkId;
	}

	/**
	 * @return the grid element type of the linking object
	 */
	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return extra text shown after the name, e.g. workbasket and reminder of a task copy
	 */
	public String getAdditionalText()
	{
		return additionalText;
	}

	public void setAdditionalText(String additionalText)
	{
		this.additionalText = additionalText;
	}

	public String getSourceFolderNodeId()
	{
		return sourceFolderNodeId;
	}

	public void setSourceFolderNodeId(String sourceFolderNodeId)
	{
		this.sourceFolderNodeId = sourceFolderNodeId;
	}

	public String getSourceFolderNodeName()
	{
		return sourceFolderNodeName;
	}

	public void setSourceFolderNodeName(String sourceFolderNodeName)
	{
		this.sourceFolderNodeName = sourceFolderNodeName;
	}

	/**
	 * @return the path of the icon, or null
	 */
	public String getImagePath()
	{
		return imagePath;
	}

	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}

	/**
	 * @return the id of the built-in image, used while no image path is set
	 */
	public int getImageId()
	{
		return imageId;
	}

	public String getGUIResourceId()
	{
		return guiResourceId;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public void setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}

	/**
	 * @return true if the linking object is in the retention
	 */
	public boolean isRetention()
	{
		return retention;
	}
}
