// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.model;

/** A menu link: a wiki topic or an external URL, with its label. */
public class MenuItem {

	private final String url;
	private final String label;
	private String docid;

	/** Creates the link. */
	public MenuItem(String url, String label) {
		this.url = url;
		this.label = label;
	}

	/** @return the topic or URL */
	public String getUrl() {
		return url;
	}

	/** @return the label */
	public String getLabel() {
		return label;
	}

	/** @return the id of the document of the topic, or null */
	public String getDocid() {
		return docid;
	}

	/** Sets the id of the document of the topic. */
	public void setDocid(String docid) {
		this.docid = docid;
	}
}
