/*
 * Records, for one server, an outcome from the Result enum for each context path plus an optional
 * error text for each path. Both maps are TreeMaps, so iteration follows sorted path order.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Class holding informations about web-cube for which login test was made
 * 
 *
 */
public class LoginCheckInfo implements IsCubeSerializable  {
	
	private static final long serialVersionUID = 1432462008721808868L;
	private String serverName;
	private Map<String, Result> results = new TreeMap<>();
	private Map<String, String> errorMsg = new TreeMap<>();

	/**
	 * Results of web-cube logins
	 */
	public enum Result {
		NOT_ALIVE,
		NOT_SEDNA,
		NO_KRB_PRINCIPAL,
		TICKET_DELEGATION_ERROR,
		LOGIN_OK,
		CANNOT_LOGIN
	}
	
	public LoginCheckInfo() {}
	
	public LoginCheckInfo(String serverName, Result result)  {
		this.serverName = serverName;
		results.put("", result);
	}

	public LoginCheckInfo(String serverName)  {
		this.serverName = serverName;
	}
	
	public String getServerName() {
		return serverName;
	}
	
	/**
	 * A later call for the same path replaces its result, but a null message leaves any earlier
	 * message for that path in place; a null path makes the TreeMap throw NullPointerException.
	 */
	public void add(String contextPath, Result result, String errorMsg) {
		results.put(contextPath, result);
		if (errorMsg != null)
			this.errorMsg.put(contextPath, errorMsg);
	}
	
	public Map<String, Result> getResults() {
		return results;
	}
	
	public Map<String, String> getErrorMessages() {
		return errorMsg;
	}
	
	public String toString()  {
		return "["+serverName+" --> "+results+"]";
	}

}
