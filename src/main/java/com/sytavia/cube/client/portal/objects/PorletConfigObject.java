/*
 * Bundles a document open-type set and a workflow open-type set, each created at construction with
 * WEBCUBE as its default.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/*
 * Holds the document and workflow open types of a portlet
 */
public class PorletConfigObject implements IsCubeSerializable{

	private static final long serialVersionUID = 2697932947652619850L;
	
	/**
	 * No setters exist, so callers change the configuration by mutating the objects these getters
	 * return.
	 */
	private PortletOpenType.DocumentOpenTypes documentOpenTypes = new PortletOpenType.DocumentOpenTypes();
	private PortletOpenType.WfOpenTypes wfOpenTypes = new PortletOpenType.WfOpenTypes();
	

	public PortletOpenType.DocumentOpenTypes getDocumentOpenTypes() {
		return documentOpenTypes;
	}

	public PortletOpenType.WfOpenTypes getWfOpenTypes() {
		return wfOpenTypes;
	}
	
}
