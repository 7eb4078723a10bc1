// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import java.util.Map;

/** Implementation side of a hit list. */
public interface IInternalDocumentHitList extends IDocumentHitList {
	/** @return the documents by id */
	Map<String, IDocument> getDocumentMap();

	/** @return the information objects by id */
	Map<String, IInformationObject> getInformationObjectMap();
}
