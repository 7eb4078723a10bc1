package com.sytavia.cube.client.dms;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The check-out state of a document as the server reports it: "Not_Checked_out",
 * "Checked_Out_self", "Checked_Out_other" or the "Index_Only_" variants of the last two.
 */
public class CheckOutState implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String state;
	private String uuid;
	private String checkedOutVersionDocId;

	public CheckOutState() {
	}

	/** @return the check-out state */
	public String getState() {
		return state;
	}

	/** @param state the check-out state */
	public void setState(String state) {
		this.state = state;
	}

	/** @return the unique key of the document */
	public String getUuid() {
		return uuid;
	}

	/** @param uuid the unique key of the document */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/** @return the id of the newest checked-out version, set for a self checkout */
	public String getCheckedOutVersionDocId() {
		return checkedOutVersionDocId;
	}

	/** @param checkedOutVersionDocId the id of the newest checked-out version */
	public void setCheckedOutVersionDocId(String checkedOutVersionDocId) {
		this.checkedOutVersionDocId = checkedOutVersionDocId;
	}
}
