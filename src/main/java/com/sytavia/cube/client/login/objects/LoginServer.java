package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * One login server and the systems it offers. serverStatus is false by default, so a server is
 * treated as unavailable until it is set.
 */
public class LoginServer implements IsCubeSerializable {

	private static final long serialVersionUID = -7372016642248059659L;
	/**
	 * Starts empty and not null, so iterating needs no check unless it is replaced by a null.
	 */
	private List<CubeSystem> systems = new ArrayList<CubeSystem>();
	private boolean serverStatus = false;
	/**
	 * Null until set, unlike the default user and system, which start as empty strings.
	 */
	private String serverName = null;
	private String defaultUser = "";
	private String defaultSystem = "";
	/**
	 * Both Kerberos support and the forgot-password feature default to false, so the server must
	 * turn them on.
	 */
	private boolean kerberized = false;
	private boolean forgotPasswordFeatureAvailable;

	/**
	 * @return the defaultUser
	 */
	public String getDefaultUser() {
		return defaultUser;
	}

	/**
	 * @param defaultUser
	 *            the defaultUser to set
	 */
	public void setDefaultUser(String defaultUser) {
		this.defaultUser = defaultUser;
	}

	/**
	 * @return the defaultSystem
	 */
	public String getDefaultSystem() {
		return defaultSystem;
	}

	/**
	 * @param defaultSystem
	 *            the defaultSystem to set
	 */
	public void setDefaultSystem(String defaultSystem) {
		this.defaultSystem = defaultSystem;
	}

	/**
	 * @return the systems
	 */
	public List<CubeSystem> getSystems() {
		// Returns the live list, so changes made by callers alter this server.
		return systems;
	}

	/**
	 * @param systems
	 *            the systems to set
	 */
	public void setSystems(List<CubeSystem> systems) {
		this.systems = systems;
	}

	/**
	 * @return the serverStatus
	 */
	public boolean isServerStatus() {
		return serverStatus;
	}

	/**
	 * @param serverStatus
	 *            the serverStatus to set
	 */
	public void setServerStatus(boolean serverStatus) {
		this.serverStatus = serverStatus;
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the kerberized
	 */
	public boolean isKerberized() {
		return kerberized;
	}

	/**
	 * @param kerberized
	 *            the kerberized to set
	 */
	public void setKerberized(boolean kerberized) {
		this.kerberized = kerberized;
	}

	/**
	 * @return isForgotPasswordFeatureAvailable
	 */
	public boolean isForgotPasswordFeatureAvailable() {
		return forgotPasswordFeatureAvailable;
	}

	/**
	 * @param forgotPasswordFeatureAvailable
	 *            the forgotPasswordFeatureAvailable to set
	 */
	public void setForgotPasswordFeatureAvailable(boolean forgotPasswordFeatureAvailable) {
		this.forgotPasswordFeatureAvailable = forgotPasswordFeatureAvailable;
	}

}
