/*
 * Result for one portlet window after initialization: an InitializationResults status, the login
 * and login-option objects, the portlet's PortletParameters (a documents or workbasket subclass),
 * its sub-session, window id, code and type, a possible RPCException and a link. Instances are
 * collected in the array of PortalInitializationParameters.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class PortletInitializationParameters implements IsCubeSerializable {
	private static final long serialVersionUID = 6475154350311281218L;
	/**
	 * Status value; which other fields are filled depends on it and is decided by the code that
	 * builds this object.
	 */
	private	InitializationResults initializationResults;
	private LoginReturnObject loginReturnObject;
	private LoginOptionsObject loginOptionsObject;
	/**
	 * Declared as the abstract base, so the runtime object is DmsPortletParameters or
	 * WbPortletParameters and callers tell them apart with getPortletType.
	 */
	private PortletParameters portletParameters;
	private String portletSubSession;
	/**
	 * Kept separately from portletParameters' own session type; the setters do not keep the two in
	 * step.
	 */
	private SessionHandlingType sessionHandlingType;
	private String windowId;
	private String portletCode;
	/**
	 * A plain string, independent of the PortletType enum returned by
	 * portletParameters.getPortletType.
	 */
	private String portletType;
	/**
	 * May hold a PortalRPCException, whose additionalInfo points back to a
	 * PortalInitializationParameters.
	 */
	private RPCException exception;
	private String linkToWebCube;

	public InitializationResults getInitializationResults() {
		return initializationResults;
	}

	public void setInitializationResults(InitializationResults initializationResults) {
		this.initializationResults = initializationResults;
	}

	public LoginReturnObject getLoginReturnObject() {
		return loginReturnObject;
	}
	
	public void setLoginReturnObject(LoginReturnObject loginReturnObject) {
		this.loginReturnObject = loginReturnObject;
	}

	public LoginOptionsObject getLoginOptionsObject() {
		return loginOptionsObject;
	}

	public void setLoginOptionsObject(LoginOptionsObject loginOptionsObject) {
		this.loginOptionsObject = loginOptionsObject;
	}
	
	public PortletParameters getPortletParameters() {
		return portletParameters;
	}

	public void setPortletParameters(PortletParameters portletParameters) {
		this.portletParameters = portletParameters;
	}

	public String getPortletSubSession() {
		return portletSubSession;
	}

	public void setPortletSubSession(String portletSubSession) {
		this.portletSubSession = portletSubSession;
	}
	
	public SessionHandlingType getSessionHandlingType() {
		return sessionHandlingType;
	}

	public void setSessionHandlingType(SessionHandlingType sessionHandlingType) {
		this.sessionHandlingType = sessionHandlingType;
	}

	public String getWindowId() {
		return windowId;
	}

	public void setWindowId(String windowId) {
		this.windowId = windowId;
	}

	public String getPortletCode() {
		return portletCode;
	}

	public void setPortletCode(String portletCode) {
		this.portletCode = portletCode;
	}

	public String getPortletType() {
		return portletType;
	}
	public void setPortletType(String portletType) {
		this.portletType = portletType;
	}

	public void setException(RPCException exception) {
		this.exception = exception;
	}

	public RPCException getException() {
		return exception;
	}

	public String getLinkToWebCube() {
		return linkToWebCube;
	}

	public void setLinkToWebCube(String linkToWebCube) {
		this.linkToWebCube = linkToWebCube;
	}

}
