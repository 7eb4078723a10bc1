package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Holds a list of errors.
 * 
 *
 */
public class Errors implements IsCubeSerializable
{
	private static final long serialVersionUID = -3311899613816947700L;

	/**
	 * Fields start as empty lists so clear works on a new object; setting any of them to null
	 * makes clear throw.
	 */
	private CrossVector<String> errorsList = new CrossVector<String>();

	/**
	 * A list for the validation errors.
	 */
	protected CrossVector<ValidationError> validationErrors = new CrossVector<ValidationError>();

	private CrossVector<RPCException> exceptions = new CrossVector<RPCException>();

	/**
	 * Gets all errors as a string vector.
	 * 
	 * @return a string vector.
	 */
	public CrossVector<String> getErrors() {
		return errorsList;
	}

	/**
	 * Sets a string vector with all errors.
	 * 
	 * @param errorsList
	 *            string vector.
	 */
	public void setErrors(CrossVector<String> errorsList) {
		this.errorsList = errorsList;
	}

	public CrossVector<ValidationError> getValidationErrors() {
		return validationErrors;
	}

	public void setValidationErrors(CrossVector<ValidationError> validationErrors) {
		this.validationErrors = validationErrors;
	}

	/**
	 * Clears the error list.
	 */
	public void clear() {
		// Clears all three lists together, including the validation errors and exceptions.
		this.errorsList.clear();
		this.validationErrors.clear();
		this.exceptions.clear();
	}

	public CrossVector<RPCException> getExceptions() {
		return exceptions;
	}

	public void setExceptions(CrossVector<RPCException> exceptions) {
		this.exceptions = exceptions;
	}
}
