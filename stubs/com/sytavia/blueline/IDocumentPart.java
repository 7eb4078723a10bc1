// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.imagingservice.IImagingServiceConnector;
import java.io.InputStream;

/** Stand-in for IDocumentPart. */
public interface IDocumentPart {
	/** Adds overlay layer. */
	void addOverlayLayer(IOverlayLayer overlayLayer);

	/** Returns the attachment extractor. */
	IAttachmentExtractor getAttachmentExtractor();

	/** Returns the complete overlay layer count. */
	int getCompleteOverlayLayerCount();

	/** Returns the content link. */
	String getContentLink();

	/** Returns the content link type. */
	ContentLinkType getContentLinkType();

	/** Returns the document template. */
	String getDocumentTemplate();

	/** Returns the fde. */
	IFDE getFDE();

	/** Returns the filename. */
	String getFilename();

	/** Returns the imaging service connector. */
	IImagingServiceConnector getImagingServiceConnector(ISession session);

	/** Returns the length. */
	long getLength();

	/** Returns the long filename. */
	String getLongFilename();

	/** Returns the mime type. */
	String getMimeType();

	/** Returns the overlay layer. */
	IOverlayLayer getOverlayLayer(int number);

	/** Returns the overlay layer count. */
	int getOverlayLayerCount();

	/** Returns the raw data as stream. */
	InputStream getRawDataAsStream();

	/** Returns the raw data as stream. */
	InputStream getRawDataAsStream(long value, long value2);

	/** Whether it has linked content. */
	boolean hasLinkedContent();

	/** Whether it is archived. */
	boolean isArchived();

	/** Whether it is fulltext. */
	boolean isFulltext();

	/** Removes overlay layer. */
	void removeOverlayLayer(int number);

	/** Removes overlay layer. */
	void removeOverlayLayer(IOverlayLayer overlayLayer);

	/** Sets the document template. */
	void setDocumentTemplate(String text);

	/** Sets the fulltext. */
	void setFulltext(boolean flag);

	/** Sets the raw data as stream. */
	void setRawDataAsStream(InputStream inputStream);
}
