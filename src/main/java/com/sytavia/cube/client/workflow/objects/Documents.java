/*
 * Holds a document count and a main document for a Workitem, starting at zero with an empty
 * MainDocument.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class Documents implements IsCubeSerializable {

	private static final long serialVersionUID = -8444107519706136568L;
	private long countOfDocuments = 0;
	private MainDocument mainDocument = new MainDocument();
	private Workitem parent;

	public Documents() {
		super();
	}

	public Documents(Workitem parent) {
		super();
		this.parent = parent;
	}

	public void clear() {
		countOfDocuments = 0;
		// clear sets mainDocument to null rather than to a new instance, so getMainDocument
		// returns null afterwards and callers must check for it.
		mainDocument = null;
	}

	public long getCountOfDocuments() {
		return countOfDocuments;
	}

	public MainDocument getMainDocument() {
		return mainDocument;
	}

	public void setCountOfDocuments(long countOfDocuments) {
		this.countOfDocuments = countOfDocuments;
	}

	public void setMainDocument(MainDocument mainDocument) {
		this.mainDocument = mainDocument;
	}
}
