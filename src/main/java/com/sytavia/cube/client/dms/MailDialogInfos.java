package com.sytavia.cube.client.dms;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.List;

/**
 * Serializable transfer object for the mail dialog. Every list field starts empty and the strings
 * start as "", so a freshly made instance holds no null collections or texts unless a setter
 * stores one.
 */
public class MailDialogInfos implements IsCubeSerializable
{
	private static final long serialVersionUID = -2620639247049418273L;
	
	/**
	 * Starts empty rather than null so the dialog can iterate it without a check.
	 */
	private CrossVector<String> fileNames = new CrossVector<String>();

	/**
	 * Shown by default; the bcc list has its own flag below, which starts hidden.
	 */
	private boolean visible = true;

	/**
	 * The setters below replace these lists without copying them, so later changes to the caller's
	 * list show up here.
	 */
	private List<EntryData> receivers = new LinkedList<MailDialogInfos.EntryData>();

	private List<EntryData> ccReceivers = new LinkedList<MailDialogInfos.EntryData>();

	private List<EntryData> bccReceivers = new LinkedList<MailDialogInfos.EntryData>();

	private String subject = "";

	private String mailText = "";

	private boolean bccReceiversVisible = false;

	/**
	 * @return the fileNames
	 */
	public CrossVector<String> getFileNames()
	{
		return fileNames;
	}

	/**
	 * @param fileNames the fileNames to set
	 */
	public void setFileNames( CrossVector<String> fileNames )
	{
		this.fileNames = fileNames;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible()
	{
		return visible;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}

	/**
	 * @return the receivers
	 */
	public List<EntryData> getReceivers()
	{
		return receivers;
	}

	/**
	 * @param receivers the receivers to set
	 */
	public void setReceivers( List<EntryData> receivers )
	{
		this.receivers = receivers;
	}

	/**
	 * @return the ccReceivers
	 */
	public List<EntryData> getCcReceivers()
	{
		return ccReceivers;
	}

	/**
	 * @param ccReceivers the ccReceivers to set
	 */
	public void setCcReceivers( List<EntryData> ccReceivers )
	{
		this.ccReceivers = ccReceivers;
	}

	/**
	 * @return the bccReceivers
	 */
	public List<EntryData> getBccReceivers()
	{
		return bccReceivers;
	}

	/**
	 * @param bccReceivers the bccReceivers to set
	 */
	public void setBccReceivers( List<EntryData> bccReceivers )
	{
		this.bccReceivers = bccReceivers;
	}

	/**
	 * @return the subject
	 */
	public String getSubject()
	{
		return subject;
	}

	/**
	 * @param subject the subject to set
	 */
	public void setSubject( String subject )
	{
		this.subject = subject;
	}

	/**
	 * @return the mailText
	 */
	public String getMailText()
	{
		return mailText;
	}

	/**
	 * @param mailText the mailText to set
	 */
	public void setMailText( String mailText )
	{
		this.mailText = mailText;
	}

	/**
	 * @return the bccReceiversVisible
	 */
	public boolean isBccReceiversVisible()
	{
		return bccReceiversVisible;
	}

	/**
	 * @param bccReceiversVisible the bccReceiversVisible to set
	 */
	public void setBccReceiversVisible( boolean bccReceiversVisible )
	{
		this.bccReceiversVisible = bccReceiversVisible;
	}

	/**
	 * One mail recipient: an organisation id and the address in the form held in emailEncrypted.
	 * It has no setters, so the values are fixed once constructed.
	 */
	public static class EntryData implements IsCubeSerializable
	{
		private static final long serialVersionUID = -7789022502985776459L;

		private String orgaId;

		private String emailEncrypted;

		/**
		 * The public no-argument constructor is there for serialization, which has to create the
		 * instance before filling its fields; it leaves both fields null.
		 */
		public EntryData()
		{
		}

		public EntryData( String orgaId, String emailEncrypted )
		{
			this.orgaId = orgaId;
			this.emailEncrypted = emailEncrypted;
		}

		/**
		 * @return the orgaId
		 */
		public String getOrgaId()
		{
			return orgaId;
		}

		/**
		 * @return the emailEncrypted
		 */
		public String getEmailEncrypted()
		{
			return emailEncrypted;
		}
	}
}
