/*
 * Carries one document reference request between client and server: the document id and type, the
 * URL action and its URL parameters. MailUtil reads the id, type and action from the caller's
 * object and builds a new instance that holds the merged parameter map.
 */
package com.sytavia.cube.client.common.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class ObjectsReferenceQueryTransferObject implements IsCubeSerializable {
	private static final long serialVersionUID = -1419408495792250484L;

	/**
	 * Defaults when the no-argument constructor is used: an empty id, type 0, and null action and
	 * parameters.
	 */
	private String informationObjectId = "";
	private int informationObjectType = 0;

	private String urlAction = null;
	private Map<String, String> urlParameters = null;

	public ObjectsReferenceQueryTransferObject() {
	}

	/**
	 * Stores the parameter map by reference, so later changes to the caller's map show up in this
	 * object.
	 */
	public ObjectsReferenceQueryTransferObject(String informationObjectId, int informationObjectType,
			final String urlAction, Map<String, String> urlParameters) {

		this.informationObjectId = informationObjectId;
		this.informationObjectType = informationObjectType;

		this.urlAction = urlAction;
		this.urlParameters = urlParameters;
	}

	public String getInformationObjectId() {
		return informationObjectId;
	}

	public int getInformationObjectType() {
		return informationObjectType;
	}

	/**
	 * @return the urlParameters
	 */
	public Map<String, String> getUrlParameters() {
		// May be null; MailUtil checks for null before merging.
		return urlParameters;
	}

	/**
	 * @param informationObjectId
	 *            the informationObjectId to set
	 */
	public void setInformationObjectId(String informationObjectId) {
		this.informationObjectId = informationObjectId;
	}

	/**
	 * @param informationObjectType
	 *            the informationObjectType to set
	 */
	public void setInformationObjectType(int informationObjectType) {
		this.informationObjectType = informationObjectType;
	}

	/**
	 * @param urlParameters
	 *            the urlParameters to set
	 */
	public void setUrlParameters(Map<String, String> urlParameters) {
		this.urlParameters = urlParameters;
	}

	public String getUrlAction() {
		return urlAction;
	}

	public void setUrlAction(String urlAction) {
		this.urlAction = urlAction;
	}
}
