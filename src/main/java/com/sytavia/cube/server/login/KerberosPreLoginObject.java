/*
 * Carries Kerberos login state on top of the SSO pre-login data inherited from SSOPreLoginObject
 * (ticket bytes and the CSB validation flag): a GSS-API context plus user name, domain and remote
 * name, each a plain field with an unchecked getter and setter.
 */
package com.sytavia.cube.server.login;

import org.ietf.jgss.GSSContext;

public class KerberosPreLoginObject extends SSOPreLoginObject{
	private static final long serialVersionUID = 2166322009291759544L;
	/**
	 * Only a reference is held here; this class neither creates nor disposes of the context.
	 */
	private GSSContext context;
	private String kerberosUsername;
	private String kerberosDomain;
	private String kerberosRemoteName;

	public GSSContext getContext() {
		return context;
	}
	public String getKerberosDomain() {
		return kerberosDomain;
	}
	public String getKerberosRemoteName() {
		return kerberosRemoteName;
	}
	public String getKerberosUsername() {
		return kerberosUsername;
	}
	public void setContext(GSSContext context) {
		this.context = context;
	}
	public void setKerberosDomain(String kerberosDomain) {
		this.kerberosDomain = kerberosDomain;
	}
	public void setKerberosRemoteName(String kerberosRemoteName) {
		this.kerberosRemoteName = kerberosRemoteName;
	}
	public void setKerberosUsername(String kerberosUsername) {
		this.kerberosUsername = kerberosUsername;
	}
}
