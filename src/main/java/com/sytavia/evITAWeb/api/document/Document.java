package com.sytavia.evITAWeb.api.document;

import com.sytavia.blueline.watermark.IWatermarkContainer;

/**
 * Scripting API view of the document.
 */
public interface Document {

	/**
	 * Returns the watermark container.
	 */
	IWatermarkContainer getWatermarkContainer();
}
