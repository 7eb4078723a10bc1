// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.bpm;

import com.sytavia.blueline.bpm.ITaskDefinition;

/** Base of the task definitions of the server's process service. */
public abstract class TaskDefinition implements ITaskDefinition {
	/** Sets the state of the definition (null for none). */
	public abstract void setState(String state);
}
