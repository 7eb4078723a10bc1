// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFWorkItem of the document server.
 */
public interface IWFWorkItem
{
	/**
	 * Performs: accept.
	 */
	void accept() throws BpmLineException;

	/**
	 * Performs: delegatewi.
	 * @param receivers the receivers
	 * @param infoText the info text
	 */
	void delegateWI(IWFReceivers receivers, String infoText) throws BpmLineException;

	/**
	 * Performs: delegatewi.
	 * @param receivers the receivers
	 * @param infoText the info text
	 * @param keepCopy the keep copy
	 */
	void delegateWI(IWFReceivers receivers, String infoText, boolean keepCopy) throws BpmLineException;

	/**
	 * Performs: delete (it leaves its work basket for good).
	 */
	void delete() throws BpmLineException;

	/**
	 * Returns the creator work basket.
	 * @return the creator work basket
	 */
	IWFWorkBasket getCreatorWorkBasket() throws BpmLineException;

	/**
	 * Returns the current process step.
	 * @return the current process step
	 */
	IWFProcessStep getCurrentProcessStep() throws BpmLineException;

	/**
	 * Returns the current work basket.
	 * @return the current work basket
	 */
	IWFWorkBasket getCurrentWorkBasket() throws BpmLineException;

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
	 * Returns the display type.
	 * @return the display type
	 */
	String getDisplayType() throws BpmLineException;

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID() throws BpmLineException;

	/**
	 * Returns the lock entries.
	 * @return the lock entries
	 */
	IWFLockEntries getLockEntries() throws BpmLineException;

	/**
	 * Returns the lock infos.
	 * @return the lock infos
	 */
	IWFWILockInfos getLockInfos() throws BpmLineException;

	/**
	 * Returns the next activities.
	 * @return the next activities
	 */
	IWFProcessSteps getNextActivities() throws BpmLineException;

	/**
	 * Returns the next process steps.
	 * @return the next process steps
	 */
	IWFProcessSteps getNextProcessSteps() throws BpmLineException;

	/**
	 * Returns the previous work baskets.
	 * @return the previous work baskets
	 */
	IWFWorkBaskets getPreviousWorkBaskets() throws BpmLineException;

	/**
	 * Returns the process instance.
	 * @return the process instance
	 */
	IWFProcessInstance getProcessInstance() throws BpmLineException;

	/**
	 * Returns the received date.
	 * @return the received date
	 */
	String getReceivedDate() throws BpmLineException;

	/**
	 * Returns the working status.
	 * @return the working status
	 */
	int getWorkingStatus() throws BpmLineException;

	/**
	 * Tells whether parallel actors.
	 * @return the parallel actors
	 */
	boolean hasParallelActors() throws BpmLineException;

	/**
	 * Tells whether ad hoc.
	 * @return the ad hoc
	 */
	boolean isAdHoc() throws BpmLineException;

	/**
	 * Tells whether releasable.
	 * @return the releasable
	 */
	boolean isReleasable() throws BpmLineException;

	/**
	 * Performs: refresh.
	 */
	void refresh() throws BpmLineException;

	/**
	 * Performs: release lockwf.
	 * @param number the number
	 */
	void releaseLockWF(int number) throws BpmLineException;

	/**
	 * Returns the releasewi.
	 * @param steps the steps
	 * @param infoText the info text
	 * @return the releasewi
	 */
	IWFProcessDecisionInformations releaseWI(IWFProcessSteps steps, String infoText) throws BpmLineException;

	/**
	 * Performs: resume.
	 */
	void resume() throws BpmLineException;

	/**
	 * Performs: suspend (on resubmission until the date, then resumed in the receiver's work basket).
	 * @param receiver the receiver
	 * @param resumeDate the date it is resumed at
	 * @param infoText the info text
	 */
	void suspend(IWFReceiver receiver, java.util.Date resumeDate, String infoText) throws BpmLineException;

	/**
	 * Performs: send copy.
	 * @param receiver the receiver
	 * @param value the value
	 */
	void sendCopy(IWFReceiver receiver, String value) throws BpmLineException;

	/**
	 * Sets the lockwf.
	 * @param number the number
	 * @return the lockwf
	 */
	IWFLockState setLockWF(int number) throws BpmLineException;
}
