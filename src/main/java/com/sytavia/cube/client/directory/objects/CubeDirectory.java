package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Instances of this class represent a directory in CUBE.
 */
public class CubeDirectory extends BaseObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= -8974186349844031124L;

	/**
	 * Defines the directory types.
	 */
	public static enum DirectoryType implements IsCubeSerializable {
		PUBLIC,
		PRIVATE,
		ALL
	}

	/**
	 * New directories are public until setType is called; ALL is a valid value but is neither
	 * public nor private.
	 */
	private DirectoryType type = DirectoryType.PUBLIC;

	/**
	 * Empty, not null, when no custom icon is set.
	 */
	private String customIconID = "";

	private boolean isAutoArchiveEnabled = false;

	/**
	 * Default constructor
	 */
	public CubeDirectory() {

		// nothing to do
	}

	public DirectoryType getType() {
		return type;
	}

	public void setType(final DirectoryType type) {
		this.type = type;
	}

	/**
	 * Both checks are false for ALL or a null type.
	 */
	public boolean isPublic() {
		return type == DirectoryType.PUBLIC;
	}

	public boolean isPrivate() {
		return type == DirectoryType.PRIVATE;
	}

	/**
	 * Returns the widget id of the tab: 62 for private directories, 61 otherwise.
	 */
	public int getTabWidget() {
		// Only PRIVATE gives 62; PUBLIC, ALL and null all give 61.
		if (isPrivate()) {
			return 62;
		}
		return 61;
	}

	public String getCustomIconID() {
		return this.customIconID;
	}

	public void setCustomIconID(final String customIconID) {
		this.customIconID = customIconID;
	}

	public boolean isAutoArchiveEnabled() {
		return this.isAutoArchiveEnabled;
	}

	public void setAutoArchiveEnabled(final boolean isAutoArchiveEnabled) {
		this.isAutoArchiveEnabled = isAutoArchiveEnabled;
	}
}
