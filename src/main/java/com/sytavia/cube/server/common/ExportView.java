/*
 * Holds the settings of one export as a mutable bean behind IExportView: the items to export, the
 * export mode, the target file name and the selected documents. Getters return the stored list
 * references themselves, so callers can change them in place.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.scripting.global.ExportItem;
import com.sytavia.evITAWeb.scripting.global.IExportView;

import java.util.LinkedList;
import java.util.List;

public class ExportView implements IExportView {

	private List<ExportItem> contentObjects;
	private IExportView.ExportMode exportMode;
	private String fileName;
	private List<IDocument> selectedDocuments;
	
	public ExportView() {
		// Only the item list starts non-null; mode, file name and selected documents stay null
		// until their setters run.
		contentObjects = new LinkedList<ExportItem>();
	}

	public List<ExportItem> getContentObjects() {
		return contentObjects;
	}

	public IExportView.ExportMode getExportMode() {
		return exportMode;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	public List<IDocument> getSelectedDocuments() {
		return selectedDocuments;
	}

	public void setContentObjects(final List<ExportItem> contentObjects) {
		this.contentObjects = contentObjects;
	}

	public void setExportMode(final IExportView.ExportMode exportMode) {
		this.exportMode = exportMode;
	}

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public void setSelectedDocuments(final List<IDocument> selectedDocuments) {
		this.selectedDocuments = selectedDocuments;
	}

}
