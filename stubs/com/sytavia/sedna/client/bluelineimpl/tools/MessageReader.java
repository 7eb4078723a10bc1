// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.tools.IMessageReader;

/**
 * Reads an e-mail file in MIME format (.eml). It is read whole when opened. Internet mail
 * addresses are all of the address type SMTP.
 */
public class MessageReader implements IMessageReader {
	private static final String SMTP = "SMTP";

	private final MimeMessage message;

	/** Reads the file. */
	public MessageReader(String path) {
		try (InputStream in = new FileInputStream(path)) {
			message = new MimeMessage(Session.getDefaultInstance(new Properties()), in);
		} catch (IOException | MessagingException e) {
			throw new BlueLineException("The mail " + path + " cannot be read: " + e.getMessage());
		}
	}

	private Address[] addresses(Message.RecipientType type) {
		try {
			Address[] a = message.getRecipients(type);
			return a == null ? new Address[0] : a;
		} catch (MessagingException e) {
			throw new BlueLineException(e.getMessage());
		}
	}

	private static String address(Address a) {
		return a instanceof InternetAddress ? ((InternetAddress) a).getAddress() : a.toString();
	}

	private static String name(Address a) {
		String n = a instanceof InternetAddress ? ((InternetAddress) a).getPersonal() : null;
		return n != null ? n : address(a);
	}

	/** Returns the first part of the given mime type, as text, or null. */
	private static String text(Part p, String mimeType) throws MessagingException, IOException {
		if (p.isMimeType(mimeType)) {
			Object c = p.getContent();
			return c instanceof String ? (String) c : new String(((InputStream) c).readAllBytes(), "ISO-8859-1");
		}
		if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				String t = text(mp.getBodyPart(i), mimeType);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private String body(String... mimeTypes) {
		try {
			for (String m : mimeTypes) {
				String t = text(message, m);
				if (t != null) {
					return t;
				}
			}
			return null;
		} catch (MessagingException | IOException e) {
			throw new BlueLineException(e.getMessage());
		}
	}

	@Override
	public void close() {
		// the file was read whole and closed when the reader was opened
	}

	@Override
	public String getBccAddress(int number) {
		return address(addresses(Message.RecipientType.BCC)[number]);
	}

	@Override
	public String getBccAddressType(int number) {
		return SMTP;
	}

	@Override
	public int getBccCount() {
		return addresses(Message.RecipientType.BCC).length;
	}

	@Override
	public String getBccRecipient(int number) {
		return name(addresses(Message.RecipientType.BCC)[number]);
	}

	@Override
	public String getCCAddress(int number) {
		return address(addresses(Message.RecipientType.CC)[number]);
	}

	@Override
	public String getCCAddressType(int number) {
		return SMTP;
	}

	@Override
	public int getCCCount() {
		return addresses(Message.RecipientType.CC).length;
	}

	@Override
	public String getCCRecipient(int number) {
		return name(addresses(Message.RecipientType.CC)[number]);
	}

	@Override
	public String getRecipient(int number) {
		return name(addresses(Message.RecipientType.TO)[number]);
	}

	@Override
	public String getRecipientAddress(int number) {
		return address(addresses(Message.RecipientType.TO)[number]);
	}

	@Override
	public String getRecipientAddressType(int number) {
		return SMTP;
	}

	@Override
	public int getRecipientCount() {
		return addresses(Message.RecipientType.TO).length;
	}

	private Address sender() {
		try {
			Address[] from = message.getFrom();
			return from == null || from.length == 0 ? null : from[0];
		} catch (MessagingException e) {
			throw new BlueLineException(e.getMessage());
		}
	}

	@Override
	public String getSenderAddress() {
		Address a = sender();
		return a == null ? null : address(a);
	}

	@Override
	public String getSenderAddressType() {
		return sender() == null ? null : SMTP;
	}

	@Override
	public String getSenderDisplayName() {
		Address a = sender();
		return a == null ? null : name(a);
	}

	/** A MIME mail carries one date, set when it was written and sent. */
	@Override
	public Date getCreationTime() {
		return getSentDate();
	}

	@Override
	public Date getSentDate() {
		try {
			return message.getSentDate();
		} catch (MessagingException e) {
			throw new BlueLineException(e.getMessage());
		}
	}

	@Override
	public String getSubject() {
		try {
			return message.getSubject();
		} catch (MessagingException e) {
			throw new BlueLineException(e.getMessage());
		}
	}

	@Override
	public String getHTMLBody() {
		return body("text/html");
	}

	@Override
	public String getRTFBody() {
		return body("text/rtf", "application/rtf");
	}
}
