package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * An object linked to a record node that is to be preselected: its id, its item type (2 document,
 * 3 folder, 30 work item) and the type of the link the server found for it ("1" process, "2" URL,
 * "3" document, folder or task, "4" none).
 */
public class Relationship implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	private static final String TYPE_PROCESS = "1";

	private static final String TYPE_URL = "2";

	private static final String TYPE_DOCUMENT = "3";

	private static final String TYPE_NONE = "4";

	private String id;

	private int itemType;

	private String type;

	private boolean showDialogForMissingRelation = false;

	public Relationship()
	{
	}

	/**
	 * Creates an empty relationship; called from JSNI.
	 */
	public static Relationship create()
	{
		return new Relationship();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @return 2 document, 3 folder, 30 work item
	 */
	public int getItemType()
	{
		return itemType;
	}

	public void setItemType(int itemType)
	{
		this.itemType = itemType;
	}

	/**
	 * @return the link type code, or null while the server has not found the link
	 */
	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * @return true if a missing link is to be reported to the user
	 */
	public boolean isShowDialogForMissingRelation()
	{
		return showDialogForMissingRelation;
	}

	public void setShowDialogForMissingRelation(boolean showDialogForMissingRelation)
	{
		this.showDialogForMissingRelation = showDialogForMissingRelation;
	}

	/**
	 * @return true for a link to a document, folder or task
	 */
	public boolean isDocument()
	{
		return TYPE_DOCUMENT.equals(type);
	}

	/**
	 * @return true for a link to a process
	 */
	public boolean isWorkitem()
	{
		return TYPE_PROCESS.equals(type);
	}

	/**
	 * @return true for a URL link
	 */
	public boolean isUrl()
	{
		return TYPE_URL.equals(type);
	}

	/**
	 * @return true for an entry without link (an attribute)
	 */
	public boolean isAttribute()
	{
		return TYPE_NONE.equals(type);
	}
}
