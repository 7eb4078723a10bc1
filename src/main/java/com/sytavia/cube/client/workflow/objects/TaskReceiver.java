/*
 * Task receiver, marked IsCubeSerializable, identified by receiverId, which getId returns to
 * satisfy HasId. It also carries a display name, a separate receiver name, a delegate flag and two
 * nested enum classifications, one for the object kind and one for the receiver type.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.HasId;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskReceiver implements IsCubeSerializable, HasId {

	private static final long serialVersionUID = 4633598730864934753L;
	/**
	 * Package-private like the display name and the enum fields, so classes in this package can
	 * reach them without the getters.
	 */
	String receiverId = "";
	String receiverDisplayName = "";
	TaskReceiverObjectType receiverObjectType;
	TaskReceiverType receiverType;
	private boolean delegateActive = false;
	/**
	 * Unlike the display name, receiverName has no default, and its getter returns null when it is
	 * unset.
	 */
	private String receiverName;

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverDisplayName() {
		// A null display name comes back as an empty string, so callers can append the result
		// without a check, even though the field itself can be set to null.
		if (receiverDisplayName != null) {
			return receiverDisplayName;
		}
		return "";
	}

	public void setReceiverDisplayName(String receiverDisplayName) {
		this.receiverDisplayName = receiverDisplayName;
	}

	public TaskReceiverObjectType getReceiverObjectType() {
		return receiverObjectType;
	}

	public void setReceiverObjectType(TaskReceiverObjectType receiverObjectType) {
		this.receiverObjectType = receiverObjectType;
	}

	public TaskReceiverType getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(TaskReceiverType receiverType) {
		this.receiverType = receiverType;
	}

	@Override
	public String getId() {
		return getReceiverId();
	}

	public boolean isDelegateActive() {
		return delegateActive;
	}

	public void setDelegateActive(boolean delegateActive) {
		this.delegateActive = delegateActive;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public enum TaskReceiverObjectType implements IsCubeSerializable {
		AGENT_DEFINITION, ORGA_ELEMENT, RECEIVER_DEFINITION, WORKBASKET
	}

	public enum TaskReceiverType implements IsCubeSerializable {
		AGENT, GROUP, RECEIVER_DEFINITION, ROLE, UNIT, USER, WORKBASKET
	}
}
