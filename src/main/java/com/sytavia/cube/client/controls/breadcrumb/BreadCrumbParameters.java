/*
 * Serializable bundle of breadcrumb inputs: a document id, a main descriptor id, a map from keys
 * to arrays of descriptor values, and optional search parameters.
 */
package com.sytavia.cube.client.controls.breadcrumb;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

public class BreadCrumbParameters implements IsCubeSerializable {

	private static final long serialVersionUID = -7209863002191129706L;
	
	/**
	 * Starts as an empty map. The setter stores the passed map itself, even null, so later changes
	 * to that map show here.
	 */
	private Map<String, String[]> descriptorValues = new HashMap<String,String[]>();
	private String documentId = "";
	private String mainDescriptorId = "";
	/**
	 * Stays null until setSearchParameters is called, so readers must allow for its absence.
	 */
	private BreadCrumbSearchParameters searchParameters = null;

	public Map<String, String[]> getDescriptorValues() {
		return descriptorValues;
	}
	public String getDocumentId() {
		return documentId;
	}
	public String getMainDescriptorId() {
		return mainDescriptorId;
	}
	public void setDescriptorValues(Map<String, String[]> descriptorValues) {
		this.descriptorValues = descriptorValues;
	}
	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
	public void setMainDescriptorId(String mainDescriptorId) {
		this.mainDescriptorId = mainDescriptorId;
	}
	public void setSearchParameters(BreadCrumbSearchParameters searchParameters) {
		this.searchParameters = searchParameters;
	}
	public BreadCrumbSearchParameters getSearchParameters() {
		return searchParameters;
	}

}
