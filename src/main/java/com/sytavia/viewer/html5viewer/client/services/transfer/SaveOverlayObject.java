/*
 * Carries one Overlay together with the keys that place it: ticket, representation, part and page
 * numbers, and an optional temporary layer id. It renders them either as a debug string or as a
 * JSON object. The numeric keys start at -1 and the ticket at an empty string until the setters
 * run. toJsonString nests the overlay's own JSON under an "overlay" key, so setOverlay must be
 * called before it, while toString accepts a null overlay.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SaveOverlayObject implements IsCubeSerializable {
	private static final long serialVersionUID = -6039789824077645923L;
	private int partNo = -1;
	private int repNo = -1;
	/**
	 * A null value means no temporary layer, and toJsonString then leaves the temporaryLayerID key
	 * out entirely.
	 */
	private String temporaryLayerID = null;
	private String ticket = "";
	private long pageNo = -1L;
	private Overlay overlay = null;
	
	public String getTemporaryLayerID() {
		return temporaryLayerID;
	}
	public void setTemporaryLayerID(String temporaryLayerID) {
		this.temporaryLayerID = temporaryLayerID;
	}
	public String getTicket() {
		return ticket;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	
	public int getPartNo() {
		return partNo;
	}
	public void setPartNo(int partNo) {
		this.partNo = partNo;
	}
	public int getRepNo() {
		return repNo;
	}
	public void setRepNo(int repNo) {
		this.repNo = repNo;
	}
	public long getPageNo() {
		return pageNo;
	}
	public void setPageNo(long pageNo) {
		this.pageNo = pageNo;
	}
	public Overlay getOverlay() {
		return overlay;
	}
	public void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public String toString() {
		StringBuilder dString = new StringBuilder("SaveOverlayObject:{");
		
		dString.append("\nticket =").append(ticket);
		dString.append("\nrepNo =").append(repNo);
		dString.append("\npartNo =").append(partNo);
		dString.append("\npageNo =").append(pageNo);
		dString.append("\ntemporaryLayerID =").append(temporaryLayerID);
		// overlay may still be null here if setOverlay has not been called; it is then
		// written as "null".
		dString.append("\ndOverlay =").append(overlay);
		
		dString.append("}");
		return dString.toString();
	}
	
	/**
	 * Builds a single-key wrapper object. For example, ticket "", repNo 2, partNo 0, pageNo 5 and
	 * no temporary layer give
	 * {"SaveOverlayObject":{"ticket":"","partNo":0,"repNo":2,"pageNo":5,"overlay":...}}, where the
	 * overlay part is the overlay's own output.
	 */
	public String toJsonString() {
		StringBuilder jsonString = new StringBuilder();
		jsonString.append("{\"SaveOverlayObject\":");
		jsonString.append("{");
		jsonString.append("\"ticket\":\"").append(ticket + "\"");
		jsonString.append(",");
		// The comma is appended inside the branch, so an omitted id leaves neither an empty pair
		// nor a doubled comma.
		if(temporaryLayerID != null){
			jsonString.append("\"temporaryLayerID\":\"").append(temporaryLayerID + "\"");
			jsonString.append(",");
		}
		jsonString.append("\"partNo\":").append(partNo);
		jsonString.append(",");
		jsonString.append("\"repNo\":").append(repNo);
		jsonString.append(",");
		jsonString.append("\"pageNo\":").append(pageNo);
		jsonString.append(",");
		// Requires a non-null overlay, because its toJsonString is invoked directly.
		jsonString.append("\"overlay\":").append(overlay.toJsonString());
		jsonString.append("}}");
		
		return jsonString.toString();
	}
}
