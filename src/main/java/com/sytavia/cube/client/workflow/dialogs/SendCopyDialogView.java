package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The First view, which will be shown to select new receivers for copy of a
 * task.
 */
public class SendCopyDialogView extends CubeDialogState implements
		IsCubeSerializable {

	/**
	 * Fixed so that serialized dialog state stays compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = -1955286015359385203L;
	/** Infobox */
	private String infoText = "";
	/** Receivers of the copy of the task. */
	private Receivers ccReceivers = new Receivers();
	/** Own workbasket id. */
	private String workBasketId;
	/** True if the user to the current step is a Search-User. */
	private boolean isSearch = false;
	/** The current user. */
	private WorkBasketObject currentUser = null;
	/** Array of all matching workitemIds. */
	protected CrossVector<String> workItemIds = new CrossVector<String>();
	/** The current process step - used for decisions and views. */
	ProcessStep currentProcessStep = null;
	/** Current possible receivers for copy . */
	private Receivers possibleReceiversForCopy = new Receivers();
	/** Are multiple receivers allowed. **/
	private boolean multipeReceiversAllowed = false;

	/**
	 * Fields start with empty receivers, an empty id list and no user or step, so a fresh view is
	 * usable before any setter runs.
	 */
	public SendCopyDialogView() {
	}

	/**
	 * Sets the receivers for copy.
	 * 
	 * @param receivers
	 */
	public void setReceiversForCopy(Receivers receivers) {
		// The reference is stored as given, so later changes by the caller show through, and null
		// is accepted here, unlike the possible receivers setter.
		ccReceivers = receivers;
	}

	/**
	 * @return the currentUser
	 */
	public WorkBasketObject getCurrentUser() {
		return currentUser;
	}

	/**
	 * @param currentUser
	 *            the currentUser to set
	 */
	public void setCurrentUser(WorkBasketObject currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * @return the workBasketId
	 */
	public String getWorkBasketId() {
		return workBasketId;
	}

	/**
	 * @param workBasketId
	 *            the workBasketId to set
	 */
	public void setWorkBasketId(String workBasketId) {
		this.workBasketId = workBasketId;
	}

	/**
	 * @return the workItemIds
	 */
	public CrossVector<String> getWorkItemIds() {
		return workItemIds;
	}

	/**
	 * @param workItemIds
	 *            the workItemIds to set
	 */
	public void setWorkItemIds(CrossVector<String> workItemIds) {
		// The given vector replaces the default one; passing null leaves getWorkItemIds returning
		// null.
		this.workItemIds = workItemIds;
	}

	/**
	 * @return Returns the infoText.
	 */
	public String getInfoText() {
		return infoText;
	}

	/**
	 * @return Returns the Receivers for Copy
	 */
	public Receivers getReceiversForCopy() {
		return ccReceivers;
	}

	/**
	 * @return the isSearch
	 */
	public boolean isSearch() {
		return isSearch;
	}

	/**
	 * @param infoText
	 *            the infoText to set
	 */
	public void setInfoText(String infoText) {
		// Passing null replaces the empty default text, so readers must then handle null.
		this.infoText = infoText;
	}

	/**
	 * @return the currentProcessStep
	 */
	public ProcessStep getCurrentProcessStep() {
		return currentProcessStep;
	}

	/**
	 * @param currentProcessStep
	 *            the currentProcessStep to set
	 */
	public void setCurrentProcessStep(ProcessStep currentProcessStep) {
		this.currentProcessStep = currentProcessStep;
	}

	/**
	 * @return the possibleReceivers
	 */
	public Receivers getPossibleReceiversForCopy() {
		return possibleReceiversForCopy;
	}

	/**
	 * @param receiversPossibleForCopy
	 *            the possibleReceivers to set.
	 */
	public void setPossibleReceiversForCopy(
			Receivers receiversPossibleForCopy) {
		// null is ignored, so the field always keeps a receivers object
		if (receiversPossibleForCopy != null)
			possibleReceiversForCopy = receiversPossibleForCopy;
	}

	/**
	 * @return the multipeReceiversAllowed
	 */
	public boolean isMultipeReceiversAllowed() {
		return multipeReceiversAllowed;
	}

	/**
	 * @param multipeReceiversAllowed
	 *            the multipeReceiversAllowed to set
	 */
	public void setMultipeReceiversAllowed(
			boolean multipeReceiversAllowed) {
		// Only stores the flag; the view itself never checks the number of receivers against it.
		this.multipeReceiversAllowed = multipeReceiversAllowed;
	}

}
