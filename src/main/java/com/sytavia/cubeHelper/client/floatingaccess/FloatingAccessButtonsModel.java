/*
 * Maps one Buttons XML element, reading each Button child into a FloatingAccessButtonModel through
 * JAXB field access; a structure model holds a list of these.
 */
package com.sytavia.cubeHelper.client.floatingaccess;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Hosts only a List of Sub-Elements, each with a corresponding
 * {@link FloatingAccessButtonModel} to unmarshall.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FloatingAccessButtonsModel implements IsCubeSerializable {

	private static final long serialVersionUID = 7452560888043059992L;

	@XmlElement(name = "Button")
	private List<FloatingAccessButtonModel> buttons = new ArrayList<FloatingAccessButtonModel>();

	/**
	 * There is no setter, so callers fill the list through this getter; a null field is replaced
	 * with an empty list first.
	 */
	public List<FloatingAccessButtonModel> getButtons() {
		if (buttons == null) {
			buttons = new ArrayList<FloatingAccessButtonModel>();
		}
		return buttons;
	}
}
