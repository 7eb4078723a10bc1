package com.sytavia.evITAWeb.api.mail;

import java.util.List;

/**
 * Scripting API view of the send document dialog view.
 */
public interface ISendDocumentDialogView {

	/**
	 * Returns the bcc receivers.
	 */
	List<String> getBccReceivers();

	/**
	 * Returns the cc receivers.
	 */
	List<String> getCcReceivers();

	/**
	 * Returns the mail text.
	 */
	String getMailText();

	/**
	 * Returns the receivers.
	 */
	List<String> getReceivers();

	/**
	 * Returns the subject.
	 */
	String getSubject();

	/**
	 * Tells whether bcc receivers visible applies.
	 */
	boolean isBccReceiversVisible();

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();

	/**
	 * Sets the bcc receivers.
	 */
	void setBccReceivers(List<String> bccReceivers);

	/**
	 * Sets the bcc receivers visible.
	 */
	void setBccReceiversVisible(boolean bccReceiversVisible);

	/**
	 * Sets the cc receivers.
	 */
	void setCcReceivers(List<String> ccReceivers);

	/**
	 * Sets the mail text.
	 */
	void setMailText(String mailText);

	/**
	 * Sets the receivers.
	 */
	void setReceivers(List<String> receivers);

	/**
	 * Sets the subject.
	 */
	void setSubject(String subject);

	/**
	 * Sets the visible.
	 */
	void setVisible(boolean visible);
}
