/*
 * Describes one part of a document: its name, file type image, file name for the PDF viewer, part
 * number, id and a rep number. The two constructors differ only in whether the id is set when the
 * object is created.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PartDocument implements IsCubeSerializable {
	
	private static final long serialVersionUID = 5457452009063428584L;

	private String fileNameForPdfViewer = "";
	private String fileTypeImage = "";
	private String name = "";
	/**
	 * Starts at -1, while the string fields start empty and the id stays null unless it is passed
	 * to the constructor.
	 */
	private int partDocumentNumber = -1;
	private String partDocumentId = null;
	/**
	 * Defaults to 0, like any int field, until setRepNo is called.
	 */
	private int repNo;
	
	   
	public PartDocument() {
	} 
	   
	public PartDocument(String partDocumentId) { 
		this.partDocumentId = partDocumentId;
	} 
	   
	public String getFileNameForPdfViewer() { return fileNameForPdfViewer; }
	public String getFileTypeImage() { return fileTypeImage; }
	public String getName() { return name; } 
	public int getPartDocumentNumber() { return partDocumentNumber; }
	public void setFileNameForPdfViewer(String fileNameForPdfViewer) {this.fileNameForPdfViewer = fileNameForPdfViewer; }
	public void setFileTypeImage(String fileTypeImage) { this.fileTypeImage = fileTypeImage; }
	public void setName(String name) { this.name = name; }
	public void setPartDocumentNumber(int partDocumentNumber) { this.partDocumentNumber = partDocumentNumber;  }
	   
	public String getPartDocumentId() { return partDocumentId; }
	public void setPartDocumentId(String partDocumentId) { this.partDocumentId = partDocumentId; } 
	   
	public int getRepNo() { return repNo; } 
	public void setRepNo(int repNo) {this.repNo = repNo; } 

}
