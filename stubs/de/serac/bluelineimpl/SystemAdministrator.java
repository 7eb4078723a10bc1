// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.blueline.security.IAccessIdentifier;
import com.sytavia.blueline.security.IAccessIdentifierSource;

/** The generic identity standing for the system administrators of a system. */
public class SystemAdministrator implements IAccessIdentifierSource {

	/** Fixed id of the identity. */
	public static final String GUID = "00000004-0007-9000-0000-000000000002";

	private final String systemID;

	/** Creates the identity for a system. */
	public SystemAdministrator(String systemID) {
		this.systemID = systemID;
	}

	@Override
	public IAccessIdentifier getAccessIdentifier() {
		return new IAccessIdentifier() {
			@Override
			public String getGUID() {
				return GUID;
			}

			@Override
			public String getID() {
				return GUID;
			}

			@Override
			public String getName() {
				return "System administrator (" + systemID + ")";
			}

			@Override
			public String getType() {
				return "Administrator";
			}
		};
	}
}
