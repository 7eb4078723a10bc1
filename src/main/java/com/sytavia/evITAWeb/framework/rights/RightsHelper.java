package com.sytavia.evITAWeb.framework.rights;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import org.apache.log4j.Logger;

/**
 * Rights checks of the session's user on server-side objects.
 */
public final class RightsHelper {

	private static final Logger LOG = Logger.getLogger(RightsHelper.class);

	private RightsHelper() {
	}

	/**
	 * True if the search mask is among the masks the user may open (id, name or display name).
	 */
	public static boolean canAccessSearchMask(WebSession session, String searchClassId) throws EvitaWebException {
		boolean result = session.getCache().getMetadataCache().getSearchMasksCache().getSearchMask(searchClassId) != null;
		if (!result) {
			LOG.debug("Search mask [" + searchClassId + "] not accessible");
		}
		return result;
	}
}
