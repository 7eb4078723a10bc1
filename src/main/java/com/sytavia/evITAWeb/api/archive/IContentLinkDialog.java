package com.sytavia.evITAWeb.api.archive;

/**
 * Scripting API view of the content link dialog.
 */
public interface IContentLinkDialog {

	/**
	 * Returns the content link.
	 */
	String getContentLink();

	/**
	 * Returns the content link type.
	 */
	EnumContentLinkType getContentLinkType();

	/**
	 * Tells whether skip content link validation applies.
	 */
	boolean isSkipContentLinkValidation();
}
