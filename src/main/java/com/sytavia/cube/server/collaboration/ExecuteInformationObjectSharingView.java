/*
 * Mutable view model for sharing an information object through a link. The email and
 * organisation-element lists and the URL parameter map start empty and are returned directly, so
 * callers fill them by changing the returned collections. They have no setters, and neither has
 * the encryption key, which stays null. External email addresses are disallowed by default.
 */
package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IOrgaElement;
import com.sytavia.evITAWeb.api.collaboration.IShareLinkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecuteInformationObjectSharingView implements IShareLinkView {

	private boolean allowExternalEmailAddress = false;
	/**
	 * The getter returns this list itself, so additions made by callers land in this view.
	 */
	private List<String> emailAddressesOfNonOrgaElements = new ArrayList<String>();
	private String encryptionKey = null;
	private List<IOrgaElement> orgaElements = new ArrayList<IOrgaElement>();
	private List<IOrgaElement> possibleOrgaElements = new ArrayList<IOrgaElement>();
	private String subject = null;
	private String techSessionName = null;
	/**
	 * Returned as is by getUrlParameters; callers put parameters into this map.
	 */
	private Map<String, String> urlParameters = new HashMap<String, String>();

	/**
	 * Default constructor.
	 */
	public ExecuteInformationObjectSharingView() {
		super();
	}

	public List<String> getEmailAddressesFromNonOrgaElements() {
		return emailAddressesOfNonOrgaElements;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public List<IOrgaElement> getOrgaElements() {
		return orgaElements;
	}

	public List<IOrgaElement> getPossibleOrgaElements() {
		return possibleOrgaElements;
	}

	public String getSubject() {
		return subject;
	}

	public String getTechnicalSessionName() {
		return techSessionName;
	}

	public Map<String, String> getUrlParameters() {
		return urlParameters;
	}

	/**
	 * Returns the value last given to setExternalEmailAddressAllowed, otherwise false.
	 */
	public boolean ifExternalEmailAddressAllowed() {
		return allowExternalEmailAddress;
	}

	public void setExternalEmailAddressAllowed(boolean allowExternalEmailAddress) {
		this.allowExternalEmailAddress = allowExternalEmailAddress;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTechnicalSessionName(String techSessionName) {
		this.techSessionName = techSessionName;
	}

}
