/*
 * JAXB model for a Fallback XML root whose Button children are read, through field access, into a
 * list of button models.
 */
package com.sytavia.cubeHelper.client.floatingaccess;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Contains all buttons of the fallback xml
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Fallback")
public class ButtonFallback implements IsCubeSerializable {
	private static final long serialVersionUID = -7020372647109086878L;
	@XmlElement(name = "Button")
	private List<FloatingAccessButtonModel> fallbackButtons = new ArrayList<FloatingAccessButtonModel>();

	/**
	 * Replaces a null list, for example after setFallbackButtons(null), with an empty one, so
	 * callers can iterate or add without a null check.
	 */
	public List<FloatingAccessButtonModel> getFallbackButtons() {
		if (fallbackButtons == null) {
			fallbackButtons = new ArrayList<FloatingAccessButtonModel>();
		}
		return fallbackButtons;
	}

	/**
	 * Stores the given list reference as is; null is accepted and handled by the getter.
	 */
	public void setFallbackButtons(List<FloatingAccessButtonModel> fallbackButtons) {
		this.fallbackButtons = fallbackButtons;
	}

}
