// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IUser. */
public interface IUser extends IOrgaElement {
	/** Commit. */
	void commit();

	/** Returns the account status. */
	AccountStatus getAccountStatus();

	/** Returns the descriptor list. */
	IValueDescriptor[] getDescriptorList();

	/** Returns the email address. */
	String getEMailAddress();

	/** Returns the first name. */
	String getFirstName();

	/** Returns the guid. */
	String getGUID();

	/** Returns the group ids. */
	String[] getGroupIDs();

	/** Returns the id. */
	String getId();

	/** Returns the last login date. */
	Date getLastLoginDate();

	/** Returns the last name. */
	String getLastName();

	/** Returns the login. */
	String getLogin();

	/** Returns the photo data. */
	byte[] getPhotoData();

	/** Whether it is deleted. */
	boolean isDeleted();

	/** Sets the account status. */
	void setAccountStatus(AccountStatus accountStatus);

	/** Sets the change password next login. */
	void setChangePasswordNextLogin(boolean flag);

	/** Sets the description. */
	void setDescription(String text);

	/** Sets the email address. */
	void setEMailAddress(String text);

	/** Sets the group ids. */
	void setGroupIDs(String[] texts);

	/** Sets the login. */
	void setLogin(String text);

	/** Sets the password. */
	void setPassword(String text);

	/** Returns the internal id. */
	String getInternalId();

	/** Returns the license type. */
	LicenseType getLicenseType();

	/** Returns the full name. */
	String getFullName();

	/** Sets the first name. */
	void setFirstName(String firstName);

	/** Sets the last name. */
	void setLastName(String lastName);
}
