package com.sytavia.cubeHelper.client.floatingaccess;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One floating access button, named by the id of the action it runs, with the buttons to offer
 * instead when that action can't be run (may be null).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FloatingAccessButtonModel implements IsCubeSerializable {

	private static final long serialVersionUID = -5383032419745101529L;

	@XmlElement(name = "id", required = true)
	private String buttonId;

	@XmlElement(name = "Fallback")
	private ButtonFallback fallback;

	/**
	 * @return the id of the action the button runs
	 */
	public String getButtonId() {
		return buttonId;
	}

	/**
	 * @return the fallback buttons, or null
	 */
	public ButtonFallback getFallback() {
		return fallback;
	}
}
