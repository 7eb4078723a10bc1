// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.security.IAccessIdentifierSource;

import java.util.List;

/** Stand-in for IOrgaElement. */
public interface IOrgaElement extends IAccessIdentifierSource {
	/** Returns the description. */
	String getDescription();

	/** Returns the id. */
	String getID();

	/** Returns the name. */
	String getName();

	/** Returns the orga element type. */
	OrgaElementType getOrgaElementType();

	/** Returns the parent elements. */
	List<IOrgaElement> getParentElements();
}
