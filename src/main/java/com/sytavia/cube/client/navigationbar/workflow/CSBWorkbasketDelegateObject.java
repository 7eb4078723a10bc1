/*
 * Serializable holder for the forwarding state of a workbasket: a flag for whether forwarding is
 * on, the receivers that may be picked, and the receiver chosen. Only plain getters and setters
 * are present, so nothing checks that the chosen receiver is among the possible ones or that the
 * flag matches a choice.
 */
package com.sytavia.cube.client.navigationbar.workflow;

import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores all informations needed for the 'forward mechanism' of csb 3.0
 */
public class CSBWorkbasketDelegateObject implements IsCubeSerializable {

	/**
	 * Fixed version id, so serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 4069469909942485141L;
	private boolean forwardActive;
	private List<TaskReceiver> possibleForwardReceivers;
	private TaskReceiver forwardReceiver;
	
	public CSBWorkbasketDelegateObject() {
		// Starts as an empty list, so the getter returns null only if the setter was given null.
		possibleForwardReceivers = new ArrayList<TaskReceiver>();
	}

	public boolean isForwardActive() {
	  return forwardActive;
  }
	public void setForwardActive(boolean forwardActive) {
	  this.forwardActive = forwardActive;
  }
	
	public List<TaskReceiver> getPossibleForwardReceivers() {
	  return possibleForwardReceivers;
  }
	public void setPossibleForwardReceivers(List<TaskReceiver> possibleForwardReceivers) {
	  this.possibleForwardReceivers = possibleForwardReceivers;
  }
	public TaskReceiver getForwardReceiver() {
	  return forwardReceiver;
  }
	public void setForwardReceiver(TaskReceiver forwardReceiver) {
	  this.forwardReceiver = forwardReceiver;
  }
}
