// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.imagingservice.IImagingServiceConnector;

/** Implementation side of a content part. */
public interface IInternalDocumentPart extends IDocumentPart {
	/** @return the content object id */
	String getID();

	/** @return the id the part has in this session */
	String getTemporaryID();

	/** @return the file name */
	String getFilename();

	/** @return the file name of the content object */
	String getFilenameFromContentObjectAndFDE();

	/** @return the rendering service for the part */
	IImagingServiceConnector getImagingServiceConnector(ISession session);
}
