// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.server;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.cube.server.session.objects.WebSession;

/**
 * The wiki settings of a session, from the wiki descriptor profile of the system: its first
 * descriptor holds the page title, the second the namespace, an optional third one alias titles.
 */
public class ClientProfile {

	private final IDescriptor titleDescriptor;
	private final IDescriptor namespaceDescriptor;
	private final IDescriptor aliasDescriptor;

	/** Reads the profile of a session. */
	public ClientProfile(WebSession session) {
		IDescriptorProfile profile = session.getWikiObjects().getDescriptorProfile();
		String[] ids = profile == null ? new String[0] : profile.getDescriptorIDs();
		titleDescriptor = ids.length > 0 ? descriptor(session, ids[0]) : null;
		namespaceDescriptor = ids.length > 1 ? descriptor(session, ids[1]) : null;
		aliasDescriptor = ids.length > 2 ? descriptor(session, ids[2]) : null;
	}

	private static IDescriptor descriptor(WebSession session, String id) {
		return session.getDMSSession().getDocumentServer().getDescriptor(id, session.getDMSSession().getSession());
	}

	/** @return whether the profile names a title and a namespace descriptor */
	public boolean isValidWikiProfile() {
		return titleDescriptor != null && namespaceDescriptor != null;
	}

	/** @return the descriptor holding the page title */
	public IDescriptor getTitelDescriptor() {
		return titleDescriptor;
	}

	/** @return the descriptor holding the namespace */
	public IDescriptor getNameSpaceDescriptor() {
		return namespaceDescriptor;
	}

	/** @return the descriptor holding alias titles, or null */
	public IDescriptor getAliasDescriptor() {
		return aliasDescriptor;
	}
}
