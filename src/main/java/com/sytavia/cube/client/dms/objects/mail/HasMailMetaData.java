/*
 * Declares the read-only mail header data that serializable mail objects expose: subject, sender,
 * recipient lists, attachments, content type, creation time and send date. MailDocumentPart
 * implements it.
 */
package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.List;

public interface HasMailMetaData extends IsCubeSerializable {
	
	public MailContentType getContentType();

	public String getSubject();
	
	public MailRecipient getSender();
	
	public List<MailAttachment> getAttachments();
	
	public List<MailRecipient> getToRecipients();
	
	public List<MailRecipient> getCcRecipients();
	
	public List<MailRecipient> getBccRecipients();
	
	public Date getCreationTime();
	
	public Date getSendDate();
		
}
