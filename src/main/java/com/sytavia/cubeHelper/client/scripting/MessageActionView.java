/*
 * Holds a message, a caption and a message type for display. With its defaults it is an INFO
 * message with empty text and an empty caption.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class MessageActionView implements IsCubeSerializable {
	/**
	 * The message types; LOADING is one more value alongside INFO, WARNING and ERROR.
	 */
	public enum EnumMessageType implements IsCubeSerializable {
		INFO, WARNING, ERROR, LOADING
	}

	private static final long serialVersionUID = -1048913287957716082L;
	private String message = "";
	private EnumMessageType type = EnumMessageType.INFO;
	/**
	 * Empty rather than null, so getCaption returns "" until setCaption is called.
	 */
	private String caption = "";

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public EnumMessageType getType() {
		return this.type;
	}

	public void setType(EnumMessageType type) {
		this.type = type;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

}
