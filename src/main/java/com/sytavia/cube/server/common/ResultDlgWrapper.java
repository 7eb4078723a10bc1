package com.sytavia.cube.server.common;

import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.server.database.ResultlistPreferenceObject;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Builds a ResultDlgWrapperObject that holds a base result dialog plus an optional alternative
 * dialog, taken from the tab cache or from stored user preferences.
 */
public class ResultDlgWrapper {

	private static final Logger LOGGER = Logger.getLogger(ResultDlgWrapper.class);
	
	private ResultDlgWrapper() {
		
	}
	
	/**
	 * Method gets the ResultDlgWrapperObject for the given base dialog with updates
	 * on the selected dialog based on the situation.
	 */
	public static ResultDlgWrapperObject getResultDlgWrapperObject(final WebSession session, final IResultDlg resultDlg, final String tabId) {
		// Because there is no session id, the database lookup is always skipped; only the tab
		// cache can supply a selected dialog.
		return getResultDlgWrapperObject(session, null, resultDlg, false, tabId);
	}
	
	/**
	 * Method gets the ResultDlgWrapperObject for the given base dialog with updates
	 * on the selected dialog based on the situation.
	 */
	public static ResultDlgWrapperObject getResultDlgWrapperObject(final WebSession session, final String resultDlgId, final String tabId) {
		return getResultDlgWrapperObject(session, null, session.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, session.getDMSSession().getSession()), false, tabId);
	}
	
	/**
	 * Method gets the ResultDlgWrapperObject for the given base dialog with updates
	 * on the selected dialog based on the situation.
	 */
	public static ResultDlgWrapperObject getResultDlgWrapperObject(final WebSession session, final String sessionId, final String resultDlgId, final boolean skipDatabase, final String tabId) {
		return getResultDlgWrapperObject(session, sessionId, session.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, session.getDMSSession().getSession()), skipDatabase, tabId);
	}
	
	/**
	 * Method gets the ResultDlgWrapperObject for the given base dialog with updates
	 * on the selected dialog based on the situation.
	 */
	public static ResultDlgWrapperObject getResultDlgWrapperObject(final WebSession session, final String sessionId, final IResultDlg resultDlg, final boolean skipDatabase, final String tabId) {
		final ResultDlgWrapperObject resultDlgWrapperObject = new ResultDlgWrapperObject();
		resultDlgWrapperObject.setBaseResultDlg(resultDlg);
		// The cache is checked before the database and wins, but only when the cached choice came
		// from an explicit user action.
		final boolean selectedResultDialogFromCache = updateSelectedResultDlgFromCache(session, tabId, resultDlgWrapperObject);
		// If the cache set a dialog without a user action, the database step still runs but does
		// nothing, because it only fills an empty selection.
		if (!selectedResultDialogFromCache && !skipDatabase) {
			updateSelectedResultDlgFromDatabase(session, resultDlgWrapperObject, sessionId, resultDlg);
		}
		return resultDlgWrapperObject;
	}
	
	/**
	 * Method searches for an result dialog in the cache and sets it in the
	 * result dlg wrapper object. Returns true only if the cached dialog was
	 * selected by the user.
	 */
	private static boolean updateSelectedResultDlgFromCache(final WebSession session, final String tabId, final ResultDlgWrapperObject resultDlgWrapperObject) {
		boolean aResultDialogFoundInTheCache = false;
		final TabCacheObject tabCache = session.getCache().getTabCache(tabId);
		if (tabCache != null && tabCache.getGridState() != null) {
			final AlternativeResultDlgInformation alternativeResultDialogInformation = tabCache.getGridState().getAlternativeResultDlgInformation();
			if(alternativeResultDialogInformation != null) {
				final AlternativeResultDlg cachedSelectedAlternativeResultDialog = alternativeResultDialogInformation.getSelectedResultDlg();
				if(cachedSelectedAlternativeResultDialog != null) {
					resultDlgWrapperObject.setSelectedResultDlg(session.getDMSSession().getDocumentServer().getResultDlg(cachedSelectedAlternativeResultDialog.getResultDlgId(), session.getDMSSession().getSession()));
					// The user-action flag is consumed here, so a later call for the same tab
					// treats the cached choice as not user-selected.
					if(cachedSelectedAlternativeResultDialog.isUserSelectAction()) {
						resultDlgWrapperObject.setSelectedByUser(true);
						cachedSelectedAlternativeResultDialog.setUserSelectAction(false);
						aResultDialogFoundInTheCache = true;
					}
				}			
			}
		}
		return aResultDialogFoundInTheCache;
	}
	
	/**
	 * Method searches in the database for a result dialog. If one could be found the
	 * result dialog wrapper object is updated.
	 */
	private static void updateSelectedResultDlgFromDatabase(final WebSession session, final ResultDlgWrapperObject resultDlgWrapperObject, final String sessionId, final IResultDlg baseResultDialog) {
		// An existing selection is never overwritten, and a null or empty session id means no
		// lookup.
		if (resultDlgWrapperObject.getSelectedResultDlg() == null && sessionId != null && !sessionId.isEmpty()) {
			try {
				final String dbAlternativeResultDlgId = getSelectedResultDlgId(session, sessionId);
				// A stored id is used only if it is the base dialog or one of its alternatives, so
				// a preference for some other dialog is ignored.
				if(!dbAlternativeResultDlgId.isEmpty() && isValidResultDlgId(dbAlternativeResultDlgId, baseResultDialog)) {
					resultDlgWrapperObject.setSelectedResultDlg(session.getDMSSession().getDocumentServer().getResultDlg(dbAlternativeResultDlgId, session.getDMSSession().getSession()));
				}
			} catch (EvitaWebException e) {
				// Database failures are logged and swallowed; the wrapper then keeps its base
				// dialog with no selection.
				LOGGER.error(e.getMessage());
			}
		}
	}
	
	/**
	 * Method validates if the given result dialog ID is a valid ID.
	 */
	private static boolean isValidResultDlgId(final String resultDlgId, final IResultDlg baseResultDialog) {
		boolean isValid = false;
		// With no base dialog, every id is rejected.
		if(baseResultDialog != null) {
			if(baseResultDialog.getID().equals(resultDlgId)) {
				isValid = true;
			} else {
				isValid = isResultDlgIdInAlternativeList(resultDlgId, baseResultDialog.getAlternativeResultDlgDefinitionIDs());
			}
		}
		return isValid;
	}
	
	/**
	 * Method search for a result dialog in list and returns 'true' if one could be found.
	 */
	private static boolean isResultDlgIdInAlternativeList(final String resultDlgId, final List<String> resultDlgIds) {
		boolean isInList = false;
		if(resultDlgIds != null) {
			for(final String resultDlgIdFromList : resultDlgIds) {
				if(resultDlgIdFromList.equals(resultDlgId)) {
					isInList = true;
					break;
				}
			}
		}
		return isInList;
	}

	
	/**
	 * Method returns the ID of a selected result dialog in the database.
	 * If no result dialog could be found a "" is returned.
	 * 
	 * @throws EvitaWebException
	 */
	private static String getSelectedResultDlgId(final WebSession session, final String sessionId) throws EvitaWebException {
		// An empty string means "no preference", and callers test for it with isEmpty rather than
		// null.
		String resultDlgId = "";
		final SQLHelper sql = session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
		ResultlistPreferenceObject rlp = null;
		try {
			if (sessionId != null && !sessionId.isEmpty()) {
				rlp = sql.selectUserResultlistPreference(sessionId, session.getUserPreferences().getUserId());
			}
		} catch (final SQLException e) {
			// SQL errors are rethrown as EvitaWebException, which
			// updateSelectedResultDlgFromDatabase catches.
			throw new EvitaWebException(e);
		}

		if (null != rlp) {
			resultDlgId = rlp.getResultlistId();
		}
		return resultDlgId;
	}
	
	/**
	 * Method validates if a given String value and data type can be used in the database.
	 * Accepted data types are 1, 7 and 5.
	 */
	public static boolean isValidElementForDatabase(final String value, final int dataType) {
		// Null or empty values are rejected whatever the data type.
		return (value != null && !value.isEmpty()) &&
			   (1 == dataType || 7 == dataType || 5 == dataType);
	}
}
