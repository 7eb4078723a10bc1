/*
 * Carries what NativeTokenDecoder.parseKerberosToken reads from a ticket: service principal name,
 * realm, encryption type and key version number, set only by the constructor and then read through
 * the getters and toString.
 */
package com.sytavia.cubeKrbWizard.server.tokenDecoder;

public class Ticket {

	private String principalName;
	private String realm;
	private int eType;
	/**
	 * Boxed, so it may hold null, which toString then prints as "null".
	 */
	private Integer keyVersionNumber;
	
	public Ticket(final String principalName, final String realm, final int etype, final Integer kvno) {
		super();
		this.principalName = principalName;
		this.realm = realm;
		this.eType = etype;
		this.keyVersionNumber = kvno;
	}

	@Override
	public String toString() {
		return "KerberosTicket [principalName=" + principalName + ", realm=" + realm + ", etype=" + eType
				+ ", keyVersionNumber=" + keyVersionNumber + "]";
	}

	public String getRealm() {
		return realm;
	}

	public String getPrincipalName() {
		return principalName;
	}

	public Integer getKvno() {
		return keyVersionNumber;
	}

	public int getEtype() {
		return eType;
	}

}
