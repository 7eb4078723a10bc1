// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.tools.IMessageReader;
import com.sytavia.sedna.client.bluelineimpl.tools.MessageReader;

/** Creates the helper objects of the client API that work without a server. */
public interface ISERFactory {
	/**
	 * Returns the factory.
	 * @return the factory
	 */
	static ISERFactory getCSBFactoryInstance() {
		return MessageReader::new;
	}

	/**
	 * Opens an e-mail file (MIME format).
	 * @param path the file
	 * @return the reader
	 */
	IMessageReader createMessageReader(String path);
}
