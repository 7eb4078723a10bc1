// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.List;

/** Stand-in for IReferencingLinksManager. */
public interface IReferencingLinksManager {
	/** Returns the links. */
	List<ILink> getLinks(IInformationObject informationObject, LinkType linkType, boolean flag);

	/** Returns the links from ambient information object. */
	List<ILink> getLinksFromAmbientInformationObject(IInformationObject informationObject, LinkType linkType, boolean flag, IInformationObject informationObject2);
}
