package com.sytavia.evITAWeb.api.archive;

import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;

import java.util.Map;

/**
 * Scripting API view of the file upload properties.
 */
public interface IFileUploadProperties {

	/**
	 * Returns the descriptor mapping.
	 */
	IDescriptorMappingTable getDescriptorMapping();

	/**
	 * Returns the mime types.
	 */
	Map<String, String> getMimeTypes();

	/**
	 * Returns the maximum size.
	 */
	long getMaximumSize();
}
