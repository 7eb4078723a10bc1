package com.sytavia.evITAWeb.api.archive;

import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;

import java.util.Date;
import java.util.List;

/**
 * Scripting API view of the archive description.
 */
public interface IArchiveDescription {

	/**
	 * Returns the database name.
	 */
	String getDatabaseName();

	/**
	 * Returns the document date.
	 */
	Date getDocumentDate();

	/**
	 * Tells whether index only applies.
	 */
	boolean isIndexOnly();

	/**
	 * Sets the database name.
	 */
	void setDatabaseName(String databaseName);

	/**
	 * Sets the document date.
	 */
	void setDocumentDate(Date documentDate);

	/**
	 * Sets the index only.
	 */
	void setIndexOnly(boolean indexOnly);

	/**
	 * Returns the file upload properties.
	 */
	IFileUploadProperties getFileUploadProperties();

	/**
	 * Returns the allowed content link type.
	 */
	EnumContentLinkType getAllowedContentLinkType();

	/**
	 * Sets the allowed content link type.
	 */
	void setAllowedContentLinkType(EnumContentLinkType allowedContentLinkType);

	/**
	 * Returns the available document templates.
	 */
	List<IDocumentTemplate> getAvailableDocumentTemplates();
}
