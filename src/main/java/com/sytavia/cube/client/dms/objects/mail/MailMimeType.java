package com.sytavia.cube.client.dms.objects.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * mailMimeType is an enum class with all supported mail Mime Type file types to be stored in the repository.
 */
public enum MailMimeType implements IsCubeSerializable {
	
	/**
	 * Each constant carries the MIME type string under which that mail format is stored; getValue
	 * returns it.
	 */
	OUTLOOK("application/vnd.ms-outlook"),
	EML("message/rfc822");
	
	private String value;
	
	MailMimeType(String value) {
		this.value = value;
	}
	
	/**
	 * This method returns the value of this enum, e.g. "message/rfc822" for "EML".
	 * 
	 * @return the value of this enum
	 */
	public String getValue() {
		return value;
	}
}
