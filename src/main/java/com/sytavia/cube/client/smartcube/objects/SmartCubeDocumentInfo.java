/*
 * Describes a document's state as two flags, checked out and read-only, on top of the inherited
 * document identifiers.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeDocumentInfo extends SmartCubeFileBaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = 7580582153532090784L;

	/**
	 * Both flags default to false until their setters are called.
	 */
	private boolean isCheckout;

	private boolean isReadOnly;

	public boolean isCheckout() {
		return isCheckout;
	}

	public void setCheckout(boolean isCheckout) {
		this.isCheckout = isCheckout;
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}

}
