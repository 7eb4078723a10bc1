/*
 * Holds a mail stored as a part document: sender, recipients, subject, attachments, content type
 * and dates. These are exposed through the HasMailMetaData getters and set through plain setters.
 * Each getter returns the stored reference itself, so a caller that edits a returned list changes
 * this object's state. The setters store whatever they are given without checks, including null.
 */
package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cube.client.dms.objects.PartDocument;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents a part document that contains a mail (including info about body, attachments and message header).
 */
public class MailDocumentPart extends PartDocument implements HasMailMetaData {
	
	private static final long serialVersionUID = -3868456320824642704L;
	
	private MailRecipient sender;
	/**
	 * The three recipient lists start empty, so their getters return an empty list rather than
	 * null until a setter replaces them.
	 */
	private List<MailRecipient> toRecipients = new ArrayList<MailRecipient>();
	private List<MailRecipient> ccRecipients = new ArrayList<MailRecipient>();
	private List<MailRecipient> bccRecipients = new ArrayList<MailRecipient>();
	private String subject;
	/**
	 * Unlike the recipient lists, this starts as null, so getAttachments returns null until
	 * setAttachments is called.
	 */
	private List<MailAttachment> attachments;
	/**
	 * A mail whose content type is never set reports TXT_CONTENT.
	 */
	private MailContentType contentType = MailContentType.TXT_CONTENT;
	/**
	 * Both dates stay null until their setters are called.
	 */
	private Date creationTime;
	private Date sendDate;
	
	
	public MailDocumentPart() {
		super();
	}

	public MailDocumentPart(String name) {
		super(name);
	}
	
	@Override
	public List<MailAttachment> getAttachments() {
		return attachments;
	}
	
	public void setAttachments(List<MailAttachment> attachments) {
		this.attachments = attachments;
	}
	
	@Override
	public MailRecipient getSender() {
		return sender;
	}
	
	public void setSender(MailRecipient sender) {
		this.sender = sender;
	}
	
	@Override
	public List<MailRecipient> getToRecipients() {
		return toRecipients;
	}
	
	/**
	 * The passed list is stored, not copied, so later changes to it show up through
	 * getToRecipients; the cc and bcc setters behave the same way.
	 */
	public void setToRecipients(List<MailRecipient> toRecipients) {
		this.toRecipients = toRecipients;
	}
	
	@Override
	public List<MailRecipient> getCcRecipients() {
		return ccRecipients;
	}
	
	public void setCcRecipients(List<MailRecipient> ccRecipients) {
		this.ccRecipients = ccRecipients;
	}
	
	@Override
	public List<MailRecipient> getBccRecipients() {
		return bccRecipients;
	}
	
	public void setBccRecipients(List<MailRecipient> bccRecipients) {
		this.bccRecipients = bccRecipients;
	}
	
	@Override
	public String getSubject() {
		return subject;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	@Override
	public MailContentType getContentType() {
		return contentType;
	}
	
	public void setContentType(MailContentType contentType) {
		this.contentType = contentType;
	}

	@Override
	public Date getCreationTime() {
		return creationTime;
	}
	
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	@Override
	public Date getSendDate() {
		return sendDate;
	}
	
	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
	
}
