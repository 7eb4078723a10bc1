package com.sytavia.cube.client.directory.objects;

import com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Instances of this class represent a directory class in CUBE.
 * This class is comparable to a regular CUBE class but describes a directory (class) instead.
 */
public class CubeDirectoryClass extends BaseObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= -8613619856140375066L;

	/**
	 * Defaults to PUBLIC; for ALL or a null type both isPublic and isPrivate return false.
	 */
	private DirectoryType type = DirectoryType.PUBLIC;

	/**
	 * Empty, not null, when no custom icon is set.
	 */
	private String customIconID = "";

	/**
	 * Default constructor
	 */
	public CubeDirectoryClass() {

		// nothing to do
	}

	public DirectoryType getType() {
		return type;
	}

	public void setType(final DirectoryType type) {
		this.type = type;
	}

	public boolean isPublic() {
		return type == DirectoryType.PUBLIC;
	}

	public boolean isPrivate() {
		return type == DirectoryType.PRIVATE;
	}

	public String getCustomIconID() {
		return this.customIconID;
	}

	public void setCustomIconID(final String customIconID) {
		this.customIconID = customIconID;
	}
}
