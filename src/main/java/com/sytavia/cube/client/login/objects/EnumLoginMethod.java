/*
 * Login methods, each constant carrying a fixed int code. The isLoginWith predicates compare this
 * code with one constant's code, and two checks decide whether a password or role change is
 * allowed. All nine codes are distinct, so each predicate is true for exactly one constant.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum EnumLoginMethod implements IsCubeSerializable {
	/**
	 * Codes do not follow declaration order, so ordinal() and getValue() differ; for example
	 * KERBEROS has ordinal 0 but value 3.
	 */
	KERBEROS(3), LOGIN_DIALOG(4), PRE_LOGIN_SCRIPTING(5), REUSE_SESSION(1), SID(0), USERNAME_PASSWORD(2), PASSWORD_RESET_TOKEN(6), TECHNICAL_SESSION(7), SAML(8);

	private final int value;

	private EnumLoginMethod(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public boolean isLoginWithKerberos() {
		return getValue() == KERBEROS.value;
	}

	public boolean isLoginWithLoginDialog() {
		return getValue() == LOGIN_DIALOG.value;
	}

	public boolean isLoginWithReuseSession() {
		return getValue() == REUSE_SESSION.value;
	}

	public boolean isLoginWithScripting() {
		return getValue() == PRE_LOGIN_SCRIPTING.value;
	}

	public boolean isLoginWithSID() {
		return getValue() == SID.value;
	}

	public boolean isLoginWithTechnicalSession() {
		return getValue() == TECHNICAL_SESSION.value;
	}

	/**
	 * True only for USERNAME_PASSWORD, code 2.
	 */
	public boolean isLoginWithURL() {
		return getValue() == USERNAME_PASSWORD.value;
	}

	/**
	 * Returns false only for PRE_LOGIN_SCRIPTING, REUSE_SESSION and SID, so every other method,
	 * SAML included, allows a password change.
	 */
	public boolean isPasswordchangeAllowed() {
		if (value == PRE_LOGIN_SCRIPTING.value || value == REUSE_SESSION.value || value == SID.value)
			return false;
		else
			return true;
	}

	/**
	 * Excludes the same three methods as isPasswordchangeAllowed; changing one list without the
	 * other makes the two answers differ.
	 */
	public boolean isRoleChangeAllowed() {
		if (value == PRE_LOGIN_SCRIPTING.value || value == REUSE_SESSION.value || value == SID.value)
			return false;
		else
			return true;
	}

	public boolean isLoginWithPasswordResetToken() {
		return getValue() == PASSWORD_RESET_TOKEN.value;
	}

}
