// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.List;

/** Stand-in for IInformationObjectLinks. */
public interface IInformationObjectLinks {
	/** Adds information object. */
	void addInformationObject(String text);

	/** Returns the links. */
	List<ILink> getLinks();

	/** Resolve information objects. */
	IDocumentHitList resolveInformationObjects(VersionIdentifier versionIdentifier, int number, boolean flag);

	/** Removes information object. */
	void removeInformationObject(String text, boolean flag);
}
