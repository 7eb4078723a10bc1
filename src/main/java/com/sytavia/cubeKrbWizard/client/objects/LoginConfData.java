/*
 * Carries the result of a login configuration check: the configuration found and the one expected,
 * as two separate key-value maps, plus the config file path and whether it exists, a default
 * keytab path and two independent server-type flags. Nothing is derived or validated here, so
 * every value is whatever the last setter call stored, and is null or false by default.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * Class passing information about checking of login.conf
 * 
 *
 */
public class LoginConfData implements IsCubeSerializable {

	private static final long serialVersionUID = 4574166844988631322L;
	private boolean tomcat;
	private boolean jBoss;
	private Map<String, String> loginConfig;
	/**
	 * Stored by reference like loginConfig, so a caller that later changes the map it passed in
	 * also changes what this object returns.
	 */
	private Map<String, String> expectedConfig;
	private String loginConfigPath;
	private boolean loginConfigPathExist;
	private String defaultPathToKeytab;
	
	public boolean isTomcat() {
		return tomcat;
	}
	public void setTomcat(boolean tomcat) {
		this.tomcat = tomcat;
	}
	public boolean isjBoss() {
		return jBoss;
	}
	public void setjBoss(boolean jBoss) {
		this.jBoss = jBoss;
	}
	public Map<String, String> getLoginConfig() {
		return loginConfig;
	}
	public void setLoginConfig(Map<String, String> loginConfig) {
		this.loginConfig = loginConfig;
	}
	public String getLoginConfigPath() {
		return loginConfigPath;
	}
	public void setLoginConfigPath(String loginConfigPath) {
		this.loginConfigPath = loginConfigPath;
	}
	public boolean isLoginConfigPathExist() {
		return loginConfigPathExist;
	}
	public void setLoginConfigPathExist(boolean loginConfigPathExist) {
		this.loginConfigPathExist = loginConfigPathExist;
	}
	public String getDefaultPathToKeytab() {
		return defaultPathToKeytab;
	}
	public void setDefaultPathToKeytab(String defaultPathToKeytab) {
		this.defaultPathToKeytab = defaultPathToKeytab;
	}

	/**
	 * Login config properties as expected.
	 */
	public Map<String, String> getExpectedConfig() {
		return expectedConfig;
	}
	public void setExpectedConfig(Map<String, String> expectedConfig) {
		this.expectedConfig = expectedConfig;
	}
}
