// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessInstance of the document server.
 */
public interface IWFProcessInstance
{
	/**
	 * Performs: commit.
	 */
	void commit() throws BpmLineException;

	/**
	 * Returns the access right entries.
	 * @param number the number
	 * @return the access right entries
	 */
	IWFAccessRightEntries getAccessRightEntries(int number) throws BpmLineException;

	/**
	 * Returns the access rights.
	 * @return the access rights
	 */
	long getAccessRights() throws BpmLineException;

	/**
	 * Returns the descriptorswf.
	 * @return the descriptorswf
	 */
	IWFDescriptors getDescriptorsWF() throws BpmLineException;

	/**
	 * Returns the display name.
	 * @return the display name
	 */
	String getDisplayName() throws BpmLineException;

	/**
	 * Returns the document references.
	 * @return the document references
	 */
	IWFDocumentReferences getDocumentReferences() throws BpmLineException;

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID() throws BpmLineException;

	/**
	 * Returns the history events.
	 * @return the history events
	 */
	IWFHistoryEvents getHistoryEvents() throws BpmLineException;

	/**
	 * Returns the lock entries.
	 * @return the lock entries
	 */
	IWFLockEntries getLockEntries() throws BpmLineException;

	/**
	 * Returns the work items.
	 * @return the work items
	 */
	IWFWorkItems getWorkItems() throws BpmLineException;

	/**
	 * Tells whether copy.
	 * @return the copy
	 */
	boolean isCopy() throws BpmLineException;

	/**
	 * Performs: refresh.
	 */
	void refresh() throws BpmLineException;

	/**
	 * Sets the process creation context.
	 * @param processCreationContext the process creation context
	 */
	void setProcessCreationContext(IWFProcessCreationContext processCreationContext) throws BpmLineException;

	/**
	 * Sets the target work basket.
	 * @param workBasket the work basket
	 */
	void setTargetWorkBasket(IWFWorkBasket workBasket) throws BpmLineException;

	/**
	 * Tells whether check rights.
	 * @param number the number
	 * @return the check rights
	 */
	boolean checkRights(long number) throws BpmLineException;

	/**
	 * Returns the lock infos.
	 * @return the lock infos
	 */
	IWFWILockInfos getLockInfos() throws BpmLineException;

	/**
	 * Performs: process creation context.
	 */
	IWFProcessCreationContext getProcessCreationContext() throws BpmLineException;

	/**
	 * Returns the process definition.
	 * @return the process definition
	 */
	IWFProcessDefinition getProcessDefinition() throws BpmLineException;
}
