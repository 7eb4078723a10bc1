// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.bpm;

import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.sedna.client.bluelineimpl.security.ExtSecurityEntries;

/** Base of the process types of the server's process service. */
public abstract class ProcessType implements IProcessType {
	private final ExtSecurityEntries securityEntries = new ExtSecurityEntries();

	/** Returns the security entries of the process type. */
	public IExtSecurityEntries<Object> getSecurityEntries() {
		return securityEntries;
	}
}
