// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.bpm;

import com.sytavia.blueline.bpm.ITask;
import com.sytavia.sedna.client.model.CompoundEntityVersion;

/** Base of the tasks of the server's process service. */
public abstract class Task implements ITask {
	/** Returns the server's model object of the task. */
	public CompoundEntityVersion getSednaObject() {
		return new CompoundEntityVersion(getID(), getID(), getID(), "1");
	}
}
