// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.tools;

import java.util.Date;

/** Reads a stored e-mail file (sender, recipients, dates, subject, body). */
public interface IMessageReader extends AutoCloseable {
	/** Releases the file. */
	@Override
	void close();

	/** Returns the bcc address. */
	String getBccAddress(int number);

	/** Returns the bcc address type. */
	String getBccAddressType(int number);

	/** Returns the bcc count. */
	int getBccCount();

	/** Returns the bcc recipient. */
	String getBccRecipient(int number);

	/** Returns the ccaddress. */
	String getCCAddress(int number);

	/** Returns the ccaddress type. */
	String getCCAddressType(int number);

	/** Returns the cccount. */
	int getCCCount();

	/** Returns the ccrecipient. */
	String getCCRecipient(int number);

	/** Returns the creation time. */
	Date getCreationTime();

	/** Returns the htmlbody. */
	String getHTMLBody();

	/** Returns the rtfbody. */
	String getRTFBody();

	/** Returns the recipient. */
	String getRecipient(int number);

	/** Returns the recipient address. */
	String getRecipientAddress(int number);

	/** Returns the recipient address type. */
	String getRecipientAddressType(int number);

	/** Returns the recipient count. */
	int getRecipientCount();

	/** Returns the sender address. */
	String getSenderAddress();

	/** Returns the sender address type. */
	String getSenderAddressType();

	/** Returns the sender display name. */
	String getSenderDisplayName();

	/** Returns the sent date. */
	Date getSentDate();

	/** Returns the subject. */
	String getSubject();
}
