package com.sytavia.cube.client.dms.export.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the view of the Document Export
 * 
 *
 */
public class ExportView implements IsCubeSerializable {

	private static final long serialVersionUID = 5504421318347348917L;
	
	/**
	 * The export documents of the export view.
	 */
	private List<ExportDocument> exportDocuments = new ArrayList<ExportDocument>();

	/**
	 * The result HTML string.
	 */
	private String htmlResult = "";
	
	/**
	 * This flag indicates the availability of folders
	 */
	private boolean foldersFound = false;
	
	/**
	 * The descriptor header of the export view.
	 */
	private String descriptorHeader = "";

	/**
	 * Gets the export documents of the export view.
	 * 
	 * @return exportDocuments
	 */
	public List<ExportDocument> getExportDocuments() {
		return exportDocuments;
	}

	/**
	 * Gets the result HTML string.
	 * 
	 * @return htmlResult
	 */
	public String getHtmlResult() {
		return htmlResult;
	}

	/**
	 * Sets the export documents of the export view.
	 *
	 * @param exportDocuments the new export documents
	 */
	public void setExportDocuments(List<ExportDocument> exportDocuments) {
		this.exportDocuments = exportDocuments;
	}

	/**
	 * Sets the result HTML string.
	 * 
	 * @param htmlResult
	 */
	public void setHtmlResult(String htmlResult) {
		this.htmlResult = htmlResult;
	}

	/**
	 * Sets the foldersFound flag
	 * 
	 * @param flag The flag to set
	 */
	public void setFoldersFound(boolean flag) {
		this.foldersFound = flag;
	}
	/**
	 * Get the status of foldersFound flag
	 * 
	 * @return foldersFound
	 */
	public boolean isFoldersFound() {
		return this.foldersFound;
	}

	/**
	 * Sets the descriptor header of the export view.
	 * 
	 * @param descriptorHeader
	 */
	public void setDescriptorHeader(String descriptorHeader) {
		this.descriptorHeader = descriptorHeader;
	}

	/**
	 * Gets the descriptor header of the export view.
	 * 
	 * @return descriptorHeader
	 */
	public String getDescriptorHeader() {
		return descriptorHeader;
	}
}
