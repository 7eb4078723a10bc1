// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFProcessInstance of the document server.
 */
public interface IWFProcessInstance
{
	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the access right entries.
	 * @param number the number
	 * @return the access right entries
	 */
	IWFAccessRightEntries getAccessRightEntries(int number);

	/**
	 * Returns the access rights.
	 * @return the access rights
	 */
	long getAccessRights();

	/**
	 * Returns the descriptorswf.
	 * @return the descriptorswf
	 */
	IWFDescriptors getDescriptorsWF();

	/**
	 * Returns the display name.
	 * @return the display name
	 */
	String getDisplayName();

	/**
	 * Returns the document references.
	 * @return the document references
	 */
	IWFDocumentReferences getDocumentReferences();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the history events.
	 * @return the history events
	 */
	IWFHistoryEvents getHistoryEvents();

	/**
	 * Returns the lock entries.
	 * @return the lock entries
	 */
	IWFLockEntries getLockEntries();

	/**
	 * Returns the work items.
	 * @return the work items
	 */
	IWFWorkItems getWorkItems();

	/**
	 * Tells whether copy.
	 * @return the copy
	 */
	boolean isCopy();

	/**
	 * Performs: refresh.
	 */
	void refresh();

	/**
	 * Sets the process creation context.
	 * @param processCreationContext the process creation context
	 */
	void setProcessCreationContext(IWFProcessCreationContext processCreationContext);

	/**
	 * Sets the target work basket.
	 * @param workBasket the work basket
	 */
	void setTargetWorkBasket(IWFWorkBasket workBasket);

	/**
	 * Tells whether check rights.
	 * @param number the number
	 * @return the check rights
	 */
	boolean checkRights(long number);

	/**
	 * Returns the lock infos.
	 * @return the lock infos
	 */
	IWFWILockInfos getLockInfos();

	/**
	 * Performs: process creation context.
	 */
	IWFProcessCreationContext getProcessCreationContext();

	/**
	 * Returns the process definition.
	 * @return the process definition
	 */
	IWFProcessDefinition getProcessDefinition();
}
