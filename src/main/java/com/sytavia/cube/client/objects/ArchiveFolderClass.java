package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Folder (record) class offered by a filing environment; the navigation adds the environment it
 * is shown under as parent.
 */
public class ArchiveFolderClass extends MaskObject implements IsCubeSerializable, INameComparableClass
{
	private static final long serialVersionUID = 1L;

	private String id = "";

	private String name = "";

	private String displayName = "";

	private String customIconID = "";

	private String folderDefinitionID = null;

	private String parentId = null;

	private String parentName = null;

	private boolean isParentRecordOnly = false;

	public ArchiveFolderClass()
	{
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return the id of the custom icon, empty if the class has none
	 */
	public String getCustomIconID()
	{
		return customIconID;
	}

	public void setCustomIconID(String customIconID)
	{
		this.customIconID = customIconID;
	}

	/**
	 * @return the id of the folder definition of the records manager, or null
	 */
	public String getFolderDefinitionID()
	{
		return folderDefinitionID;
	}

	public void setFolderDefinitionID(String folderDefinitionID)
	{
		this.folderDefinitionID = folderDefinitionID;
	}

	/**
	 * @param parentId id of the filing environment the class is shown under
	 */
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	/**
	 * @param parentName display name of the filing environment the class is shown under
	 */
	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}

	/**
	 * @param isParentRecordOnly true if that filing environment files records only
	 */
	public void setIsParentRecordOnly(boolean isParentRecordOnly)
	{
		this.isParentRecordOnly = isParentRecordOnly;
	}
}
