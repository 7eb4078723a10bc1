/*
 * Holds the settings for a document check-in: document date, index-only flag, previous version,
 * retention base date and file upload properties. A new instance is not index-only, has no
 * previous version and uses the moment of construction as document date. Setting the retention
 * base date through setRetentionBaseDate also marks it as set by a script, and that mark is never
 * cleared afterwards, not even by initRetentionBaseDate.
 */
package com.sytavia.evITAWeb.components.checkinout;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.checkin.ICheckinDescription;

import java.util.Date;

public class CheckinDescription implements ICheckinDescription {

	private Date documentDate;
	private boolean indexOnly;
	private IDocument previousVersion;
	private Date retentionBaseDate;
	/**
	 * Becomes true only through setRetentionBaseDate and stays true from then on.
	 */
	private boolean retentionBaseDateSetInScript = false;
	private IFileUploadProperties fileUploadProperties;

	public CheckinDescription() {
		setIndexOnly(false);
		previousVersion = null;
		documentDate = new Date();
	}

	@Override
	public Date getDocumentDate() {
		return documentDate;
	}

	public IDocument getPreviousVersion() {
		return previousVersion;
	}

	@Override
	public Date getRetentionBaseDate() {
		return retentionBaseDate;
	}

	/**
	 * Sets the retention base date without marking it as set by a script.
	 */
	public void initRetentionBaseDate(Date date) {
		retentionBaseDate = date;
	}

	public boolean isIndexOnly() {
		return indexOnly;
	}

	public boolean isRetentionBaseDateSetInScript() {
		return retentionBaseDateSetInScript;
	}

	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}

	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	public void setPreviousVersion(IDocument previousVersion) {
		this.previousVersion = previousVersion;
	}

	public void setRetentionBaseDate(Date retentionBaseDate) {
		this.retentionBaseDate = retentionBaseDate;
		retentionBaseDateSetInScript = true;
	}

	@Override
	public IFileUploadProperties getFileUploadProperties() {
		return fileUploadProperties;
	}

	public void setFileUploadProperties(IFileUploadProperties fileUploadProperties) {
		this.fileUploadProperties = fileUploadProperties;
	}

}
