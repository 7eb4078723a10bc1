/*
 * Server-side information object that adds a way to set the selected node together with the
 * selected elements inside it.
 */
package com.sytavia.cube.server.scripting;

import com.sytavia.evITAWeb.api.objects.IInformationObject;

import java.util.ArrayList;
import java.util.List;

public class InformationObject extends com.sytavia.cubeHelper.client.scripting.InformationObject implements IInformationObject {

	private static final long serialVersionUID = -7143056810154722244L;

	public InformationObject(int selectedTabIndex, String selectedInformationObjectID) {
		super(selectedTabIndex, selectedInformationObjectID);
	}

	public void setSelectedNode(String nodeId, List<? extends InformationObject> selectedElementsInNode) {
		setSelectedNode(nodeId);
		// Copied into a new list, so later changes to the caller's list do not reach this object.
		setSelectedElementsInNode(new ArrayList<>(selectedElementsInNode));
	}

}
