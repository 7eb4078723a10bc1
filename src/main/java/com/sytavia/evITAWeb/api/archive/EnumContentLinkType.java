package com.sytavia.evITAWeb.api.archive;

/**
 * Scripting API view of the enum content link type.
 */
public enum EnumContentLinkType {
	ALL,
	NONE,
	UNC,
	URL;
}
