package com.sytavia.evITAWeb.api.controls.tree;

/**
 * Scripting API view of the node property.
 */
public interface INodeProperty {

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();

	/**
	 * Returns the translated display string.
	 */
	String getTranslatedDisplayString();

	/**
	 * Returns the icon id.
	 */
	String getIconID();

	/**
	 * Returns the file system drop mode.
	 */
	FileSystemDropMode getFileSystemDropMode();

	/**
	 * Returns the default tab.
	 */
	DefaultTab getDefaultTab();

	/**
	 * Which files a node accepts when they are dropped from the file system.
	 */
	enum FileSystemDropMode {
		ALL,
		DOCUMENTS_ONLY,
		BLOCKED
	}

	/**
	 * The tab that opens first for a node.
	 */
	enum DefaultTab {
		CoverTab,
		DocumentListTab,
		WorkitemListTab,
		UrlListTab,
		AttributeListTab
	}
}
