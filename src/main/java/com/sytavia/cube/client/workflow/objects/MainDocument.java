/*
 * Description of a main document: an id, a numeric type and status, and display flags. exists
 * needs a non-null, non-empty id and a type of 0 or 4, which are the values isDocument and
 * isFolder test.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MainDocument implements IsCubeSerializable {

	private static final long serialVersionUID = 2547578182287501021L;
	private String documentId = "";
	/**
	 * type and status start at -1, so a fresh instance is neither document nor folder, and exists
	 * returns false.
	 */
	private int type = -1;
	private int status = -1;
	private boolean indexOnly = false;
	/**
	 * canViewDoc is the only flag that defaults to true; the others start false.
	 */
	private boolean canViewDoc = true;
	private boolean wikiDocument;
	private boolean contentLink;
	private boolean commentsOnly;

	public boolean exists() {
		if (getDocumentId() == null) {
			return false;
		}
		// Example: id "42" with type 4 exists, while id "42" with type 1 does not, because it is
		// neither document nor folder.
		if (getDocumentId().equals("")) {
			return false;
		}
		return isDocument() || isFolder();
	}

	public String getDocumentId() {
		return documentId;
	}

	public int getType() {
		return type;
	}

	public boolean isDocument() {
		return type == 0;
	}

	public boolean isFolder() {
		return type == 4;
	}

	public void setDocumentId(String mainDocumentId) {
		this.documentId = mainDocumentId;
	}

	public void setType(int mainDocumentType) {
		this.type = mainDocumentType;
	}

	public boolean isIndexOnly() {
		return indexOnly;
	}

	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
	}

	public boolean canViewDoc() {
		return canViewDoc;
	}

	public void setCanViewDoc(boolean canViewDoc) {
		this.canViewDoc = canViewDoc;
	}

	public boolean isWikiDocument() {
		return wikiDocument;
	}

	public void setWikiDocument(boolean wikiDocument) {
		this.wikiDocument = wikiDocument;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isContentLink() {
		return contentLink;
	}

	public void setContentLink(boolean contentLink) {
		this.contentLink = contentLink;
	}

	public boolean isCommentsOnly() {
		return commentsOnly;
	}

	public void setCommentsOnly(boolean commentsOnly) {
		this.commentsOnly = commentsOnly;
	}
}
