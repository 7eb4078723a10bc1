package com.sytavia.cube.client.common.organization;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A user of the organisation. A name that is an e-mail address and the e-mail address come
 * encrypted with the session's key.
 */
public class User extends OrganizationalElement implements IsCubeSerializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * True if the name is encrypted.
	 */
	private boolean nameEncrypted = false;

	/**
	 * The encrypted e-mail address, or null if the user has none.
	 */
	private String emailEncrypted = null;

	public User()
	{
		// Passes the USER type value so isUser holds for every User.
		super(USER);
	}

	/**
	 * @return true if the name is encrypted
	 */
	public boolean isNameEncrypted()
	{
		return nameEncrypted;
	}

	public void setNameEncrypted(boolean nameEncrypted)
	{
		this.nameEncrypted = nameEncrypted;
	}

	/**
	 * @return the encrypted e-mail address, or null
	 */
	public String getEmailEncrypted()
	{
		return emailEncrypted;
	}

	public void setEmailEncrypted(String emailEncrypted)
	{
		this.emailEncrypted = emailEncrypted;
	}
}
