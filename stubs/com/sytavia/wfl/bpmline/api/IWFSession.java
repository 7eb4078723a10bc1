// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFSession of the document server.
 */
public interface IWFSession
{
	/**
	 * Returns the create process creation context.
	 * @return the create process creation context
	 */
	IWFProcessCreationContext createProcessCreationContext() throws BpmLineException;

	/**
	 * Returns the create process instance.
	 * @return the create process instance
	 */
	IWFProcessInstance createProcessInstance() throws BpmLineException;

	/**
	 * Returns the create query sync.
	 * @param number the number
	 * @return the create query sync
	 */
	IWFQuerySync createQuerySync(int number) throws BpmLineException;

	/**
	 * Returns the count of all work items.
	 * @param values the values
	 * @return the count of all work items
	 */
	int[] getCountOfAllWorkItems(String[] values) throws BpmLineException;

	/**
	 * Returns the count of new work items.
	 * @param values the values
	 * @return the count of new work items
	 */
	int[] getCountOfNewWorkItems(String[] values) throws BpmLineException;

	/**
	 * Returns the count of suspended work items.
	 * @param values the values
	 * @return the count of suspended work items
	 */
	int[] getCountOfSuspendedWorkItems(String[] values) throws BpmLineException;

	/**
	 * Returns the descriptor definitions.
	 * @return the descriptor definitions
	 */
	IWFDescriptorDefinitions getDescriptorDefinitions() throws BpmLineException;

	/**
	 * Returns the process definitions.
	 * @return the process definitions
	 */
	IWFProcessDefinitions getProcessDefinitions() throws BpmLineException;

	/**
	 * Returns the process instance.
	 * @param value the value
	 * @return the process instance
	 */
	IWFProcessInstance getProcessInstance(String value) throws BpmLineException;

	/**
	 * Returns the server version.
	 * @return the server version
	 */
	String getServerVersion() throws BpmLineException;

	/**
	 * Returns the work baskets.
	 * @return the work baskets
	 */
	IWFWorkBaskets getWorkBaskets() throws BpmLineException;

	/**
	 * Returns the work item.
	 * @param value the value
	 * @return the work item
	 */
	IWFWorkItem getWorkItem(String value) throws BpmLineException;

	/**
	 * Performs: logout.
	 */
	void logout() throws BpmLineException;

	/**
	 * Performs: refresh.
	 */
	void refresh() throws BpmLineException;

	/**
	 * Performs: refresh lock infos.
	 */
	void refreshLockInfos() throws BpmLineException;
}
