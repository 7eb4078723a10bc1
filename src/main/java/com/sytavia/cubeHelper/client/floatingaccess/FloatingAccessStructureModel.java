/*
 * JAXB model for one Struct element: a name marked required plus any number of Buttons groups,
 * each read into a FloatingAccessButtonsModel.
 */
package com.sytavia.cubeHelper.client.floatingaccess;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The class FloatingAccessStructureModel.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FloatingAccessStructureModel implements IsCubeSerializable {

	private static final long serialVersionUID = -1722260614432915979L;

	@XmlElement(name = "name", required = true)
	protected String name;

	@XmlElement(name = "Buttons")
	private List<FloatingAccessButtonsModel> buttonslist = new ArrayList<FloatingAccessButtonsModel>();

	/**
	 * Can return null when no name has been set, despite the required flag on the field.
	 */
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * Returns the live list; a null field is first swapped for an empty list, so callers always
	 * get a non-null list to iterate or add to.
	 */
	public List<FloatingAccessButtonsModel> getButtonslist() {
		if (buttonslist == null) {
			buttonslist = new ArrayList<FloatingAccessButtonsModel>();
		}
		return buttonslist;
	}

}
