package com.sytavia.cube.client.login;

import com.sytavia.cube.client.login.objects.LoginReturnObject;

/**
 * State of the login on the client: status 1 means the user has to log in again after the
 * session ran out, 0 a regular login.
 */
public class LoginInfo
{
	private int status = 0;

	/**
	 * Creates the login info of a completed login.
	 */
	public static LoginInfo generateFromLoginReturnObject(LoginReturnObject loginReturnObject)
	{
		return new LoginInfo();
	}

	/**
	 * @return 1 if a relogin is required, else 0
	 */
	public int getStatus()
	{
		return status;
	}

	/**
	 * @param status 1 if a relogin is required, else 0
	 */
	public void setStatus(int status)
	{
		this.status = status;
	}
}
