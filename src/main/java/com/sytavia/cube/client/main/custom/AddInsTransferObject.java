/*
 * Carries two lists of extension objects, one per side, for the add-in tabs. Both start as empty
 * ArrayLists and have no setters, so callers fill them through the getters, which hand out the
 * lists themselves rather than copies.
 */
package com.sytavia.cube.client.main.custom;

import com.sytavia.cube.client.objects.ExtensionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class AddInsTransferObject implements IsCubeSerializable {

	private static final long serialVersionUID = -1904804488328145129L;
	
	private List<ExtensionObject> leftAddIns;
	private List<ExtensionObject> rightsAddIns;
	
	public AddInsTransferObject() {
		leftAddIns = new ArrayList<ExtensionObject>();
		rightsAddIns = new ArrayList<ExtensionObject>();
	}
	
	public List<ExtensionObject> getLeftAddIns() {
		return leftAddIns;
	}
	
	public List<ExtensionObject> getRightAddIns() {
		return rightsAddIns;
	}
	
	@Override
	public String toString() {
		final StringBuilder toStringContent = new StringBuilder();
		toStringContent.append("TaskDisplay:");
		toStringContent.append("\nleftAddIns=[" + leftAddIns + "]");
		toStringContent.append("\nrightsAddIns=[" + rightsAddIns + "]");
		return toStringContent.toString();
	}
}
