package com.sytavia.evITAWeb.api.collaboration;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;

import java.util.List;

/**
 * Scripting API view of the invite user dialog view.
 */
public interface IInviteUserDialogView {

	/**
	 * Sets the last name.
	 */
	void setLastName(String lastName);

	/**
	 * Sets the first name.
	 */
	void setFirstName(String firstName);

	/**
	 * Sets the email address.
	 */
	void setEmailAddress(String emailAddress);

	/**
	 * Returns the source information object.
	 */
	IInformationObject getSourceInformationObject();

	/**
	 * Returns the last name.
	 */
	String getLastName();

	/**
	 * Returns the invite user templates.
	 */
	List<IOrgaElement> getInviteUserTemplates();

	/**
	 * Returns the first name.
	 */
	String getFirstName();

	/**
	 * Returns the email address.
	 */
	String getEmailAddress();

	/**
	 * Returns the selected template.
	 */
	IOrgaElement getSelectedTemplate();
}
