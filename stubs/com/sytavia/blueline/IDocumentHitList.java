// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.List;

/** Stand-in for IDocumentHitList. */
public interface IDocumentHitList {
	/** Returns the characterizing words. */
	List<String> getCharacterizingWords();

	/** Returns the document objects. */
	IDocument[] getDocumentObjects();

	/** Returns the documents. */
	IDocument[] getDocuments();

	/** Returns the hit list infos. */
	IHitListInfo[] getHitListInfos(IDocument document);

	/** Returns the hot spot2. */
	String getHotSpot2(IInformationObject informationObject);

	/** Returns the information objects. */
	IInformationObject[] getInformationObjects();

	/** Returns the referencing links manager. */
	IReferencingLinksManager getReferencingLinksManager();

	/** Returns the score2. */
	int getScore2(IInformationObject informationObject);

	/** Returns the total hit count. */
	long getTotalHitCount();

	/** Whether it is result set truncated. */
	boolean isResultSetTruncated();

	/** Replace information object. */
	void replaceInformationObject(IDocument oldDocument, IDocument newDocument);
}
