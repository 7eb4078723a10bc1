// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.model;

/** Topic and document id of a wiki page. */
public class WikiPageInfo {

	private final String topic;
	private final String docid;

	/** Creates the info. */
	public WikiPageInfo(String topic, String docid) {
		this.topic = topic;
		this.docid = docid;
	}

	/** @return the topic */
	public String getTopic() {
		return topic;
	}

	/** @return the id of the document holding the page */
	public String getDocid() {
		return docid;
	}
}
