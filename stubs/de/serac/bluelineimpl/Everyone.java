// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.blueline.security.IAccessIdentifier;
import com.sytavia.blueline.security.IAccessIdentifierSource;

/** The generic identity standing for the everyone of a system: every user. */
public class Everyone implements IAccessIdentifierSource {

	/** Fixed id of the identity. */
	public static final String GUID = "00000004-0006-9000-0000-000000000001";

	private final String systemID;

	/** Creates the identity for a system. */
	public Everyone(String systemID) {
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
				return "Everyone (" + systemID + ")";
			}

			@Override
			public String getType() {
				return "Generic";
			}
		};
	}
}
