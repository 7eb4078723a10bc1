// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFWorkItem of the document server.
 */
public interface IWFWorkItem
{
	/**
	 * Performs: accept.
	 */
	void accept();

	/**
	 * Performs: delegatewi.
	 * @param receivers the receivers
	 * @param infoText the info text
	 */
	void delegateWI(IWFReceivers receivers, String infoText);

	/**
	 * Performs: delegatewi.
	 * @param receivers the receivers
	 * @param infoText the info text
	 * @param keepCopy the keep copy
	 */
	void delegateWI(IWFReceivers receivers, String infoText, boolean keepCopy);

	/**
	 * Returns the creator work basket.
	 * @return the creator work basket
	 */
	IWFWorkBasket getCreatorWorkBasket();

	/**
	 * Returns the current process step.
	 * @return the current process step
	 */
	IWFProcessStep getCurrentProcessStep();

	/**
	 * Returns the current work basket.
	 * @return the current work basket
	 */
	IWFWorkBasket getCurrentWorkBasket();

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
	 * Returns the display type.
	 * @return the display type
	 */
	String getDisplayType();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the lock entries.
	 * @return the lock entries
	 */
	IWFLockEntries getLockEntries();

	/**
	 * Returns the lock infos.
	 * @return the lock infos
	 */
	IWFWILockInfos getLockInfos();

	/**
	 * Returns the next activities.
	 * @return the next activities
	 */
	IWFProcessSteps getNextActivities();

	/**
	 * Returns the next process steps.
	 * @return the next process steps
	 */
	IWFProcessSteps getNextProcessSteps();

	/**
	 * Returns the previous work baskets.
	 * @return the previous work baskets
	 */
	IWFWorkBaskets getPreviousWorkBaskets();

	/**
	 * Returns the process instance.
	 * @return the process instance
	 */
	IWFProcessInstance getProcessInstance();

	/**
	 * Returns the received date.
	 * @return the received date
	 */
	String getReceivedDate();

	/**
	 * Returns the working status.
	 * @return the working status
	 */
	int getWorkingStatus();

	/**
	 * Tells whether parallel actors.
	 * @return the parallel actors
	 */
	boolean hasParallelActors();

	/**
	 * Tells whether ad hoc.
	 * @return the ad hoc
	 */
	boolean isAdHoc();

	/**
	 * Tells whether releasable.
	 * @return the releasable
	 */
	boolean isReleasable();

	/**
	 * Performs: refresh.
	 */
	void refresh();

	/**
	 * Performs: release lockwf.
	 * @param number the number
	 */
	void releaseLockWF(int number);

	/**
	 * Returns the releasewi.
	 * @param steps the steps
	 * @param infoText the info text
	 * @return the releasewi
	 */
	IWFProcessDecisionInformations releaseWI(IWFProcessSteps steps, String infoText);

	/**
	 * Performs: resume.
	 */
	void resume();

	/**
	 * Performs: send copy.
	 * @param receiver the receiver
	 * @param value the value
	 */
	void sendCopy(IWFReceiver receiver, String value);

	/**
	 * Sets the lockwf.
	 * @param number the number
	 * @return the lockwf
	 */
	IWFLockState setLockWF(int number);
}
