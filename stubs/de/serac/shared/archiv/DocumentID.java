// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.shared.archiv;

/** An object id in the form of an ITA server; the in-memory server has one id form only. */
public class DocumentID extends com.sytavia.sedna.client.bluelineimpl.document.DocumentID {

	/** Parses an id. */
	public DocumentID(String id) {
		super(id);
	}
}
