/*
 * Root JAXB model for a ButtonsLayoutStructure document: each Struct child becomes a
 * FloatingAccessStructureModel, which in turn holds Buttons groups of Button entries.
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
 * The class FloatingAccessGlobalLayoutModel.
 *
 *
 */
@XmlRootElement(name = "ButtonsLayoutStructure")
@XmlAccessorType(XmlAccessType.FIELD)
public class FloatingAccessGlobalLayoutModel implements IsCubeSerializable {

	private static final long serialVersionUID = 5310426681951386401L;

	@XmlElement(name = "Struct")
	private List<FloatingAccessStructureModel> baseStructure = new ArrayList<FloatingAccessStructureModel>();

	/**
	 * Returns the live list, first creating an empty one if the field is null, so additions made
	 * through the result are kept.
	 */
	public List<FloatingAccessStructureModel> getBaseStructure() {
		if (baseStructure == null) {
			baseStructure = new ArrayList<FloatingAccessStructureModel>();
		}
		return baseStructure;
	}

}
