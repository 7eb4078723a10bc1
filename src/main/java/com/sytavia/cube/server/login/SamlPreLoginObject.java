package com.sytavia.cube.server.login;

public class SamlPreLoginObject extends SSOPreLoginObject {

	private static final long serialVersionUID = -3483620720900293904L;

	private String callerURL = null;

	public String getCallerURL() {
		return callerURL;
	}

	/**
	 * Original caller URL to finish the login process
	 * @param callerURLIn original caller URL
	 */
	public void setCallerURL(final String callerURLIn) {
		this.callerURL = callerURLIn;
	}
}
