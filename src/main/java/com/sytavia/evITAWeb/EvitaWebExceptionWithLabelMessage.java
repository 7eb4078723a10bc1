/*
 * Exception carrying a label message in addition to the ordinary exception message, exposed
 * through HasLabelMessage.
 */
package com.sytavia.evITAWeb;

import com.sytavia.cubeHelper.client.HasLabelMessage;

public class EvitaWebExceptionWithLabelMessage extends EvitaWebException implements HasLabelMessage {

	private static final long serialVersionUID = 2480134887408990387L;
	
	private final String labelMessage;
	

	public EvitaWebExceptionWithLabelMessage(String message, String labelMessage) {
		super(message);
		this.labelMessage=labelMessage;
	}
	
	@Override
	public String getLabelMessage() {
		return labelMessage;
	}

}
