// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.bpm;

import java.util.Date;

import com.sytavia.blueline.bpm.IWorkbasketContent;

/** Base of the workbasket contents of the server's process service: the query time is the time it was made. */
public abstract class WorkbasketContent implements IWorkbasketContent {
	private final Date queryTimestamp = new Date();

	/** Returns when the content was read. */
	public Date getQueryTimestamp() {
		return queryTimestamp;
	}
}
