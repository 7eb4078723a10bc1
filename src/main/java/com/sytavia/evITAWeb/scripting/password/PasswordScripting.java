package com.sytavia.evITAWeb.scripting.password;

import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script validating a new password before it is changed on the server.
 */
public class PasswordScripting extends ScriptingBase {

	private String user;
	private String system;
	private String oldPassword;
	private String newPassword;

	/**
	 * Sets the user.
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * Returns the user.
	 */
	public String getUser() {
		return this.user;
	}

	/**
	 * Sets the system.
	 */
	public void setSystem(String system) {
		this.system = system;
	}

	/**
	 * Returns the system.
	 */
	public String getSystem() {
		return this.system;
	}

	/**
	 * Sets the old password.
	 */
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	/**
	 * Returns the old password.
	 */
	public String getOldPassword() {
		return this.oldPassword;
	}

	/**
	 * Sets the new password.
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * Returns the new password.
	 */
	public String getNewPassword() {
		return this.newPassword;
	}

	/**
	 * Checks the new password; throws PasswordValidationException to reject it. Without a script every password passes on to the server.
	 */
	public void onValidate() throws PasswordValidationException {
		trace("onValidate");
	}
}
