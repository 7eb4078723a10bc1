/*
 * Extends SaveReturnObject with an Overlay and prints or serializes both. toString puts the
 * overlay in front of the parent's text, and toJsonString writes the inherited dirty field
 * followed by the overlay's own JSON.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;

public class TempSaveReturnObject extends SaveReturnObject {
	private static final long serialVersionUID = 819368054307766807L;
	protected Overlay overlay = null;
	
	
	public Overlay getOverlay() {
		return overlay;
	}

	public void setOverlay(Overlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public String toString() {
		StringBuilder dString = new StringBuilder("TempSaveReturnObject:{");
		dString.append("\noverlay =").append(overlay);
		dString.append(super.toString());
		return dString.toString();
	}
	
	
	public String toJsonString() {
		StringBuilder jsonString = new StringBuilder();
		jsonString.append("{\"TempSaveReturnObject\":");
		jsonString.append("{");
		jsonString.append("\"dirty\":").append(dirty);
		jsonString.append(",");
		// Needs a non-null overlay, because the overlay's toJsonString is invoked directly.
		jsonString.append("\"overlay\":").append(overlay.toJsonString());
		jsonString.append("}}");
		return jsonString.toString();
	}

}
