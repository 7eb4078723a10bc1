package com.sytavia.evITAWeb.scripting.global;

/**
 * An export as global scripting sees it before it runs.
 */
public interface IExportView {

	/**
	 * What is exported and in which format.
	 */
	enum ExportMode {
		ALL, SELECTED, OriginalFormat, AsPDF, AsPDFWithAnnotations
	}

	/**
	 * Returns the name of the export file.
	 */
	String getFileName();

	/**
	 * Sets the name of the export file.
	 */
	void setFileName(String fileName);
}
