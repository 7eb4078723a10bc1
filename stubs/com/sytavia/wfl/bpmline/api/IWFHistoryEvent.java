// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import java.util.Date;

/**
 * WFHistoryEvent of the document server.
 */
public interface IWFHistoryEvent
{
	/**
	 * Returns the additional info.
	 * @return the additional info
	 */
	String getAdditionalInfo();

	/**
	 * Returns the description.
	 * @return the description
	 */
	String getDescription();

	/**
	 * Returns the event date.
	 * @return the event date
	 */
	Date getEventDate();

	/**
	 * Returns the event id.
	 * @return the event id
	 */
	String getEventId();

	/**
	 * Returns the event text.
	 * @return the event text
	 */
	String getEventText();

	/**
	 * Returns the event type.
	 * @return the event type
	 */
	String getEventType();

	/**
	 * Returns the step name.
	 * @return the step name
	 */
	String getStepName();

	/**
	 * Returns the task name.
	 * @return the task name
	 */
	String getTaskName();
}
