package com.sytavia.cube.server.login;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Meta objects to support SSO
 */
public class SSOPreLoginObject implements IsCubeSerializable {

	private static final long serialVersionUID = -5486181100695167777L;

	/**
	 * Name to session attribute for pre login object session.
	 */
	public static final String PRE_LOGIN_OBJECT_SESSION_NAME = "PreLoginObject";

	/**
	 * Holds the data to be encoded (depending on implementation the data may be encoded/decoded)
	 */
	private byte[] ticketToBeValidatedViaCSB = null;

	/**
	 * Shall we validate SSO data via CSB?
	 */
	private boolean validateTicketViaCSB = false;

	public byte[] getTicketToBeValidatedViaCSB() {
		return ticketToBeValidatedViaCSB;
	}
	/**
	 * @return the validateTicketViaCSB
	 */
	public boolean isValidateTicketViaCSB() {
		return validateTicketViaCSB;
	}
	/**
	 * Holds the data to be encoded (depending on implementation the data may be encoded/decoded)
	 */
	public void setTicketToBeValidatedViaCSB(final byte[] ticketToBeValidatedViaCSB) {
		this.ticketToBeValidatedViaCSB = ticketToBeValidatedViaCSB;
	}
	/**
	 * Shall we validate SSO data via CSB?
	 * @param validateTicketViaCSB true if the ticket shall be validated via CSB
	 */
	public void setValidateTicketViaCSB(final boolean validateTicketViaCSB) {
		this.validateTicketViaCSB = validateTicketViaCSB;
	}
}
