// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import com.sytavia.blueline.ILink;

/** A link from one information object to another. */
public class Link implements ILink {
	private final String source;
	private final String target;

	/** Creates the link. */
	public Link(String source, String target) {
		this.source = source;
		this.target = target;
	}

	@Override
	public String getId() {
		return source + "-" + target;
	}

	@Override
	public String getSourceDocumentId() {
		return source;
	}

	@Override
	public String getSourceFolderNodeDisplayString() {
		return null;
	}

	@Override
	public String getSourceFolderNodeId() {
		return null;
	}

	@Override
	public String getTargetDocumentId() {
		return target;
	}
}
