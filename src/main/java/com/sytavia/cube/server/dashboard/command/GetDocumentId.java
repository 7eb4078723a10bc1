/*
 * Loads a document by id and version through DocumentUtils and returns the id string read back
 * from the loaded document's DocumentID.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.server.session.objects.WebSession;

public class GetDocumentId extends DashboardServiceCommand<String> {

	private final String documentId;
	private final Version version;

	public GetDocumentId(final WebSession webSession, final String documentId,
			final Version version) {
		super(webSession);
		this.documentId = documentId;
		this.version = version;
	}

	@Override
	public String executeImpl() throws Exception {
		// Any failure in the lookup propagates to the caller, as executeImpl declares Exception.
		return DocumentUtils.getDocument(documentId, version, this.webSession).getDocumentID().getID();
	}
}
