/*
 * Carries the result of a login ticket check: an int state code plus the server's error message
 * and error code strings, all transferable through IsCubeSerializable. Callers store one of the
 * STATE_ or WF_STATE_ constants with setState and read it back through the boolean helpers. The
 * ORGA_ string constants are values that getServerErrorCode() can be compared with. A fresh
 * instance holds STATE_UNKNOWN and two empty strings until a setter replaces them.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TicketState implements IsCubeSerializable {

	private static final long serialVersionUID = -2581412773706604245L;

	/**
	 * The WF_STATE_ codes reuse the values 1 and 2 of STATE_PASSWORD_EMPTY and
	 * STATE_PASSWORD_EXPIRED in the same state field. A stored 2 therefore reads both as an
	 * expired password and as a workflow server that is not responding.
	 */
	public static final int WF_STATE_NO_WF_PARTICIPATION = 1;
	
	public static final int WF_STATE_WFSERNER_NOT_RESPONDING = 2;
	
	public static final int STATE_UNKNOWN = -1;

	public static final int STATE_VALID = 0;

	public static final int STATE_PASSWORD_EMPTY = 1;

	public static final int STATE_PASSWORD_EXPIRED = 2;

	public static final int STATE_PASSWORD_EXISTS_IN_HISTORY = 3;

	public static final int STATE_PASSWORD_VALIDATES_RULES = 4;

	public static final int STATE_UNKNOWN_USER_OR_PW = 5;

	public static final int STATE_USER_HAS_INSUFFICIENT_RIGHTS = 6;

	public static final int STATE_ENCRYPTIONMETHOD_NOT_SUPPORTED = 7;

	public static final int STATE_CHANGE_AT_FIRST_LOGIN = 8;

	public static final int STATE_USER_IS_LOCKED = 9;
	
	public static final int STATE_NO_PASSWORD_SET = 10;
	
	public static final int STATE_PASSWORD_INVALID = 11;
	
	public static final int STATE_ACCOUNT_EXPIRED = 12;
	
	public static final int STATE_INVALID = 13;
	
	public static final int STATE_MAXIMUM_NUMBER_OF_USERS_REACHED = 14;
	
	/**
	 * Lies outside the 0 to 14 range, so it matches no other STATE_ code.
	 */
	public static final int STATE_USER_NOT_MEMBER_OF_ROLE = 101;

	/**
	 * Holds STATE_UNKNOWN (-1) until setState is called, so each is... helper returns false on a
	 * fresh instance.
	 */
	private int state = STATE_UNKNOWN;

	private String serverErrorMessage = "";

	private String serverErrorCode = "";
	
	/**
	 * These are fixed codes for comparison with getServerErrorCode(); this class never reads them
	 * itself.
	 */
	public static final String ORGA_ACCOUNT_EXPIRED = "ORGA0106I";
	
	public static final String ORGA_ACCOUNT_INACTIVE = "ORGA0104I";
	
	public static final String ORGA_ACCOUNT_MAX_FAILED_LOGINS_REACHED = "ORGA0102I";
	
	public static final String ORGA_ACCOUNT_LOGIN_DISALLOWED = "ORGA0101I";
	
	public static final String ORGA_LOGIN_FAILED_WRONG_KEY = "ORGA0100I";
	
	public static final String ORGA_ACCOUNT_DISABLED = "ORGA0107I";
	
	public static final String ORGA_LOGIN_BY_RESET_SECURITY_CODE_TOKEN_FAILED = "ORGA0109I";

	public static final String ORGA_KEY_INVALID_FORMAT_MIN_LENGTH = "ORGA0251I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_ONE_CHAR = "ORGA0252I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR = "ORGA0253I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR = "ORGA0254I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_DIGIT_CHAR = "ORGA0255I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_ALPHA_CHAR = "ORGA0256I";
	
	public static final String ORGA_KEY_INVALID_FORMAT_MIN_CHAR = "ORGA0257I";

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Returns true for STATE_CHANGE_AT_FIRST_LOGIN (8) and also for STATE_PASSWORD_EXPIRED (2), so
	 * an expired password is reported as one that must be changed.
	 */
	public boolean isPasswordToBeChangedAtFirstLogin() {
		return this.state == STATE_CHANGE_AT_FIRST_LOGIN || this.state == STATE_PASSWORD_EXPIRED;
	}

	/**
	 * Checks for STATE_NO_PASSWORD_SET (10) or STATE_PASSWORD_EXPIRED (2); STATE_PASSWORD_EMPTY
	 * (1) does not make this return true.
	 */
	public boolean isPasswordEmpty() {
		return this.state == STATE_NO_PASSWORD_SET || this.state == STATE_PASSWORD_EXPIRED;
	}
	
	/**
	 * Compares against 1, which equals STATE_PASSWORD_EMPTY, so a ticket in that state also
	 * reports no workflow participation.
	 */
	public boolean ifNoWFParticipation() {
		return this.state == WF_STATE_NO_WF_PARTICIPATION;
	}
	
	public boolean isWorkflowServerNotResponding() {
		return this.state == WF_STATE_WFSERNER_NOT_RESPONDING;
	}

	public String getServerErrorMessage() {
		return serverErrorMessage;
	}

	public void setServerErrorMessage(String serverErrorMessage) {
		this.serverErrorMessage = serverErrorMessage;
	}

	public String getServerErrorCode() {
		return serverErrorCode;
	}

	public void setServerErrorCode(String serverErrorCode) {
		this.serverErrorCode = serverErrorCode;
	}

}
