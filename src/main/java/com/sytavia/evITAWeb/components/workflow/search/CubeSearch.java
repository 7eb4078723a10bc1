package com.sytavia.evITAWeb.components.workflow.search;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

public class CubeSearch extends SearchComponent {

	/**
	 * constructor
	 * @param webSession
	 */
	public CubeSearch(WebSession webSession) {
		super(webSession);
	}

	/**
	 * initializes the search unless it was already submitted
	 */
	public boolean initialize()throws EvitaWebException {

		// A submitted search is not reinitialized, so its stored values are kept; false tells the
		// caller that nothing was loaded.
		if (isSubmitted()) {
			return false;
		}				
		
		return super.initialize();
	}
}
