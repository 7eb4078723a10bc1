package com.sytavia.cube.client.dms;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Result of validating or changing the user's password.
 */
public class PassWordChangeResult implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private boolean valid;
	private CrossVector<String> errors = new CrossVector<String>();

	public PassWordChangeResult() {
	}

	/** @return true if the password was accepted */
	public boolean isValid() {
		return valid;
	}

	/** @param valid true if the password was accepted */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/** @return the error messages */
	public CrossVector<String> getErrors() {
		return errors;
	}

	/** @param errors the error messages */
	public void setErrors(CrossVector<String> errors) {
		this.errors = errors;
	}
}
