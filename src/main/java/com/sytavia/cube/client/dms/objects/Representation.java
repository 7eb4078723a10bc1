/*
 * Describes one representation of a document: description, type, MIME type, number, file type
 * image and text, a part document count, and the part documents used by the PDF viewer. String
 * fields start empty and the numbers start at zero.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Representation for Cube Document
 * 
 */
public class Representation implements IsCubeSerializable {
	
	private static final long serialVersionUID = -3806925015266698779L;
	
	private String description = "";
	private String type = "";
	private String mimeType = "";
	private int representationNumber = 0;
	private String fileTypeImage = "";
	private String fileTypeText = "";
	/**
	 * Stored apart from the count inside partDocumentsForPdfViewer, and neither setter updates the
	 * other value.
	 */
	private int partDocumentCount = 0;
	/**
	 * Starts as an empty PartDocuments rather than null, so the getter needs no null check unless
	 * a caller sets null.
	 */
	private PartDocuments partDocumentsForPdfViewer =  new PartDocuments(); 
	
	public String getDescription() { return description;}
	public String getType() { return type; }
	public String getMimeType() { return mimeType; }
	public int getRepresentationNumber() { return representationNumber; }
	
	public void setDescription(String description) { this.description = description; }
	public void setType(String type) { this.type = type; }
	public void setMimeType(String mimeType) { this.mimeType = mimeType; }
	/**
	 * The number passed as repNumber is stored as representationNumber and returned by
	 * getRepresentationNumber.
	 */
	public void setRepresentationNumber(int repNumber) { this.representationNumber = repNumber; }

	
	public void setPartDocumentsForPdfViewer(PartDocuments partDocumentsForPdfViewer) {
		this.partDocumentsForPdfViewer = partDocumentsForPdfViewer;
	}
	public PartDocuments getPartDocumentsForPdfViewer() {
		return partDocumentsForPdfViewer;
	}

	public String getFileTypeImage() { return fileTypeImage; }
	public void setFileTypeImage(String fileTypeImage) { this.fileTypeImage = fileTypeImage; }
	public String getFileTypeText() { return fileTypeText; }
	public void setFileTypeText(String fileTypeText) { this.fileTypeText = fileTypeText; }
	
	public int getPartDocumentCount() { return partDocumentCount; }
	public void setPartDocumentCount(int partDocumentCount) { this.partDocumentCount = partDocumentCount; }
	
}
