package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The sender or a recipient of a mail.
 */
public class MailRecipient implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String address;
	private String addressType;
	private String displayName;

	public MailRecipient() {
	}

	/** @return the mail address */
	public String getAddress() {
		return address;
	}

	/** @param address the mail address */
	public void setAddress(String address) {
		this.address = address;
	}

	/** @return the address type, e.g. SMTP */
	public String getAddressType() {
		return addressType;
	}

	/** @param addressType the address type */
	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	/** @return the display name */
	public String getDisplayName() {
		return displayName;
	}

	/** @param displayName the display name */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
