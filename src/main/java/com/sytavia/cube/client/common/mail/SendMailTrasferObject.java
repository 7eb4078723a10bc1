package com.sytavia.cube.client.common.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Base of the server answers for sending a reference by mail: the subject of the mail.
 */
public class SendMailTrasferObject implements IsCubeSerializable {
	private static final long serialVersionUID = 1L;

	private String subject;

	/**
	 * @return the subject of the mail
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * @param subject the subject of the mail
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}
}
