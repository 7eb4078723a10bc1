/*
 * Serializable pair of a document class id and an array of descriptor strings for a breadcrumb.
 * The id starts as an empty string and the array starts as null.
 */
package com.sytavia.cube.client.controls.breadcrumb;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class BreadCrumbDefinition implements IsCubeSerializable {
	
	private static final long serialVersionUID = -3831863818808649367L;
	
	public String[] getDescriptors() {
		return descriptors;
	}

	public String getDocumentClassId() {
		return documentClassId;
	}

	public void setDescriptors(String[] descriptors) {
		this.descriptors = descriptors;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}

	private String documentClassId = "";
	private String[] descriptors;

}
