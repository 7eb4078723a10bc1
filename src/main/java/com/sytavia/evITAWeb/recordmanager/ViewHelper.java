/*
 * Builds the session component name under which the current folder is kept, from the subsession,
 * old subsession and folder id, read either from request parameters or passed in directly.
 */
package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import javax.servlet.http.HttpServletRequest;

public class ViewHelper {
	private ViewHelper() {
	}

	public static String getSessionFolderName(HttpServletRequest req) {
		String subsession = EvitaWebHelper.getValueWithoutNull(req.getParameter("subsession"));
		String oldsubsession = EvitaWebHelper.getValueWithoutNull(req.getParameter("oldsubsession"));
		String folderid = EvitaWebHelper.getValueWithoutNull(req.getParameter("folderid"));
		return getSessionFolderName(subsession, oldsubsession, folderid);
	}

	/**
	 * Joins the three parts with underscores, so subsession "s1", oldsubsession "s0" and folderid
	 * "42" give the key "s1_s0_42" under the "current_folder" component.
	 */
	public static String getSessionFolderName(String subsession, String oldsubsession, String folderid) {
		return EvitaWebSession.getSessionComponentName("current_folder", subsession + "_" + oldsubsession + "_" + folderid);
	}

}
