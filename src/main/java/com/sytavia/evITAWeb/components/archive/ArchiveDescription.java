/*
 * Holds the archive settings of one filing: target database name, document date, index-only flag,
 * file upload properties, allowed content link type and the document template lists. The
 * constructor sets the defaults: no database name, index-only false, link type NONE, and the
 * document date taken from the moment of construction. setDocumentTemplateList is the only way to
 * fill both template lists at once.
 */
package com.sytavia.evITAWeb.components.archive;

import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.api.archive.IArchiveDescription;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ArchiveDescription implements IArchiveDescription {

	/**
	 * Null until set; ArchiveComponent treats a null or blank name as a request for the archive
	 * class's default database.
	 */
	private String databaseName;
	private Date documentDate;
	private boolean indexOnly;//default
	
	private IFileUploadProperties fileUploadProperties;
	

	/**
	 * ArchiveComponent maps this value one-to-one onto the DocumentClass link type.
	 */
	private EnumContentLinkType allowedContentLinkType = EnumContentLinkType.NONE;
	private List<IDocumentTemplate> allowedDocumentTemplates = new ArrayList<>();
	private List<IDocumentTemplate> availableDocumentTemplates = new ArrayList<>();
	
	
	public ArchiveDescription() {
		super();
		setIndexOnly(false);
		setDatabaseName(null);
		// The default date is when this object was built, not when the document is later filed.
		this.documentDate = new Date();
	}

	@Override
	public String getDatabaseName() {
		return databaseName;
	}

	@Override
	public Date getDocumentDate() {
		return documentDate;
	}

	@Override
	public boolean isIndexOnly() {
		return indexOnly;
	}

	@Override
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	@Override
	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	@Override
	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	@Override
	public IFileUploadProperties getFileUploadProperties() {
		return fileUploadProperties;
	}

	public void setFileUploadProperties(IFileUploadProperties fileUploadProperties) {
		this.fileUploadProperties = fileUploadProperties;
	}


	
	@Override
	public EnumContentLinkType getAllowedContentLinkType() {
		return allowedContentLinkType;
	}

	@Override
	public void setAllowedContentLinkType(EnumContentLinkType allowedContentLinkType) {
		this.allowedContentLinkType = allowedContentLinkType;
	}
	
	

	/**
	 * @return the allowedDocumentTemplates
	 */
	public List<IDocumentTemplate> getAllowedDocumentTemplates() {
		// Before setDocumentTemplateList is called this is the initial empty, still modifiable
		// list.
		return allowedDocumentTemplates;
	}

	@Override
	public List<IDocumentTemplate> getAvailableDocumentTemplates() {
		return availableDocumentTemplates;
	}
	
	/**
	 * @param allowedDocumentTemplates the available templates; the allowed templates become an unmodifiable copy of them
	 */
	public void setDocumentTemplateList(List<IDocumentTemplate> allowedDocumentTemplates) {
		// The passed list is kept by reference, so later changes by the caller show up here but
		// not in the allowed list, which is a copy taken now; a null list throws
		// NullPointerException at the copy.
		this.availableDocumentTemplates = allowedDocumentTemplates;
		this.allowedDocumentTemplates = Collections.unmodifiableList( new ArrayList<>(this.availableDocumentTemplates));
	}
	
	
}
