/*
 * Holds a user's login history for transfer to the client. The last successful and last failed
 * login are strings kept exactly as given, with no parsing, alongside the count of failed
 * attempts. Both strings start null and the count starts at 0 until set.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class UserLoginInfo implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String lastSuccessfulLogin;

	private String lastFailedLogin;

	private int failedLoginAttempts;

	public String getLastSuccessfulLogin() {
		return lastSuccessfulLogin;
	}

	public void setLastSuccessfulLogin(String lastSuccessfulLogin) {
		this.lastSuccessfulLogin = lastSuccessfulLogin;
	}

	public String getLastFailedLogin() {
		return lastFailedLogin;
	}

	public void setLastFailedLogin(String lastFailedLogin) {
		this.lastFailedLogin = lastFailedLogin;
	}

	public int getFailedLoginAttempts() {
		return failedLoginAttempts;
	}

	public void setFailedLoginAttempts(int failedLoginAttempts) {
		this.failedLoginAttempts = failedLoginAttempts;
	}

}
