/*
 * Holds three document ids: the document's own id, the id for its current version and the id for
 * its latest version. Each starts as an empty string rather than null, and each setter changes
 * only its own field.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class DocumentState implements IsCubeSerializable {
	
	private static final long serialVersionUID = 3006381741069409599L;

	private String documentId = "";
	private String documentIdForCurrentVersion = "";
	private String documentIdForLatestVersion = "";
	
	public String getDocumentId() { return documentId;	}
	public String getDocumentIdForCurrentVersion() { return documentIdForCurrentVersion; }
	public String getDocumentIdForLatestVersion() { return documentIdForLatestVersion; }
	
	public void setDocumentId(String documentId) { this.documentId = documentId; }
	public void setDocumentIdForCurrentVersion(String documentIdForCurrentVersion) { this.documentIdForCurrentVersion = documentIdForCurrentVersion; }
	public void setDocumentIdForLatestVersion(String documentIdForLatestVersion) { this.documentIdForLatestVersion = documentIdForLatestVersion; }

}
