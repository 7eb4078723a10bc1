package com.sytavia.cube.client.dms.export.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class representing a document representation
 *
 */
public class ExportRepresentation implements IsCubeSerializable{

	private static final long serialVersionUID = 9115294860653147397L;

	/**
	 * The part documents.
	 */
	private List<ExportPartDocument> partDocuments = new ArrayList<ExportPartDocument>();

	/**
	 * The selected flag.
	 */
	private boolean selected = false;

	/**
	 * The representation name.
	 */
	private String representationName = "";
	
	/**
	 * The representation number.
	 */
	private int representationNumber = -1;
	
	/**
	 * Number of available part documents.
	 */
	private int availabledPartDocumentCount = 0; 
	

	/**
	 * Gets the part documents.
	 * 
	 * @return the part documents
	 */
	public List<ExportPartDocument> getPartDocuments() {
		return partDocuments;
	}

	/**
	 * Gets the representation name.
	 * 
	 * @return representation name
	 */
	public String getRepresentationName() {
		return representationName;
	}

	/**
	 * Sets the part Documents.
	 * 
	 * @param partdocs
	 */
	public void setPartDocuments(List<ExportPartDocument> partdocs) {
		this.partDocuments = partdocs;
	}

	/**
	 * Sets the representation name.
	 * 
	 * @param representationName
	 */
	public void setRepresentationName(String representationName) {
		this.representationName = representationName;
	}

	/**
	 * The selected flag. 
	 * 
	 * @param select The flag to set
	 */
	public void setSelected(boolean select) {
		this.selected = select;
	}

	/**
	 * Returns the state of the selected flag
	 * 
	 * @return selected true/false
	 */
	public boolean isSelected() {
		return this.selected;
	}
	
	/**
	 * The representation number.
	 * 
	 * @param number The number to set
	 */
	public void setRepresentationNumber(int number) {
		this.representationNumber = number;
	}

	/**
	 * Returns the representation number.
	 * 
	 * @return number
	 */
	public int getRepresentationNumber() {
		return this.representationNumber;
	}
	
	public boolean hasMoreAvailablePartDocuments(){
	  // Needs two or more available part documents; exactly one gives false.
	  return availabledPartDocumentCount > 1;
	}
	
	public boolean hasMinimumOneAvailablePartDocument(){
	  // Against the check above, this is also true for exactly one available part document.
	  return availabledPartDocumentCount >= 1;
	}
	
	public void incrementAvailabledPartDocumentCount(){
	  availabledPartDocumentCount++;
	}
}
