/*
 * Serializable description of a document class. It holds an id, a name and a display name,
 * full-text and preferred-content settings as int codes, and the file-drop limits required by
 * IFileDropPossibility, namely allowed extensions and a maximum size. It also holds an allowed
 * content-link type and a descriptor-mapping flag, and it takes its mask state from CubeMaskState.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.filedrop.IFileDropPossibility;

import java.util.HashSet;
import java.util.Set;

public class DocumentClass extends CubeMaskState implements IsCubeSerializable, IFileDropPossibility {
	public enum AllowedContentLinkType implements IsCubeSerializable {
		NONE, ALL, URL, UNC
	}
	private static final long serialVersionUID = 5605460476350283244L;
	/**
	 * Codes 0 to 2 for defaultRepresentationFulltextMode; the field starts at FULLTEXT_MODE_NONE.
	 */
	public static final int	FULLTEXT_MODE_ALWAYS	= 2;
	public static final int	FULLTEXT_MODE_AUTO		= 1;
	public static final int	FULLTEXT_MODE_NONE		= 0;
	/**
	 * Codes 0 to 3 for preferredContentType, declared out of numeric order; the field starts at
	 * PCT_DATA (0).
	 */
	public static final int	PCT_ANY					= 2;
	public static final int	PCT_DATA				= 0;
	public static final int	PCT_NO_DATA				= 1;
	public static final int PCT_COMMENTS			= 3;

	private int						defaultRepresentationFulltextMode	= FULLTEXT_MODE_NONE;
	private String					displayName;
	private String					id;
	private String					name;
	private int						preferredContentType				= PCT_DATA;

	/**
	 * Starts as an empty HashSet and has no setter. getAllowedFileExtensions returns this same
	 * set, so callers fill it in place.
	 */
	private Set<String> allowedFileExtensions = new HashSet<String>();
	/**
	 * Starts at 0 and changes only through setMaximumFileSize.
	 */
	private long maximumFileSize = 0;
	
	/**
	 * Stays NONE until setAllowedContentLinkType is called.
	 */
	private AllowedContentLinkType allowedContentLinkType = AllowedContentLinkType.NONE;

	private boolean hasDescriptorMapping = false;
	
	public int getDefaultRepresentationFulltextMode() {

		return defaultRepresentationFulltextMode;
	}

	public String getDisplayName() {

		return displayName;
	}

	public String getId() {

		return id;
	}

	public String getName() {

		return name;
	}

	public int getPreferredContentType() {

		return preferredContentType;
	}

	public void setDefaultRepresentationFulltextMode(int defaultRepresentationFulltextMode) {

		this.defaultRepresentationFulltextMode = defaultRepresentationFulltextMode;
	}

	public void setDisplayName(String displayName) {

		this.displayName = displayName;
	}

	public void setId(String id) {

		this.id = id;
	}

	public void setName(String name) {

		this.name = name;
	}

	public void setPreferredContentType(int preferredContentType) {

		this.preferredContentType = preferredContentType;
	}

	/**
	 * Implements IFileDropPossibility, as do the two size accessors below.
	 */
	@Override
	public Set<String> getAllowedFileExtensions() {

		return allowedFileExtensions;
	}

	@Override
	public void setMaximumFileSize(long maximumFileSize) {

		this.maximumFileSize = maximumFileSize;
	}

	@Override
	public long getMaximumFileSize() {

		return maximumFileSize;
	}

	public AllowedContentLinkType getAllowedContentLinkType() {
		return allowedContentLinkType;
	}
	
	public void setAllowedContentLinkType(AllowedContentLinkType allowedContentLinkType) {
		this.allowedContentLinkType = allowedContentLinkType;
	}
	
	public boolean hasDescriptorMapping() {
		return this.hasDescriptorMapping;
	}
	
	public void setHasDescriptorMapping(boolean hasDescriptorMapping) {
		this.hasDescriptorMapping = hasDescriptorMapping;
	}
}
