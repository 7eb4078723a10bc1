/*
 * Holds four text values (a DNS entry, a realm, a port and a target host name), filled either
 * through the four-argument constructor or through the setters and read back through the matching
 * getters; the no-argument constructor leaves every field null.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Structure to pass results of DNS and config checking to client
 *
 */
public class DnsResult implements IsCubeSerializable {

	private static final long serialVersionUID = -3597913391023702900L;

	private String dNS;
	private String realm;
	private String port;
	private String targetFQDN;
	
	public DnsResult() {
	}
	
	public DnsResult(String dNS, String realm, String port, String targetFQDN) {
		this.dNS = dNS;
		this.realm = realm;
		this.port = port;
		this.targetFQDN = targetFQDN;
	}

	public String getDNS() {
		return dNS;
	}

	public void setDNS(String dNS) {
		this.dNS = dNS;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getTargetFQDN() {
		return targetFQDN;
	}

	public void setTargetFQDN(String targetFQDN) {
		this.targetFQDN = targetFQDN;
	}

	@Override
	public String toString() {
		// Joins the four fields with single spaces in constructor order, and a null field prints
		// as the text null, e.g. ("a", null, "1", "b") gives "a null 1 b".
		return dNS+" "+realm+" "+port+" "+targetFQDN;
	}

}
