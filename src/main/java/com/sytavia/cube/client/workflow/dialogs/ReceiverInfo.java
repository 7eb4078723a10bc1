package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * One entry of {@link Receivers}: the receiver id and whether it was added dynamically (editable,
 * removable again) rather than given statically.
 */
public class ReceiverInfo implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Entries are dynamic (editable) unless marked static, as those of the server's receivers.
	 */
	private boolean editable = true;

	public ReceiverInfo() {
	}

	/** @return the receiver id */
	public String getId() {
		return id;
	}

	/** @param id the receiver id */
	public void setId(String id) {
		this.id = id;
	}

	/** @return true for a dynamic (editable) entry */
	public boolean isEditable() {
		return editable;
	}

	/** @param editable true for a dynamic (editable) entry */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
