package com.sytavia.cube.client.audittrail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Beschreibt eine Operation des Auditverlaufs
 * 
 * 
 *
 */
public class AuditTrailOperation implements IsCubeSerializable {

	/**
	 * Fixed serial id for the transfer format.
	 */
	private static final long serialVersionUID = -7070668580133137754L;
	/**
	 * Package-private fields, so classes in this package can set them without the setters.
	 */
	int operationNr;
	String localizedName;

	/**
	 * Auslesen der Operations Nr
	 * 
	 * @return operation nr
	 */
	public int getOperationNr() {
		return operationNr;
	}

	/**
	 * Setzen der Operations Nr
	 * 
	 * @param operationNr operationNr
	 */
	public void setOperationNr(int operationNr) {
		this.operationNr = operationNr;
	}

	/**
	 * Auslesen des Text-Namens
	 * 
	 * @return text-name
	 */
	public String getLocalizedName() {
		return localizedName;
	}

	/**
	 * Setzen des Text-Namens
	 * 
	 * @param localizedName text namen
	 */
	public void setLocalizedName(String localizedName) {
		this.localizedName = localizedName;
	}
}
