// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;
import java.util.Collection;

/**
 * ProcessItem of the document server.
 */
public interface IProcessItem
{
	/**
	 * Tells whether number.
	 * @return the number
	 */
	int getNumber();

	/**
	 * Returns the planned duration.
	 * @return the planned duration
	 */
	Integer getPlannedDuration();

	/**
	 * Returns the sub process items.
	 * @return the sub process items
	 */
	Collection<IProcessItem> getSubProcessItems();

	/**
	 * Returns the workflow type.
	 * @return the workflow type
	 */
	WorkflowType getWorkflowType();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}
