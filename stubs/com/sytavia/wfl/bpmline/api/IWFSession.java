// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFSession of the document server.
 */
public interface IWFSession
{
	/**
	 * Returns the create process creation context.
	 * @return the create process creation context
	 */
	IWFProcessCreationContext createProcessCreationContext();

	/**
	 * Returns the create process instance.
	 * @return the create process instance
	 */
	IWFProcessInstance createProcessInstance();

	/**
	 * Returns the create query sync.
	 * @param number the number
	 * @return the create query sync
	 */
	IWFQuerySync createQuerySync(int number);

	/**
	 * Returns the count of all work items.
	 * @param values the values
	 * @return the count of all work items
	 */
	int[] getCountOfAllWorkItems(String[] values);

	/**
	 * Returns the count of new work items.
	 * @param values the values
	 * @return the count of new work items
	 */
	int[] getCountOfNewWorkItems(String[] values);

	/**
	 * Returns the count of suspended work items.
	 * @param values the values
	 * @return the count of suspended work items
	 */
	int[] getCountOfSuspendedWorkItems(String[] values);

	/**
	 * Returns the descriptor definitions.
	 * @return the descriptor definitions
	 */
	IWFDescriptorDefinitions getDescriptorDefinitions();

	/**
	 * Returns the process definitions.
	 * @return the process definitions
	 */
	IWFProcessDefinitions getProcessDefinitions();

	/**
	 * Returns the process instance.
	 * @param value the value
	 * @return the process instance
	 */
	IWFProcessInstance getProcessInstance(String value);

	/**
	 * Returns the server version.
	 * @return the server version
	 */
	String getServerVersion();

	/**
	 * Returns the work baskets.
	 * @return the work baskets
	 */
	IWFWorkBaskets getWorkBaskets();

	/**
	 * Returns the work item.
	 * @param value the value
	 * @return the work item
	 */
	IWFWorkItem getWorkItem(String value);

	/**
	 * Performs: logout.
	 */
	void logout();

	/**
	 * Performs: refresh.
	 */
	void refresh();

	/**
	 * Performs: refresh lock infos.
	 */
	void refreshLockInfos();
}
