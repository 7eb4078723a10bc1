package com.sytavia.cube.client.dms.export.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This is the class representing a part document of a representation to export.
 */
public class ExportPartDocument implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The part document number.
	 */
	private int partDocumentNumber;

	/**
	 * True if the scripting left this part out of the export.
	 */
	private boolean exportSkipped = false;

	/**
	 * The file name; null for a skipped part.
	 */
	private String fileName;

	/**
	 * The file size in bytes.
	 */
	private long fileSize;

	/** @return the part document number */
	public int getPartDocumentNumber() {
		return partDocumentNumber;
	}

	/** @param partDocumentNumber the part document number */
	public void setPartDocumentNumber(int partDocumentNumber) {
		this.partDocumentNumber = partDocumentNumber;
	}

	/** @return true if the scripting left this part out of the export */
	public boolean isExportSkipped() {
		return exportSkipped;
	}

	/** @param exportSkipped true if the scripting left this part out of the export */
	public void setExportSkipped(boolean exportSkipped) {
		this.exportSkipped = exportSkipped;
	}

	/** @return the file name */
	public String getFileName() {
		return fileName;
	}

	/** @param fileName the file name */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/** @return the file size in bytes */
	public long getFileSize() {
		return fileSize;
	}

	/** @param fileSize the file size in bytes */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
