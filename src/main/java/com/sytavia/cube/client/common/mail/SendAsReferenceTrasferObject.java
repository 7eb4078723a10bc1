package com.sytavia.cube.client.common.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

/**
 * Server answer for one reference: mail data plus the action and parameters used to rebuild the
 * link on the client.
 */
public class SendAsReferenceTrasferObject extends SendMailTrasferObject implements IsCubeSerializable {
	private static final long serialVersionUID = -7154831880928045217L;

	/**
	 * Starts as an empty map, so reading parameters needs no null check unless a null is set.
	 */
	private Map<String, String> urlParameters = new HashMap<>();

	private String urlQueryString;
	private String urlAction;

	/**
	 * This query string is added behind the jsp/servlet and action part, e.g.
	 * http://server.example/cube/faces/actions/login.zul + ?urlQueryString.
	 *
	 * @return The url attached to the base url (jsp/servlet and action) part
	 */
	public String getUrlQueryString() {
		return urlQueryString;
	}

	/**
	 * @return A map containing the url parameters
	 */
	public Map<String, String> getUrlParameters() {
		return urlParameters;
	}

	/**
	 * @param urlQueryString
	 *            The url attached to the base url (jsp/servlet and action) part
	 */
	public void setUrlQueryString(String urlQueryString) {
		this.urlQueryString = urlQueryString;
	}

	public String getUrlAction() {

		return urlAction;
	}

	public void setUrlAction(String urlAction) {
		this.urlAction = urlAction;
	}
}
