/*
 * Bundles a map of LDAP servers, a base DN, a configuration map, the effective default realm and
 * two server-type flags into one serializable bean with plain getters and setters.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * Has no constructor of its own, so both maps start null; they are stored without copying. tomcat
 * and jBoss are independent booleans, so both or neither may be true.
 */
public class ValidatePN implements IsCubeSerializable {
	private static final long serialVersionUID = 7677622094538754969L;

	private Map<String,String> ldapServers;
	private String baseDn;
	private Map<String,String> configuration;
	private String effectiveDefaultRealm;
	private boolean tomcat;
	private boolean jBoss;
	public Map<String, String> getLdapServers() {
		return ldapServers;
	}
	public void setLdapServers(Map<String, String> ldapServers) {
		this.ldapServers = ldapServers;
	}
	public String getBaseDn() {
		return baseDn;
	}
	public void setBaseDn(String baseDn) {
		this.baseDn = baseDn;
	}
	public Map<String, String> getConfiguration() {
		return configuration;
	}
	public void setConfiguration(Map<String, String> configuration) {
		this.configuration = configuration;
	}
	public String getEffectiveDefaultRealm() {
		return effectiveDefaultRealm;
	}
	public void setEffectiveDefaultRealm(String effectiveDefaultRealm) {
		this.effectiveDefaultRealm = effectiveDefaultRealm;
	}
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
}
