/*
 * Prepares the audit trail search form held in an AuditTrailSearchClientObject and stores it in
 * the session's tab cache under a page result ID. The initialize methods fill the category map
 * (with operations from the audit trail service), the database map (only databases passing a
 * rights check) and default date and max-hit settings. executeScripting then lets the global
 * script narrow what those maps hold, so it only has an effect once they are filled. The setter
 * pair and getCachedAuditTrailSearchInformation write and read one AuditTrailSearchTabCacheObject
 * per page result ID.
 */
package com.sytavia.evITAWeb.components.audittrail;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.audittrail.AuditTrailCategory;
import com.sytavia.cube.client.audittrail.AuditTrailOperation;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.audittrail.AuditTrailSettingsView;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailCache;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.sedna.client.audittrailservice.AuditTrailService;
import com.sytavia.sedna.client.audittrailservice.AuditTrailServiceException;
import com.sytavia.sedna.client.model.OperationType;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class AuditTrailSearchHelper {

	private static final Logger LOG = Logger.getLogger(AuditTrailSearchHelper.class);

	private AuditTrailSearchHelper() {
		
	}

	/**
	 * Hands a dialog wrapping the client object to the global script and then applies the script's
	 * choices back onto that object. When the session has no global scripting the object stays as
	 * the initialize methods left it.
	 */
	public static void executeScripting(WebSession webSession, String pageResultID, AuditTrailSearchClientObject auditTrailSearchClientObject) throws EvitaWebException {
		GlobalScripting globalScripting = webSession.getGlobalScripting();
		if (globalScripting == null) return;
		AuditTrailSearchDialog auditTrailSearchDialog = new AuditTrailSearchDialog(auditTrailSearchClientObject);
		globalScripting.onAudittrailSearchInitialize(auditTrailSearchDialog);
		/* handle logic after scripting */
		/* category settings */
		final List<String> filteredCategoryNumbers = auditTrailSearchDialog.getFilteredCategoryNumbers();
		// Each category number the script filtered out is removed from the category map; numbers
		// absent from the map are ignored.
		for (String categoryNumberString : filteredCategoryNumbers) {
			final int categoryNumber;
			try {
				categoryNumber = Integer.parseInt(categoryNumberString);
			} catch (NumberFormatException e) {
				//ignore invalid category number
				continue;
			}
			if (auditTrailSearchClientObject.getAuditCategoryMap().containsKey(categoryNumber)) {
				auditTrailSearchClientObject.getAuditCategoryMap().remove(categoryNumber);
			}
		}
		/* database settings */
		final List<String> keysToBeRemoved = new LinkedList<>();
		// Database IDs are collected first and removed in a second loop, because removing from the
		// map while iterating its key set would throw ConcurrentModificationException. Any
		// database the script did not list is dropped, so an empty script list removes every
		// database.
		for (String databaseId : auditTrailSearchClientObject.getDatabaseMap().keySet()) {
			if (!auditTrailSearchDialog.getDatabaseIds().contains(databaseId)) {
				keysToBeRemoved.add(databaseId);
			}
		}
		for (String databaseId : keysToBeRemoved) {
			auditTrailSearchClientObject.getDatabaseMap().remove(databaseId);
		}
		/* organization settings */
		if (!auditTrailSearchDialog.getSelectedOrganizationElements().isEmpty()) {
			// Selected organization element IDs are added to the allowed set, and the possible
			// selection is registered for this page only when the script selected at least one
			// element.
			for (IOrgaElement selectedElement : auditTrailSearchDialog.getSelectedOrganizationElements()) {
				auditTrailSearchClientObject.getAllowedOrgaElementIds().add(selectedElement.getID());
			}
			webSession.getCache().addPossibleOrgaSelection(pageResultID, auditTrailSearchClientObject.getAllowedOrgaElementIds());
		}
		/* date settings */
		if (auditTrailSearchDialog.isDateSettingChanges()) {
			AuditTrailSettingsView auditTrailSettings = auditTrailSearchClientObject.getAuditTrailPreferences().getSettings();
			if (auditTrailSearchDialog.getDateFrom() != null) auditTrailSettings.setStartDate(DateHelper.getDateAsString(webSession, auditTrailSearchDialog.getDateFrom(), false));
			if (auditTrailSearchDialog.getDateTo() != null) auditTrailSettings.setEndDate(DateHelper.getDateAsString(webSession, auditTrailSearchDialog.getDateTo(), false));
			auditTrailSettings.setUseStartDate(!auditTrailSearchDialog.isStartRangeOpen());
			auditTrailSettings.setStartRangeOpen(auditTrailSearchDialog.isStartRangeOpen());
			auditTrailSettings.setUseEndDate(!auditTrailSearchDialog.isEndRangeOpen());
			auditTrailSettings.setEndRangeOpen(auditTrailSearchDialog.isEndRangeOpen());
		}
	}

	/**
	 * Fills the category map from the audit trail cache and attaches each cached operation type to
	 * its category. If the session has no audit trail service, nothing is set and the client
	 * object keeps its current category map.
	 */
	public static void initializeCategoriesAndOperations(WebSession webSession, AuditTrailSearchClientObject auditTrailSearchClientObject) throws RPCException {
		AuditTrailService auditTrailService = webSession.getDMSSession().getSednaSession().getAuditTrailService();
		if (auditTrailService != null) {
			AuditTrailCache auditTrailCache = webSession.getAuditTrailCache();
			auditTrailSearchClientObject.setAuditCategoryMap(auditTrailCache.getAllCategoriesWithLocalization());

			Set<Entry<Integer, String>> typesEntries = auditTrailCache.getAllOperationTypes().entrySet();
			Map<Integer, AuditTrailCategory> auditCategoryMap = auditTrailSearchClientObject.getAuditCategoryMap();
			for (Entry<Integer, String> entry : typesEntries) {
				try {
					// Every operation type is looked up by number; a service exception is logged
					// and that operation is skipped, so the loop goes on with the rest.
					OperationType operationType = auditTrailService.findOperationTypeByNr(entry.getKey());
					// EXTRACT CATEGORY NUMBER FROM CATEGORY-ID
					String catIdString = operationType.getAuditCategoryId().split("00000014-0016-9000-0000-00000000")[1];
					// The category number is the numeric text left after splitting the category ID
					// on the fixed prefix. Operations whose category is not in the map are not
					// added.
					int categoryNr = Integer.parseInt(catIdString);
					if (auditCategoryMap.containsKey(categoryNr)) {
						AuditTrailOperation auditTrailOperation = new AuditTrailOperation();
						auditTrailOperation.setOperationNr(operationType.getOperationTypeNr());
						auditTrailOperation.setLocalizedName(entry.getValue());
						auditCategoryMap.get(categoryNr).getOperations().add(auditTrailOperation);
					}
				} catch (AuditTrailServiceException e) {
					LOG.error("", e);
				}
			}
			// sort operations for each category
			for (AuditTrailCategory auditTrailCategory : auditCategoryMap.values()) {
				// Sorting runs after all operations are added so that each category's list ends up
				// ordered by localized name.
				sortAuditTrailOperations(webSession, auditTrailCategory.getOperations());
			}

			if (LOG.isDebugEnabled()) logAuditCategories(auditCategoryMap);
		}
	}

	/**
	 * Puts the ID and display name of each session database for which the security manager grants
	 * right flag 256 into the database map.
	 */
	public static void initializeDatabases(WebSession webSession, AuditTrailSearchClientObject auditTrailSearchClientObject) {
		IDatabase[] databases = webSession.getDMSSession().getSession().getDatabases();
		ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
		ISession session = webSession.getDMSSession().getSession();
		for (IDatabase database : databases) {
			if (securityManager.hasRight(session, database, 256L)) {
				auditTrailSearchClientObject.getDatabaseMap().put(database.getDatabaseID(), database.getDisplayName());
			}
		}
	}

	/**
	 * Sets the defaults: start date one year before now and in use, end date today but not in use
	 * and left open, and the max hits from the global properties.
	 */
	public static void initializeSettings(WebSession webSession, AuditTrailSearchClientObject auditTrailSearchClientObject) {
		AuditTrailSettingsView auditTrailSettings = auditTrailSearchClientObject.getAuditTrailPreferences().getSettings();
		auditTrailSettings.setStartDate(getInitialStartDate(webSession));
		auditTrailSettings.setEndDate(getInitialEndDate(webSession));
		auditTrailSettings.setStartRangeOpen(false);
		auditTrailSettings.setUseStartDate(true);
		auditTrailSettings.setEndRangeOpen(true);
		auditTrailSettings.setUseEndDate(false);
		auditTrailSettings.setUserMaxHits(getInitialUserMaxHits(webSession));
	}

	public static void setAuditTrailSearchInformation(WebSession webSession, String pageResultID,
			AuditTrailSearchClientObject auditTrailSearchClientObject) {
		// Stores the client object together with its own preferences in the tab cache entry for
		// this page.
		setAuditTrailSearchInformation(webSession, pageResultID, auditTrailSearchClientObject, auditTrailSearchClientObject.getAuditTrailPreferences());
	}

	public static void setInitialAuditTrailSearchInformationForPreferences(WebSession webSession, String pageResultID,
			AuditTrailPreferences auditTrailPreferencesClientObject) {
		// Passes a null client object so that only the preferences are stored and any client
		// object already cached for this page is kept.
		setAuditTrailSearchInformation(webSession, pageResultID, null, auditTrailPreferencesClientObject);
	}

	public static void sortAuditTrailOperations(final WebSession webSession, final List<AuditTrailOperation> operations) {
		// Sorts the given list in place with the session-aware comparison of localized names.
		Collections.sort(operations, (AuditTrailOperation o1, AuditTrailOperation o2) -> SortingHelper.compare(webSession, o1.getLocalizedName(), o2.getLocalizedName()));
	}

	private static String getInitialEndDate(WebSession webSession) {
		return DateHelper.getDateAsString(webSession, Calendar.getInstance().getTime(), Boolean.FALSE);
	}

	private static String getInitialStartDate(WebSession webSession) {
		// DEFAULT_ONE_YEAR
		Calendar yearBefore = Calendar.getInstance();
		yearBefore.add(Calendar.YEAR, -1);
		return DateHelper.getDateAsString(webSession, yearBefore.getTime(), Boolean.FALSE);
	}

	private static int getInitialUserMaxHits(WebSession webSession) {
		String globalProperty = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("auditTrailMaxResults");
		// Returns 0 when the auditTrailMaxResults property is missing or empty; a value that is
		// not numeric makes Integer.valueOf throw NumberFormatException.
		return (globalProperty != null && !globalProperty.isEmpty()) ? Integer.valueOf(globalProperty) : 0;
	}

	private static void logAuditCategories(Map<Integer, AuditTrailCategory> auditCategories) {
		// All categories and their operations are gathered into one debug message, with categories
		// that allow database selection marked [DB].
		StringBuilder sb = new StringBuilder(128);
		sb.append("\nAuditTrailSearchInformation:\n");
		for (Entry<Integer, AuditTrailCategory> v : auditCategories.entrySet()) {
			AuditTrailCategory category = v.getValue();
			String isDatabase = category.isDatabaseSelection() ? "[DB]" : "";
			sb.append("category: [").append(category.getCategoryNr()).append("] ").append(category.getLocalizedName()).append(" ").append(isDatabase).append("\n");
			for (AuditTrailOperation op : category.getOperations()) {
				sb.append("--- operation: [").append(op.getOperationNr()).append("] ").append(op.getLocalizedName()).append("\n");
			}
		}
		LOG.debug(sb.toString());
	}

	/**
	 * Returns null when the session is null, when there is no entry for the page, or when the
	 * entry is another kind of tab cache object.
	 */
	public static AuditTrailSearchTabCacheObject getCachedAuditTrailSearchInformation(WebSession webSession,
			String pageResultID) {
		AuditTrailSearchTabCacheObject auditTrailSearchTabCacheObject = null;
		if (webSession != null) {
			TabCacheObject tabCacheObject = webSession.getCache().getTabCache().get(pageResultID);
			if (tabCacheObject instanceof AuditTrailSearchTabCacheObject) {
				auditTrailSearchTabCacheObject = (AuditTrailSearchTabCacheObject) tabCacheObject;
			}
		}
		return auditTrailSearchTabCacheObject;
	}

	private static void setAuditTrailSearchInformation(WebSession webSession, String pageResultID,
			AuditTrailSearchClientObject auditTrailSearchClientObject, AuditTrailPreferences auditTrailPreferences) {
		if (webSession != null) {
			Map<String, TabCacheObject> tabCache = webSession.getCache().getTabCache();
			AuditTrailSearchTabCacheObject auditTrailSearchTabCacheObject = null;
			// An existing entry for the page is cast without a type check, so a different
			// TabCacheObject under the same ID would throw ClassCastException; otherwise a new
			// entry is created and stored first.
			if (tabCache.containsKey(pageResultID)) {
				auditTrailSearchTabCacheObject = (AuditTrailSearchTabCacheObject) tabCache.get(pageResultID);
			} else {
				auditTrailSearchTabCacheObject = new AuditTrailSearchTabCacheObject();
				tabCache.put(pageResultID, auditTrailSearchTabCacheObject);
			}
			// Null arguments leave the matching field of the cache entry unchanged.
			if (auditTrailSearchClientObject != null) auditTrailSearchTabCacheObject.setAuditTrailSearchClientObject(auditTrailSearchClientObject);
			if (auditTrailPreferences != null) auditTrailSearchTabCacheObject.setPreferences(auditTrailPreferences);
		}
	}

}
