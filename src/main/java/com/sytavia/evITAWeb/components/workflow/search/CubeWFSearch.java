/*
 * Wires a CubeSearch mask into the web session for a sub-session and prepares it for a query. One
 * initialize overload reuses or registers the mask under a mask id. It then applies the date
 * range, range openness, hit limit and wildcard mode from a SearchView's settings, stores the
 * view's control values and runs the submit script. The other overload registers a fresh search
 * for a query id and runs its full initialization. getSearch returns the mask built by whichever
 * overload ran last.
 */
package com.sytavia.evITAWeb.components.workflow.search;

import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class CubeWFSearch extends ITAComponent {

	private CubeSearch search;

	public String getHtml() throws EvitaWebException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	public CubeSearch getSearch() {
		return search;
	}
	
	/**
	 * initializes the search by using an search view instance
	 * @param subSessionName
	 * @param searchView
	 * @param maskId
	 * @throws BpmLineException
	 * @throws EvitaWebException
	 */
	public void initialize(String subSessionName, SearchView searchView, String maskId) throws BpmLineException, EvitaWebException {
		// Both overloads resolve the web session from the HTTP session and the sub-session name,
		// and set it on this component before touching any masks.
		WebSession webSession = WebSession.getWebSession(this.getRequestData().getSession(), subSessionName);
		setWebSession(webSession);
		// An existing mask under maskId is reused so its earlier state survives; a new one is
		// created and registered only when none exists.
		search = (CubeSearch) webSession.getMaskById(maskId);
		if (search == null) {
			search = new CubeSearch(webSession);
			webSession.addMask(maskId, search);
		}
		search.setHttpRequest(this.getRequestData());
		search.setWebSession(webSession);
		// Submitted is set before initialize is called. The CubeSearch override of initialize
		// returns false without calling the superclass whenever isSubmitted() is true, so the view
		// settings below supply the range and limits.
		search.setSubmitted(true);
		search.initialize();
		SettingsView settings = searchView.getSettings();
		if (settings != null) {
			search.setStartRangeOpen(settings.isStartRangeOpen());
			search.setEndRangeOpen(settings.isEndRangeOpen());
			String datePattern = EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences());
			DateFormat dateFormat = new SimpleDateFormat(datePattern);
			try {
				// A parse failure or a null date string is caught and logged, and the start date
				// is left unchanged.
				Date date = dateFormat.parse(settings.getStartDate());
				search.setDateFrom(date);
			} catch (RuntimeException | ParseException ex) {
				LOG.error("date start error", ex);
			}
			try {
				Date date = dateFormat.parse(settings.getEndDate());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// Moving the end time to 23:59:59 includes the whole end day, so a date parsed as
				// midnight of a day becomes the last second of that day.
				calendar.set(Calendar.HOUR_OF_DAY, 23);
				calendar.set(Calendar.MINUTE, 59);
				calendar.set(Calendar.SECOND, 59);
				search.setDateTo(calendar.getTime());
			} catch (RuntimeException | ParseException ex) {
				LOG.error("date end error", ex);
			}
			search.setHitLimit(settings.getHitLimit());

			// Mode 2 turns wildcard search on and mode 1 turns it off; any other value keeps the
			// current setting.
			if (settings.getSearchMode() == 2)
				search.setWildCardSearch(true);
			else if (settings.getSearchMode() == 1)
				search.setWildCardSearch(false);
		}
		// The control map's entries are copied into a new Hashtable before store, so store works
		// on its own table rather than on the view's map.
		Hashtable controlMap = new Hashtable(searchView.getControlMap());

		search.store(controlMap);
		search.scriptOnSubmit();

	}

	/**
	 * initializes a new search with the given id and registers it under the mask id
	 * @param subSessionName
	 * @param xmlConfiguration id of the search
	 * @param maskId
	 * @throws EvitaWebException
	 */
	public void initialize(String subSessionName, String xmlConfiguration, String maskId) throws EvitaWebException {
		WebSession webSession = WebSession.getWebSession(this.getRequestData().getSession(), subSessionName);
		setWebSession(webSession);
		// Unlike the other overload, this one always creates a new search and registers it under
		// maskId.
		search = new CubeSearch(webSession);
		webSession.addMask(maskId, search);
		search.setHttpRequest(this.getRequestData());
		search.setWebSession(webSession);
		// The id must be set before initialize, because initialize looks up the query class by
		// this id.
		search.setId(xmlConfiguration);
		search.initialize();
	}

}
