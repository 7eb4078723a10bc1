/*
 * Holder for a list of DMN definition objects. The list starts empty and has no setter; the getter
 * returns the field itself, so callers fill it in place.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class DMNModeler implements IsCubeSerializable {

	private static final long serialVersionUID = 9060813239547521122L;

	private List<DmnDefinitionObject> dmnDefinitions = new ArrayList<DmnDefinitionObject>();

	/**
	 * Ruft die DMN Kalkulations-Definitionen zu dem Prozess ab
	 */
	public List<DmnDefinitionObject> getDmnDefinitions() {
		return dmnDefinitions;
	}

}
