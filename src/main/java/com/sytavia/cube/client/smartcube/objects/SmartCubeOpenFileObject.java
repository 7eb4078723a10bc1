/*
 * Carries the options for opening a document on top of the inherited identifiers, using Boolean
 * wrappers so some options can stay unset.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeOpenFileObject extends SmartCubeFileBaseObject implements IsCubeSerializable{

	private static final long serialVersionUID = 5232294585239752682L;


	/**
	 * These two stay null until set, while the other two start false; the setters take primitives,
	 * so a set value cannot be cleared back to null, and unboxing an unset result throws
	 * NullPointerException.
	 */
	private Boolean isCheckout;
	private Boolean readOnly;
	private Boolean forceDownload = false;
	private Boolean autoOpen = false;

	public Boolean isCheckout() {
		return isCheckout;
	}
	public void setCheckout(boolean value) {
		this.isCheckout = value;
	}

	public Boolean isReadOnly() {
		return readOnly;
	}
	public void setReadOnly(boolean value) {
		this.readOnly = value;
	}

	public Boolean isForceDownload() {
		return forceDownload;
	}
	public void setForceDownload(boolean value) {
		this.forceDownload = value;
	}

	public Boolean isAutoOpen() {
		return autoOpen;
	}
	public void setAutoOpen(boolean value) {
		this.autoOpen = value;
	}
}
