package com.sytavia.evITAWeb.api.checkin;

import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;

import java.util.Date;

/**
 * Scripting API view of the checkin description.
 */
public interface ICheckinDescription {

	/**
	 * Returns the document date.
	 */
	Date getDocumentDate();

	/**
	 * Returns the retention base date.
	 */
	Date getRetentionBaseDate();

	/**
	 * Returns the file upload properties.
	 */
	IFileUploadProperties getFileUploadProperties();
}
