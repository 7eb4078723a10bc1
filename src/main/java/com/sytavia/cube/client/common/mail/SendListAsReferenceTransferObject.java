package com.sytavia.cube.client.common.mail;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Server answer for a list reference; the link is the "showsearch" URI followed by this query
 * string.
 */
public class SendListAsReferenceTransferObject extends SendMailTrasferObject implements IsCubeSerializable {
	private static final long serialVersionUID = -1931754182558738458L;

	private String urlQueryString;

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
	 * @param urlQueryString
	 *            The url attached to the base url (jsp/servlet and action) part
	 */
	public void setUrlQueryString(String urlQueryString) {
		this.urlQueryString = urlQueryString;
	}
}
