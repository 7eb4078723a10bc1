// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document.query;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.foldermanager.IFolder;

/** Prepares the search statements of folders for the server. */
public class StatementParser {
	/**
	 * Returns the statement the server runs for a folder's search term. The in-memory statements
	 * hold no folder terms, so the statement stays as it is (checked by {@link QueryExpression} when run).
	 */
	public String getQueryStatement(IDocumentServer server, ISession session, String statement, IFolder folder) {
		return statement.trim();
	}
}
