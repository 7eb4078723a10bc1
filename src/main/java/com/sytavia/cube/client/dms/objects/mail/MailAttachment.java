/*
 * Describes one mail attachment as a part document. It carries a display size, a MIME type and an
 * attachment number, and MailDocumentPart keeps these in its attachment list.
 */
package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MailAttachment extends PartDocument implements IsCubeSerializable {

	private static final long serialVersionUID = 6677567117959905421L;
	
	/**
	 * Stored as text, not a number, and read and written only through getDisplaySize and
	 * setDisplaySize.
	 */
	private String size;
	private String mimeType;
	/**
	 * Stays 0 until setAttachmentNo is called.
	 */
	private int attachmentNo;
	
	public MailAttachment () {
		super();
	}
	
	public MailAttachment (String name) {
		super(name);
	}
	
	public String getDisplaySize() {
		return size;
	}
	
	public void setDisplaySize(String size) {
		this.size = size;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public int getAttachmentNo() {
		return attachmentNo;
	}

	public void setAttachmentNo(int attachmentNo) {
		this.attachmentNo = attachmentNo;
	}
	
}
