// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.blueline.IProperties;

/** A document server of the ITA kind: the in-memory server under its ITA name. */
public class DocumentServer extends com.sytavia.sedna.client.bluelineimpl.system.DocumentServer {

	/** Creates the server from its connection properties. */
	public DocumentServer(IProperties properties) {
		super(properties);
	}
}
