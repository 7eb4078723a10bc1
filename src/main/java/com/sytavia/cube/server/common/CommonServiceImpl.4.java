package com.sytavia.cube.server.common;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.IFilterRule;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientNotificationPanelDisplayOptions;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.database.CubeDatabase;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.FilterRuleTypeRights;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.moderngrid.FilterValuesObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.FilterRuleDialogView;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.apache.log4j.Logger;

/**
 * The GWT RPC servlet for shared client services: databases, display texts, organization elements,
 * favorites, filter rules and grid filter values. Each method resolves the web session first and
 * passes runtime failures to ExceptionHandler.
 */
public class CommonServiceImpl extends RemoteServiceServlet
		implements CommonService, ICubeService {

	private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

	@Override
	public List<CubeDatabase> getDatabases(String sessionId)
			throws RPCException {
		WebSession session = getWebSession(sessionId);
		List<CubeDatabase> databases = new Vector<CubeDatabase>();
		long startTime = System.currentTimeMillis();
		try {
			LOG.debug("Fetching databases for Doxis begins .... ");
			IDatabase[] dbs = session.getDMSSession().getSession()
					.getDatabases();
			// A null database array gives an empty list.
			if (dbs != null) {
				for (int i = 0; i < dbs.length; i++) {
					IDatabase iDatabase = dbs[i];
					CubeDatabase cubeDatabase = new CubeDatabase();
					cubeDatabase.setId(iDatabase.getDatabaseID());
					cubeDatabase.setName(iDatabase.getDatabaseName());
					cubeDatabase.setDisplayName(iDatabase.getDisplayName());
					cubeDatabase.setFullyQualifiedName(
							iDatabase.getFullyQualifiedName());
					databases.add(cubeDatabase);

				}
			}
			long endTime = System.currentTimeMillis();
			LOG.debug("Fetching databases for Doxis ends... total time=["
					+ (endTime - startTime) + "]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return databases;
	}

	@Override
	public Map<String, String> getDisplayText(List<SmartGridElement> elements,
			String dbId, String sessionId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			Map<String, String> displayTexts = new HashMap<String, String>();
			for (SmartGridElement element : elements) {
				String objId = element.getInformationObjectId();
				IInformationObject informationObject = BluelineHelper
						.getInformationObject(session, dbId, objId,
								element.getInformationObjectType());
				// Entries are keyed by object id, so duplicate elements keep the last display
				// text.
				displayTexts.put(objId, DisplayNameHelper.getDisplayName(session,
						informationObject));
			}
			return displayTexts;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// Reached only if the exception handler returns without throwing.
		return null;
	}

	@Override
	public DocumentViewingSettingsData getDocumentViewingSettingsData(
			String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			DocumentViewingSettingsData standardDocumentViewingSettings = webSession
					.getUserPreferences()
					.getDocumentViewingSettingsData();
			return standardDocumentViewingSettings;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// Reached only if the exception handler returns without throwing.
		return null;
	}

	@Override
	public DoxisOrga getDoxisOrganizationElements(String sessionId)
			throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DoxisOrga doxisOrga = new DoxisOrga();
		long startTime = System.currentTimeMillis();
		try {
			LOG.debug("Fetching OrgaElements for Doxis begins .... ");
			OrganizationCache orgaCache = webSession.getOrganizationCache();

			doxisOrga.setGroups(orgaCache.getGroups());
			doxisOrga.setUnits(orgaCache.getUnits());
			doxisOrga.setUsers(orgaCache.getUsers());
			doxisOrga.setRoles(orgaCache.getRoles());
			doxisOrga.setGenerics(orgaCache.getGenerics());

			// CSB workbasket organization elements are added only when the server info exists and
			// reports version 03 or higher. The null checks keep servers without that info from
			// failing here.
			if (webSession.getDoxisServer() != null && webSession
					.getDoxisServer().getCubeSednaServerInfo() != null
					&& webSession.getDoxisServer().getCubeSednaServerInfo()
							.isVersion03OrHigher()) {
				doxisOrga.setCsbWBOrgaElements(
						orgaCache.getCSBWorkbasketAssociatedOrgaElements());
			}
			long endTime = System.currentTimeMillis();
			LOG.debug("Fetching OrgaElements for Doxis ends... total time=["
					+ (endTime - startTime) + "]ms");
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return doxisOrga;
	}

	@Override
	public RPCException getException(String sessionId, String exid)
			throws RPCException {
		// This method resolves the session from the current thread's request together with the id,
		// unlike the other methods.
		WebSession session = WebSession.getWebSession(getThreadLocalRequest(),
				sessionId);
		try {
			// Without an exception cache, null is returned.
			if (session.getCache().getExceptionCache() == null) {
				return null;
			}
			return session.getCache().getExceptionCache().removeException(exid);
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// Reached only if the exception handler returns without throwing.
		return null;
	}

	@Override
	public CrossVector<String> getFavoriteSuggestionNameForInformationObject(
			String sessionId, String databaseId, String informationObjectId,
			int favoriteType) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		String favoriteDisplayName = "";
		String favoriteComment = "";
		CrossVector<String> vReturn = new CrossVector<String>();
		try {
			String strDocId = informationObjectId;
			if (strDocId != null) {
				// document-like favorite types
				if (favoriteType == 1
						|| favoriteType == 2
						|| favoriteType == 3
						|| favoriteType == 12) {
					IDocument document = null;
					// For type 12 the id may carry several ';'-separated parts, and only the first
					// is used, so "A;B" looks up "A".
					if (favoriteType == 12) {
						// the id may carry further parts separated by ';'
						String[] ids = strDocId.split(";");
						strDocId = ids[0];
					}
					document = BluelineHelper.getDocument(webSession, databaseId,
							strDocId);
					// The suggestion kind is 1, or 4 when the document is a folder. Work items use
					// 6 and tasks use 10.
					int favKind = 1;
					if (BluelineHelper.isFolder(document)) {
						favKind = 4;
					}

					if (document != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, document);
					}
					// A generated suggestion name is used when the object is missing or has no
					// display name.
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName(
										"", favKind);
					}
				} else if (favoriteType == 4) {
					IWFWorkItem workItem = webSession.getWorkflowSession()
							.getWorkflowSession().getWorkItem(strDocId);
					if (workItem != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, workItem);
					}
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName("",
										6);
					}

				} else if (favoriteType == 30) {
					ITask task = BluelineHelper.getTask(webSession, databaseId,
							strDocId);
					if (task != null) {
						favoriteDisplayName = DisplayNameHelper
								.getDisplayName(webSession, task);
					}
					if (favoriteDisplayName == null
							|| favoriteDisplayName.length() == 0) {
						favoriteDisplayName = webSession.getCache()
								.getUserFavorites().generateSuggestionName("",
										10);
					}

				} else {
					// For all other types the first entry is the name and the optional second
					// entry is the comment.
					CrossVector<String> displayInfoForMaskObject = FavoriteHelper
							.buildContentNameForMaskObject(webSession, strDocId,
									favoriteType);
					if (displayInfoForMaskObject != null
							&& !displayInfoForMaskObject.isEmpty()) {
						favoriteDisplayName = displayInfoForMaskObject.get(0);
						if (displayInfoForMaskObject.size() > 1) {
							favoriteComment = displayInfoForMaskObject.get(1);
						}
					}
				}
				// Long names are cut to the first 100 characters, so a 150-character name keeps
				// characters 0 to 99.
				if (favoriteDisplayName != null && !""
						.equals(favoriteDisplayName)
						&& favoriteDisplayName.length() > 100) {
					favoriteDisplayName = favoriteDisplayName.substring(0, 100);
				}
				// The result always has two entries: the name first, then the comment, which is ""
				// when there is none.
				vReturn.add(favoriteDisplayName);
				if (null != favoriteComment && !"".equals(favoriteComment)) {
					vReturn.add(favoriteComment);
				} else {
					vReturn.add("");
				}
			} else {
				vReturn.add(favoriteDisplayName);
				vReturn.add(favoriteComment);
			}
		} catch (RuntimeException | BpmLineException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return vReturn;
	}

	@Override
	public ClientFavorite getFavoriteSuggestionNameForResultList(
			int favoriteType, String recid, String sessionId)
			throws RPCException {
		ClientFavorite clientFavorite = null;
		WebSession webSession = getWebSession(sessionId);
		String favoriteDisplayName = "";

		try {
			// Only types 6 and 7 build a favorite. Any other type returns null.
			if (favoriteType == 6) {
				favoriteDisplayName = webSession.getCache().getUserFavorites()
						.generateSuggestionName("", 2);
				clientFavorite = FavoriteHelper.createDMSClientFavorite(
						webSession, favoriteDisplayName, recid,
						"1", null);
			} else if (favoriteType == 7) {
				favoriteDisplayName = webSession.getCache().getUserFavorites()
						.generateSuggestionName("", 3);
				clientFavorite = FavoriteHelper.createWorkflowFavorite(
						webSession, favoriteDisplayName, recid, false);
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return clientFavorite;
	}

	@Override
	public ClientFilterRuleDialogView getFilterRuleDialogView(
			ClientFilterRule clientFilterRule, boolean canEditDescriptors, String databaseId, String informationObjectId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		ISession session = webSession.getDMSSession().getSession();
		ClientFilterRuleDialogView clientFilterRuleDialogView = new ClientFilterRuleDialogView();
		try {
			IFilterRuleType filterRuleType = session.getFilterRuleService().getFilterRuleType(clientFilterRule.getFilterRuleTypeId());
			// An unknown filter rule type id yields an empty view, and no rule is created or
			// changed.
			if (filterRuleType == null) {
				return clientFilterRuleDialogView;
			}

			IFilterRule ruleInDMS;
			if (FilterRuleHelper.isCreateNewFilterRule(clientFilterRule)) {
				ruleInDMS = FilterRuleHelper.createNewFilterRuleWithClientValue(webSession, session, filterRuleType, clientFilterRule);
			} else {
				ruleInDMS = FilterRuleHelper.changeExistingFilterRuleWithClientValue(webSession, session, filterRuleType, clientFilterRule);
			}

			IInformationObject informationObject = FilterRuleHelper.findInformationObject(databaseId, informationObjectId, webSession);
			IBasicAction evitaAction = null;
			// Without an information object, the rule has still been created or changed above, but
			// the view goes back without rule data.
			if (informationObject != null) {
				FilterRuleDialogView filterRuleDialogView = new FilterRuleDialogView();
				boolean modifyReadState = FilterRuleHelper.canChangeReadAccessRuleUsage(informationObject.getObjectClassBase(), ruleInDMS);
				filterRuleDialogView.setModifyReadState(modifyReadState);
				boolean modifyWriteState = FilterRuleHelper.canChangeWriteAccessRuleUsage(informationObject.getObjectClassBase(), ruleInDMS);
				filterRuleDialogView.setModifyWriteState(modifyWriteState);
				// Search usage may be changed whenever read or write usage may be changed.
				boolean modifySearchState = modifyReadState || modifyWriteState;
				filterRuleDialogView.setModifySearchState(modifySearchState);
				filterRuleDialogView.setCanEditDesciptors(canEditDescriptors);
				filterRuleDialogView.getUrlParameters().putAll(webSession.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());
				// These entries are put after the putAll above, so server, system and id replace
				// any same-named URL setting.
				filterRuleDialogView.getUrlParameters().put("server", webSession.getServerNameOrInstallationId());
				filterRuleDialogView.getUrlParameters().put("system", webSession.getSystemNameOrId());
				filterRuleDialogView.getUrlParameters().put("id", informationObject.getID());
				// Tasks are opened with the showtask action and every other object with
				// showdocument.
				if (informationObject instanceof ITask) {
					filterRuleDialogView.getUrlParameters().put("action", "showtask");
				} else {
					filterRuleDialogView.getUrlParameters().put("action", "showdocument");
				}
				String objectSubject = getSharingSubject(webSession, informationObject);
				filterRuleDialogView.setSubject(objectSubject);
				filterRuleDialogView.setFilterRule(ruleInDMS);

				// Global scripting is optional. Without it, evitaAction stays null.
				if (webSession.getGlobalScripting() != null) {
					evitaAction = webSession.getGlobalScripting().onFilterRuleDialogInitialize(informationObject, filterRuleDialogView);
				}

				// The client view is copied from the script-adjusted dialog view, so any changes
				// the initialize script makes to flags, subject or URL parameters reach the
				// client. When the script stops further action, this copy is skipped and the view
				// keeps no filter rule data.
				if (!ScriptingHelper.isStopFurtherAction(evitaAction)) {
					ClientFilterRule clientRule = FilterRuleHelper.getClientFilterRule(webSession, ruleInDMS);
					clientFilterRuleDialogView.setFilterRule(clientRule);
					clientFilterRuleDialogView.setCanAddOrganizationalElements(filterRuleDialogView.canAddOrganizationalElements());
					clientFilterRuleDialogView.setCanDeleteOrganizationalElements(filterRuleDialogView.canDeleteOrganizationalElements());
					clientFilterRuleDialogView.setCanEditDesciptors(filterRuleDialogView.canEditDesciptors());
					clientFilterRuleDialogView.setDefaultNotificationOption(FilterRuleHelper.getClientNotificationOption(filterRuleDialogView.getDefaultNotificationOption()));
					clientFilterRuleDialogView.setModifyReadState(filterRuleDialogView.canModifyReadState());
					clientFilterRuleDialogView.setModifySearchState(filterRuleDialogView.canModifySearchState());
					clientFilterRuleDialogView.setModifyWriteState(filterRuleDialogView.canModifyWriteState());
					clientFilterRuleDialogView.setShowCopyToClipboardButton(filterRuleDialogView.showCopyToClipboardButton());
					clientFilterRuleDialogView.setNotificationPanelDisplayOption(ClientNotificationPanelDisplayOptions.valueOf(filterRuleDialogView.getNotificationPanelDisplay().getValue()));

					clientFilterRuleDialogView.setSubject(filterRuleDialogView.getSubject());

					clientFilterRuleDialogView.getUrlParameters().putAll(filterRuleDialogView.getUrlParameters());

					List clientPossibleElements = FilterRuleHelper
						.getClientPossibleOrgaElementIds(filterRuleDialogView.getPossibleOrgaElements());
					// The possible organization elements are cached under the information object
					// id before they go to the client, so a later request for the same object can
					// look them up.
					webSession.getCache().addPossibleOrgaSelection(informationObjectId, clientPossibleElements);
					clientFilterRuleDialogView.getPossibleOrgaElementIds().addAll(clientPossibleElements);
				}
				// The scripting action is attached even when it stopped further processing, so the
				// client still receives the script's action.
				if (evitaAction != null) {
					ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
					scriptingActionObject.setScriptingActionView(CubeHelper
						.getScriptingActionView(webSession, null, webSession.getGlobalScripting(), evitaAction, null));
					clientFilterRuleDialogView.setScriptingAction(scriptingActionObject);
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}

		return clientFilterRuleDialogView;
	}

	@Override
	public FilterRuleTypeRights getFilterRuleTypeRights(String filterRuleTypeId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		FilterRuleTypeRights rights = new FilterRuleTypeRights();
		try {
			ISession session = webSession.getDMSSession().getSession();
			ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();

			IFilterRuleType filterRuleType = session.getFilterRuleService().getFilterRuleType(filterRuleTypeId);
			// An unknown rule type id returns rights with no values filled in.
			if (filterRuleType != null) {
				FilterRuleHelper.fillFilterRuleTypeRights(rights, session, securityManager, filterRuleType);
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return rights;
	}

	@Override
	public List<ClientFilterRuleType> getFilterRuleTypes(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		List<ClientFilterRuleType> filterRuleTypes = new ArrayList<ClientFilterRuleType>();
		try {
			ISession session = webSession.getDMSSession().getSession();
			IFilterRuleType[] doxisFilterRuleTypes = session.getFilterRuleService().getFilterRuleTypes();

			ISecurityManager securityManager = webSession.getDMSSession().getDocumentServer().getSecurityManager();
			for (IFilterRuleType doxisFilterRuleType : doxisFilterRuleTypes) {
				ClientFilterRuleType clientFilterRuleType = new ClientFilterRuleType();
				clientFilterRuleType.setName(doxisFilterRuleType.getName());
				clientFilterRuleType.setId(doxisFilterRuleType.getID());
				for (IDescriptor descriptor : doxisFilterRuleType.getDescriptors()) {
					clientFilterRuleType.getDescriptors().put(descriptor.getId(), descriptor.getDisplayString(session));
				}

				for (IDatabase database : doxisFilterRuleType.getApplyingDatabases()) {
					clientFilterRuleType.getDatabaseNames().add(database.getDisplayName());
				}

				// Database names are sorted per rule type with the session's sorting rules.
				SortingHelper.sort(clientFilterRuleType.getDatabaseNames(), webSession);
				// Each rule type's rules are loaded through a separate call with the same session
				// id.
				clientFilterRuleType.setFilterRules(getFilterRulesByRuleTypeId(doxisFilterRuleType.getID(), sessionId));
				FilterRuleHelper.fillFilterRuleTypeRights(clientFilterRuleType.getRights(), session, securityManager, doxisFilterRuleType);

				filterRuleTypes.add(clientFilterRuleType);
			}
			// Rule types are sorted by name after all are built, using the same session-aware
			// comparison.
			Collections.sort(filterRuleTypes, (ClientFilterRuleType first, ClientFilterRuleType second) -> {
				return SortingHelper.compare(webSession, first.getName(), second.getName());
			});
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filterRuleTypes;
	}

	@Override
	public FilterValuesObject getFilterValues(int columnIndex, String key, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		FilterValuesObject filterValuesObject = new FilterValuesObject();
		try {
			TabCacheObject tco = webSession.getCache().getTabCache(key);
			// A missing tab cache entry returns an empty FilterValuesObject.
			if (tco != null) {
				filterValuesObject = tco.getTable().getFilterColumnValues(columnIndex);
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filterValuesObject;
	}
}
