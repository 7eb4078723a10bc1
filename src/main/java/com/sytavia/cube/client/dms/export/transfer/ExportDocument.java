package com.sytavia.cube.client.dms.export.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializable transfer object for one exported document and its representations.
 */
public class ExportDocument implements IsCubeSerializable{

	private static final long serialVersionUID = 3992432302953587282L;

	/**
	 * The document representations.
	 */
	private List<ExportRepresentation> representations = new ArrayList<ExportRepresentation>();

	/**
	 * The document id.
	 */
	private String docId;

	/**
	 * The display string of the document.
	 */
	private String displayName = "";

	/**
	 * The descriptor HTML of the document.
	 */
	private String descriptorHTML;
	
	/**
	 * Number of representations that have an available part document.
	 */
	private int representationsWithAvailablePartDocumentCount = 0;
	
	/**
	 * True only once the counter is above one, so a single representation with an available part
	 * document gives false.
	 */
	public boolean hasMoreRepresentationsWithAvailablePartDocument(){
	  return representationsWithAvailablePartDocumentCount > 1;
	}
	
	/**
	 * Adds one on each call; nothing resets or lowers the counter, so a caller must call it only
	 * once for each representation it counts.
	 */
	public void addRepresentationsWithAvailablePartDocument(){
	  representationsWithAvailablePartDocumentCount++;
	}
	
	/**
	 * Gets the representations.
	 * 
	 * @return the representations
	 */
	public List<ExportRepresentation> getRepresentations() {
		return representations;
	}

	/**
	 * Sets the representations.
	 *
	 * @param representations the new representations
	 */
	public void setRepresentations(List<ExportRepresentation> representations) {
		// Replaces the list reference with the one given; a null here makes getRepresentations
		// return null.
		this.representations = representations;
	}

	/**
	 * Sets the doc id.
	 *
	 * @param docId the new doc id
	 */
	public void setDocId(String docId) {
		this.docId = docId;
	}

	/**
	 * Gets the doc id.
	 * 
	 * @return docId
	 */
	public String getDocId() {
		return docId;
	}

	/**
	 * Sets the display name.
	 * 
	 * @param displayName
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Gets the display name.
	 * 
	 * @return displayName
	 */
	public String getDisplayString() {
		// Its name differs from the setter, but it returns the display name set by setDisplayName
		// and is empty by default.
		return displayName;
	}
	
	/**
	 * Gets the descriptor as HTML
	 * 
	 * @return HTML String of descriptors
	 */
	public String getDescriptorHTML() {
		return descriptorHTML;
	}

	/**
	 * Sets the descriptor as HTML
	 * 
	 * @param descriptorHTML
	 */
	public void setDescriptorHTML(String descriptorHTML) {
		this.descriptorHTML = descriptorHTML;
	}
}
