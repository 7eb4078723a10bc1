// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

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
	String getAdditionalInfo() throws BpmLineException;

	/**
	 * Returns the description.
	 * @return the description
	 */
	String getDescription() throws BpmLineException;

	/**
	 * Returns the event date.
	 * @return the event date
	 */
	Date getEventDate() throws BpmLineException;

	/**
	 * Returns the event id.
	 * @return the event id
	 */
	String getEventId() throws BpmLineException;

	/**
	 * Returns the event text.
	 * @return the event text
	 */
	String getEventText() throws BpmLineException;

	/**
	 * Returns the event type.
	 * @return the event type
	 */
	int getEventType() throws BpmLineException;

	/**
	 * Returns the step name.
	 * @return the step name
	 */
	String getStepName() throws BpmLineException;

	/**
	 * Returns the task name.
	 * @return the task name
	 */
	String getTaskName() throws BpmLineException;
}
