// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ISession;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitionVersions;
import java.util.List;

/**
 * ProcessDefinition of the document server.
 */
public interface IProcessDefinition
{
	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the task definitions.
	 * @return the task definitions
	 */
	List<ITaskDefinition> getTaskDefinitions();

	/**
	 * Tells whether root receiver for create necessary.
	 * @return the root receiver for create necessary
	 */
	boolean isRootReceiverForCreateNecessary();

	/**
	 * Tells whether startup receiver for create necessary.
	 * @return the startup receiver for create necessary
	 */
	boolean isStartupReceiverForCreateNecessary();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Performs: process definition versions.
	 */
	IWFProcessDefinitionVersions getProcessDefinitionVersions();

	/**
	 * Tells whether auto determine startup receiver.
	 * @return the auto determine startup receiver
	 */
	boolean getAutoDetermineStartupReceiver();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Tells whether hide startup receiver selection.
	 * @return the hide startup receiver selection
	 */
	boolean getHideStartupReceiverSelection();

	/**
	 * Performs: root task definition.
	 */
	ITaskDefinition getRootTaskDefinition();

	/**
	 * Returns the status.
	 * @return the status
	 */
	String getStatus();
}
