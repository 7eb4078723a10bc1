/*
 * Serves the client's connector RPC calls for breadcrumbs, namespaces, quick-search proposals,
 * linking information objects, security objects and audit-trail preferences. The static helpers
 * find the WebSession from an id and the HTTP request, take its DMS session's SEDNA session, and
 * hand out its sub-services, returning null when any link is missing. Each RPC method first looks
 * up and validates the WebSession from the thread-local request, then runs its work inside a catch
 * that logs the failure and passes it to ExceptionHandler. The two proposal methods differ: they
 * put failures into the returned ProposalList. The breadcrumb methods share getBreadObject, which
 * records each level's displayed value and main descriptor id in the BreadCrumbParameters so that
 * getNextBreadCrumb can find the following level.
 */
package com.sytavia.cube.server.sedna;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IDescriptorBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDefinition;
import com.sytavia.blueline.metaDataComponents.IQuickSearchShortcutDefinition;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbSearchParameters;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.controls.proposals.SearchParameters;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.client.dms.breadcrumb.BreadObject;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientShortCutDefinition;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.security.TaskSecurityObject;
import com.sytavia.cube.client.sedna.SednaConnectorService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.directory.DirectoryNodeRightHelper;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.sedna.breadcrumb.BreadCrumbHelper;
import com.sytavia.cube.server.sedna.breadcrumb.SuggestionGenerator;
import com.sytavia.cube.server.sedna.proposals.ProposalGenerator;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.TaskSecurityHelper;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.search.Query;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.sedna.client.SEDNASession;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.documentservice.DocumentService;
import com.sytavia.sedna.client.metadataservice.ApplicationMetadataService;
import com.sytavia.sedna.client.model.Namespace;
import com.sytavia.sedna.client.relationshipservice.RelationshipService;
import com.sytavia.sedna.client.searchservice.SearchService;
import com.sytavia.sedna.client.securityservice.SecurityManagementService;
import com.sytavia.sedna.client.securityservice.SecurityService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Implementation of SednaConnectorService
 * @see SednaConnectorService
 */
public class SednaConnectorServiceImpl extends RemoteServiceServlet implements SednaConnectorService {

	/**
	 * Log message shared by the catch blocks of the RPC methods.
	 */
	private static final String EXCEPTION_CREATED_IN_SERVICE = "Exception created in service";
	private static final Logger LOG = Logger.getLogger(SednaConnectorServiceImpl.class);
	/**
	 * Prefix for log lines, followed by the document id that could not be resolved.
	 */
	private static final String NO_DOCUMENT_FOUND_FOR_DOCID = "No document found for docid:";
	private static final long serialVersionUID = 368554175764075255L;

	/**
	 * Get document service from session
	 * @param id WebSession id
	 * @param request HttpServletRequest
	 * @return Document service
	 * @see DocumentService
	 */
	public static DocumentService getDocumentService(String id, HttpServletRequest request) throws RPCException {
		// Stays null when the WebSession, its DMS session or its SEDNA session is missing, so
		// callers must check for null.
		DocumentService serv = null;
		SEDNASession session = getSednaSession(id, request);
		if (session != null) {
			serv = session.getDocumentService();
		}
		return serv;
	}

	/**
	 * Get relationship service from session
	 * @param session WebSession Object
	 * @return RelationshipService
	 * @see RelationshipService
	 */
	public static RelationshipService getRelationShipService(WebSession session) throws RPCException {
		RelationshipService serv = null;
		SEDNASession sednaSession = getSednaSession(session);
		if (sednaSession != null) {
			serv = sednaSession.getRelationshipService();
		}
		return serv;
	}

	/**
	 * Get search service from session
	 * @param id WebSession id
	 * @param request HttpServletRequest
	 * @return Search service
	 * @see SearchService
	 */
	public static SearchService getSearchService(String id, HttpServletRequest request) throws RPCException {
		SearchService serv = null;
		SEDNASession session = getSednaSession(id, request);
		if (session != null) {
			serv = session.getSearchService();
		}
		return serv;
	}

	/**
	 * Get search service from session
	 * @param session WebSession Object
	 * @return SearchService
	 * @see SearchService
	 */
	public static SearchService getSearchService(WebSession session) throws RPCException {
		SearchService serv = null;
		SEDNASession sednaSession = getSednaSession(session);
		if (sednaSession != null) {
			serv = sednaSession.getSearchService();
		}
		return serv;
	}

	/**
	 * Get security management service from session
	 * @param session WebSession Object
	 * @return SecurityManagementService
	 * @see SecurityManagementService
	 */
	public static SecurityManagementService getSecurityManagementService(WebSession session) throws RPCException {
		SecurityManagementService serv = null;
		SEDNASession sednaSession = getSednaSession(session);
		if (sednaSession != null) {
			serv = sednaSession.getSecurityManagementService();
		}
		return serv;
	}
	
	/**
	 * Get security service from session
	 * @param session WebSession Object
	 * @return SecurityService
	 * @see SecurityService
	 */
	public static SecurityService getSecurityService(WebSession session) throws RPCException {
		SecurityService serv = null;
		SEDNASession sednaSession = getSednaSession(session);
		if (sednaSession != null) {
			serv = sednaSession.getSecurityService();
		}
		return serv;
	}

	/**
	 * Get SednaSession from session
	 * @param id WebSession id
	 * @param request HttpServletRequest
	 * @return SEDNASession
	 * @see SEDNASession
	 */
	public static SEDNASession getSednaSession(String id, HttpServletRequest request) throws RPCException {
		// Resolves the WebSession from the current request and its id, then uses the same
		// null-tolerant path as the WebSession overload.
		return getSednaSession(WebSession.getWebSession(request, id));
	}

	/**
	 * get SednaSession from WebSession
	 * @param session WebSession
	 * @return SEDNASession
	 * @see SEDNASession
	 */
	public static SEDNASession getSednaSession(WebSession session) throws RPCException {
		SEDNASession sednaSession = null;
		// Both the WebSession and its DMS session must be present. Otherwise null is returned, and
		// no exception is raised here.
		if ((session != null) && (session.getDMSSession() != null)) {
			sednaSession = session.getDMSSession().getSednaSession();
		}
		return sednaSession;
	}

	/**
	 * Unlike the static getters above, this is an instance method, but it follows the same
	 * null-returning pattern.
	 */
	public ApplicationMetadataService getApplicationMetadataService(String sessionId, HttpServletRequest request)
			throws RPCException {
		ApplicationMetadataService serv = null;
		SEDNASession session = getSednaSession(sessionId, request);
		if (session != null) {
			serv = session.getApplicationMetadataService();
		}
		return serv;
	}

	@Override
	/**
	 * @see SednaConnectorService#getBreadCrumbInitStateForDocId(String, String, String, String)
	
	 */
	public BreadObject[] getBreadCrumbInitStateForDocId(String docId, String webSessionID, String databaseId, String tabSessionName) throws RPCException {
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		// The validity check runs outside the try, so a failure here reaches the caller directly
		// rather than through the logging catch below.
		WebSession.checkWebSessionValidity(session, false);
		try {

			IDocument doc = null;
			// Lookup order: the documents-overview tab cache for this tab first, then the viewer
			// tab's cached document, and only then a database load. When an overview tab exists
			// but does not hold docId, the result is null and no database load is tried.
			DocumentsOverviewTabCacheObject tab = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSessionName, session);
			if (tab == null) {
				DocumentViewerTabCacheObject docTab = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabSessionName, session);
				if ((docTab != null) && (docTab.getDocument() != null)) {
					doc = docTab.getDocument();
				} else {
					doc = BluelineHelper.getDocument(session, databaseId, docId);
				}

			} else {
				doc = tab.getDocument(docId);
			}

			if (doc == null) {
				LOG.debug(NO_DOCUMENT_FOUND_FOR_DOCID + docId);
				return null;
			}

			// Only the first database breadcrumb definition is used to build the trail.
			IDatabaseBreadcrumbDefinition def[] = BreadCrumbHelper.getDataBaseBreadCrumbDefinition(session, doc);
			if ((def != null) && (def.length  > 0)) {
				IDescriptorBreadcrumbDefinition[] defs = def[0].getDescriptorBreadcrumbDefinitions();
				BreadCrumbParameters params = new BreadCrumbParameters();
				params.setDocumentId(docId);
				// descMap is the same map held by params, so each value getBreadObject puts into
				// it becomes part of the parameters returned to the client through the levels.
				Map<String, String[]> descMap = new HashMap<>();
				params.setDescriptorValues(descMap);
				CrossVector tmp = new CrossVector<>();
				// Passing true makes getBreadObject return null for a level whose descriptor the
				// document lacks, and the loop then stops. For example, with levels A, B and C and
				// a document without B, only A is returned.
				for (IDescriptorBreadcrumbDefinition idescriptorBreadcrumbDefinition : defs) {
					BreadObject obj = this.getBreadObject(session, doc, params, descMap, idescriptorBreadcrumbDefinition, true);
					if (obj == null) {
						break;
					}
					tmp.add(obj);
				}

				// The array is empty when the very first level already has no value descriptor.
				return (BreadObject[]) tmp.toArray(new BreadObject[tmp.size()]);

			}
			// Reached when the document has no database breadcrumb definition.
			return null;

		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
			// If throwRPCException returns instead of throwing, the caller receives null.
			return null;
		}
	}

	@Override
	/**
	 * @see SednaConnectorService#getBreadCrumbSuggestions(String, String, BreadCrumbParameters)
	
	 */
	public SuggestionList getBreadCrumbSuggestions(String idWebSession, String tabSessionName, BreadCrumbParameters parameters) throws RPCException {
		HttpServletRequest request = this.getThreadLocalRequest();
		WebSession session = WebSession.getWebSession(request, idWebSession);
		WebSession.checkWebSessionValidity(session, false);

		try {

			// The generator gets the raw request and ids rather than the resolved session, and
			// works out the suggestions from the parameters itself.
			SuggestionGenerator generator = new SuggestionGenerator(request, idWebSession, tabSessionName, parameters);
			return generator.getSuggestions();

		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
			return null;
		}

	}

	@Override
	/**
	 * @see SednaConnectorService#getNamespaces(String)
	
	 */
	public List<NamespaceObject> getNamespaces(String webSessionID) throws RPCException {
		// No validity check is made here. A missing session or schema service simply yields an
		// empty list.
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		SEDNASession sednaSession = getSednaSession(session);
		List<NamespaceObject> res = new ArrayList<>();
		try {
			if ((sednaSession != null) && (sednaSession.getSchemaService() != null)) {

				Namespace defaultNamespace = sednaSession.getSchemaService().getDefaultNamespace();
				List<Namespace> allNamespaces = sednaSession.getSchemaService().findAllNamespaces();
				for (Namespace namespace : allNamespaces) {
					// Each namespace is flagged as default by comparing its id with the schema
					// service's default namespace.
					NamespaceObject obj = new NamespaceObject(namespace.getId(), namespace.getShortCut(), namespace.getUri(), namespace.isInternal(),
							this.isDefaultNamespace(defaultNamespace, namespace));
					res.add(obj);
				}

			}

		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			// If throwRPCException returns, the list built so far is returned below.
			ExceptionHandler.throwRPCException(session, e);

		}

		return res;
	}

	@Override
	/**
	 * @see SednaConnectorService#getNextBreadCrumb(String, String, BreadCrumbParameters)
	
	 */
	public BreadObject getNextBreadCrumb(String webSessionID, String databaseId, BreadCrumbParameters parameters) throws RPCException {
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		WebSession.checkWebSessionValidity(session, false);
		try {
			// Unlike the init method, the document is always loaded through BluelineHelper and
			// never taken from a tab cache.
			IDocument document = BluelineHelper.getDocument(session, databaseId, parameters.getDocumentId());
			if (document == null) {
				LOG.error(NO_DOCUMENT_FOUND_FOR_DOCID + parameters.getDocumentId());
				return null;
			}

			IDatabaseBreadcrumbDefinition dataBaseBreadCrumbDefinition[] = BreadCrumbHelper.getDataBaseBreadCrumbDefinition(session, document);
			IDatabaseBreadcrumbDefinition dataBaseBreadCrumbDefinition1 = dataBaseBreadCrumbDefinition[0];
			IDescriptorBreadcrumbDefinition[] breadCrumbDefinitions = dataBaseBreadCrumbDefinition1.getDescriptorBreadcrumbDefinitions();
			BreadObject resp = null;

			// Finds the level whose descriptor id equals the main descriptor id that the previous
			// getBreadObject call stored, and builds the level after it. For example, with levels
			// [A, B, C], main id B yields C. Main id C, or an id with no match, yields null.
			for (int i = 0; i < breadCrumbDefinitions.length; i++) {
				if (breadCrumbDefinitions[i].getDescriptorID() != null) {
					if (breadCrumbDefinitions[i].getDescriptorID().equals(parameters.getMainDescriptorId())) {

						if (i + 1 < breadCrumbDefinitions.length) {

							// With false, a level is returned even when the document has no value
							// for it. getBreadObject also sets the next main descriptor id, so
							// repeated calls walk down the trail.
							resp = this.getBreadObject(session, document, parameters, parameters.getDescriptorValues(), breadCrumbDefinitions[i + 1], false);
						}
						break;
					}
				}
			}

			return resp;
		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
			return null;
		}

	}

	@Override
	/**
	 * @see SednaConnectorService#getProposals(String, String, QuickSearchClientDefinition, QuickSearchClientShortCutDefinition, SettingsView)
	
	 */
	public ProposalList getProposals(String searchText, String webSessionID, QuickSearchClientDefinition quickSearch, QuickSearchClientShortCutDefinition shortcut, SettingsView view) throws RPCException {

		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		WebSession.checkWebSessionValidity(session, false);
		ProposalList pl = new ProposalList();
		try {
			ISession s = session.getDMSSession().getSession();
			IDocumentServer documentServer = session.getDMSSession().getDocumentServer();

			// The server-side quick search definition is fetched by the client definition's id,
			// and its shortcuts are then matched by id.
			IQuickSearchDefinition qs = documentServer.getMetaDataConnector(s).getQuickSearchDefinition(quickSearch.getId());
			IQuickSearchShortcutDefinition shortcutDefs[] = qs.getQuickSearchShortcutDefinitions();
			IQuickSearchShortcutDefinition selectedShortCutDef = null;
			String searchClassIDs[];
			int timeLimitInMs;
			Date fromDate, toDate;

			// When the definition has no shortcuts, none of the query work runs and the empty
			// ProposalList is returned.
			if (shortcutDefs != null) {
				for (int i = 0; i < shortcutDefs.length; i++) {
					if (shortcut.getId().equals(shortcutDefs[i].getID())) {
						selectedShortCutDef = shortcutDefs[i];
						break;
					}
				}
				// An unknown shortcut id returns null rather than a list carrying an error.
				if (selectedShortCutDef == null) {
					return null;
				}

				// The shortcut either inherits the quick search's class ids or uses its own.
				if (selectedShortCutDef.isUseDefaultClassIDs()) {
					searchClassIDs = qs.getClassIDs();
				} else {
					searchClassIDs = selectedShortCutDef.getClassIDs();
				}

				IDescriptor descmd = selectedShortCutDef.getDescriptor();
				// A shortcut without a descriptor cannot give proposals, so a localized error
				// naming the shortcut is returned.
				if (descmd == null) {
					String error = session.getLocalization().getLocaleString("ERR_ASSOCIATION_DESCRIPTOR_EMPTY");
					pl.setError(MessageFormat.format(error, selectedShortCutDef.getShortcut()));
					return pl;
				}
				timeLimitInMs = selectedShortCutDef.getTimeLimit();
				if (view != null) {
					// A settings view overrides the shortcut's time limit with its own maximum
					// duration.
					timeLimitInMs = view.getMaximumDuration();
				}
				fromDate = selectedShortCutDef.getQueryFrom();
				toDate = selectedShortCutDef.getQueryTo();
				Query q = new Query();
				q.setQuickSearch(true);
				// Caps the quick-search query at 1000 hits.
				q.setHitLimit(1000);
				q.setDatabaseIds(selectedShortCutDef.getDatabaseIDs());

				// calculate Date for RelativeDate filter.
				// search unit: 0 = inherited from the quick search, 1 = years, 2 = months, 3 = days
				int searchUnitDef = qs.getSearchUnit();
				int searchRangeDef = qs.getSearchRange();
				int searchUnitScDef = selectedShortCutDef.getSearchUnit();
				int searchRangeScDef = selectedShortCutDef.getSearchRange();
				// A shortcut unit of 0 takes the range from the quick search. For example, a quick
				// search set to unit 2 with range 6 and a shortcut with unit 0 searches back six
				// months from toDate.
				if (searchUnitScDef == 0) {
					searchRangeScDef = searchRangeDef;
				}

				if (view != null) {
					// Dates typed in the view are parsed with the user's preferred date pattern. A
					// ParseException is caught below and added to the list's errors.
					String dateForamt = EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences());
					DateFormat format = new SimpleDateFormat(dateForamt);
					fromDate = format.parse(view.getStartDate());
					if (view.isStartRangeOpen()) {
						q.setStartRangeOpen(true);
					}
					toDate = format.parse(view.getEndDate());
					if (view.isEndRangeOpen()) {
						q.setEndRangeOpen(true);
					}
				} else {
					Calendar calendar = Calendar.getInstance();
					// Relative ranges count back from the shortcut's configured end date.
					calendar.setTime(toDate);

					// && binds tighter than ||, so the test is (the shortcut opens the start and
					// sets its own unit) or (the unit is inherited and the quick search opens the
					// start). An open start clears fromDate.
					if (selectedShortCutDef.isStartRangeOpen() && (searchUnitScDef != 0) || ((searchUnitScDef == 0) && (qs.isStartRangeOpen()))) {
						q.setStartRangeOpen(true);
						fromDate = null;
					} else if ((searchUnitScDef == 1) || ((searchUnitScDef == 0) && (searchUnitDef == 1))) {
						calendar.add(Calendar.YEAR, -searchRangeScDef);
						fromDate = calendar.getTime(); // all previous
																			// years
					} else if ((searchUnitScDef == 2) || ((searchUnitScDef == 0) && (searchUnitDef == 2))) {
						calendar.add(Calendar.MONTH, -searchRangeScDef);
						fromDate = calendar.getTime(); // all previous
																			// months
					} else if ((searchUnitScDef == 3) || ((searchUnitScDef == 0) && (searchUnitDef == 3))) {
						calendar.add(Calendar.DAY_OF_YEAR, -searchRangeScDef);
						fromDate = calendar.getTime(); // all previous
																			// days
					}

					// The end side follows the same rule as the start, and an open end clears
					// toDate.
					if (selectedShortCutDef.isEndRangeOpen() && (searchUnitScDef != 0) || ((searchUnitScDef == 0) && (qs.isEndRangeOpen()))) {
						q.setEndRangeOpen(true);
						toDate = null;
					}

				}

				q.setDateFrom(fromDate);
				q.setDateTo(toDate);
				q.setWebSession(session);
				q.setWildCardSearch(selectedShortCutDef.isPartialMatching());
				q.setMaxTime(timeLimitInMs);
				// The minimum length is only enforced under proposal filter 2, below.
				int minSearchCriteria = selectedShortCutDef.getMinimumProposalFilterLength();
				int filterValue = selectedShortCutDef.getProposalFilter();
				q.setQuickSearchOperator(selectedShortCutDef.getOperator());
				String searchString = searchText;

				// proposal filter 2: a search text is mandatory
				if (filterValue == 2) {
					if ((searchString == null) || searchString.isEmpty()) {
						String error = session.getLocalization().getLocaleString("ERR_PROPOSALS_MANDATORY_FIELD_EMPTY");
						pl.setError(MessageFormat.format(error, selectedShortCutDef.getShortcut()));
						return pl;
					} else {
						// Wildcards and hyphens do not count towards the minimum. For example,
						// "ab*-" strips to "ab", length 2, which fails a minimum of 3.
						String strippedSearchString = searchString.replace("*", "").replace("?", "").replace("-", "");
						if (strippedSearchString.length() < minSearchCriteria) {
							String error = session.getLocalization().getLocaleString("ERR_MIN_INPUT_PROPOSALS_MANDATORY");
							pl.setError(MessageFormat.format(error, selectedShortCutDef.getShortcut(), minSearchCriteria));
							return pl;
						}

					}
				}

				// An empty text, or filter value 0, becomes a match-all "*". Under filter 0, the
				// typed text is therefore ignored.
				if ((searchString == null) || searchString.isEmpty() || (filterValue == 0)) {
					searchString = "*";
				}

				ProposalGenerator generator = new ProposalGenerator(fromDate, toDate, timeLimitInMs, selectedShortCutDef.isPartialMatching(), descmd, q, session);
				// The query expression is built from the class ids and the single search string.
				// Fetching the list then runs the query with the dates and time limit given to the
				// constructor.
				generator.prepareAndSetQueryExpression(searchClassIDs, selectedShortCutDef, documentServer, session, q, new String[] {searchString});
				pl = generator.getProposalList();

			} 
		} catch (QueryValidationException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			// Validation failures become field errors on the returned list instead of an
			// exception.
			MaskValidator.mapValidationError(e, pl.getErrors());

		} catch (RuntimeException | EvitaWebException | ParseException e) {
			// Other failures, including date parsing, are wrapped as RPCExceptions and added to
			// the list, so the client always gets a ProposalList back from this path.
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			RPCException generateRPCException = ExceptionHandler.generateRPCException(session, e);
			pl.getErrors().getExceptions().add(generateRPCException);
		}
		return pl;

	}

	@Override
	/**
	 * @see SednaConnectorService#getProposals(String, String, SearchParameters)
	
	 */
	public ProposalList getProposals(String webSessionID, String maskID, SearchParameters params) throws RPCException {
		HttpServletRequest request = this.getThreadLocalRequest();
		WebSession session = WebSession.getWebSession(request, webSessionID);
		WebSession.checkWebSessionValidity(session, false);
		ProposalList pl = null;

		// The mask id resolves to a component that is cast to Mask. It may be null, in which case
		// the generator receives null.
		Mask searchObjectMask = (Mask) session.getMaskById(maskID);
		pl = new ProposalList();
		if (searchObjectMask != null) {
			// The mask needs the current request before the generator uses it.
			searchObjectMask.setHttpRequest(request);
		}
		try {
			ProposalGenerator generator;

			generator = new ProposalGenerator(params, session, searchObjectMask);

			pl = generator.getProposalList();
		} catch (QueryValidationException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			MaskValidator.mapValidationError(e, pl.getErrors());

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			RPCException generateRPCException = ExceptionHandler.generateRPCException(session, e);
			pl.getErrors().getExceptions().add(generateRPCException);
		}
		return pl;
	}
	
	
	@Override
	public void linkInformationObjects(CrossVector<String> toBeLinkDocIDs, String documentID, String webSessionID, String dbid) throws RPCException {
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		WebSession.checkWebSessionValidity(session, false);
		// The buffer is written at debug level in the finally block, so the trace is logged on
		// early returns and failures too.
		StringBuilder toBeLogged = new StringBuilder();
		try {

			toBeLogged.append("\n").append("docID [" + documentID + "]");
			toBeLogged.append("\n").append("The Ids to be linked [" + toBeLinkDocIDs + "]");

			// Nothing is linked when the source id or the target list is null or empty.
			if ((documentID == null) || (documentID.isEmpty()) || (toBeLinkDocIDs == null) || (toBeLinkDocIDs.isEmpty())) {
				toBeLogged.append("\n").append("returning...  not possible");
				return;

			}

			IDocumentServer docServer = session.getDMSSession().getDocumentServer();
			ISession dmsSession = session.getDMSSession().getSession();

			// The source is loaded as an information object from database dbid, with 0 as the last
			// argument.
			IInformationObject informationObject = BluelineHelper.getInformationObject(session, dbid, documentID, 0);

			if (informationObject == null) {
				toBeLogged.append("\n").append("returning...  not possible as information object is null");
				return;
			}

			// Existing outgoing links are reduced to DocumentID unique keys, so they can be
			// compared with the requested ids independently of how each id string is written.
			ILink[] referencedRelationships = docServer.getReferencedRelationships(dmsSession, informationObject, false, true, false);

			List<String> linkable = new ArrayList<>();
			List<String> notLinkabale = new ArrayList<>();
			if (referencedRelationships != null) {
				for (int i = 0; i < referencedRelationships.length; i++) {
					String tgId = referencedRelationships[i].getTargetDocumentId();
					notLinkabale.add(new DocumentID(tgId).getUniqueKey());
				}
			}

			toBeLogged.append("\n").append("The already existing links [" + notLinkabale + "]");

			String selectedIdDocId = informationObject.getDocumentID().getUniqueKey();

			// Each requested id is skipped if it is the source itself or is already linked.
			// Otherwise it is queued.
			for (String id : toBeLinkDocIDs) {
				DocumentID doc = new DocumentID(id);
				String uniqueKey = doc.getUniqueKey();
				if (selectedIdDocId.equals(uniqueKey)) {
					toBeLogged.append("\n").append("Skipping... Cannot reference self [" + id + "]");
				} else if (notLinkabale.contains(uniqueKey)) {
					toBeLogged.append("\n").append("Skipping...The information object ID [" + id + "] is already linked");
				} else {
					linkable.add(id);
					toBeLogged.append("\n").append("The information object ID [" + id + "]  should be linked");
				}
			}

			toBeLogged.append("\n").append("The Ids that would  be linked [" + linkable + "]");
			// Links are created one at a time from the raw requested ids. A failure partway leaves
			// the links made before it in place.
			for (int i = 0; i < linkable.size(); i++) {
				docServer.linkInformationObjects(dmsSession, documentID, linkable.get(i));
			}

		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
		} finally {
			LOG.debug(toBeLogged);
		}
	}

	@Override
	public void refreshSecurityObjectInCache(SecurityObject secuObject, String idWebSession, String idTabSession) throws RPCException {

		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), idWebSession);
		WebSession.checkWebSessionValidity(session, false);

		try {
			// type 6: task security object
			if(secuObject.getType() == 6) {
				if(secuObject instanceof TaskSecurityObject) {
					
					// The task is found in the session by the security object's information object
					// id.
					CubeTaskObject  cubeTask = CubeTaskObject.getTaskSessionObject(session, secuObject.getInformationObjectId());
					if(cubeTask != null) {
						TaskSecurityObject securityObject =  (TaskSecurityObject) secuObject;
						TaskSecurityHelper.saveTaskSecurityObject(session, cubeTask.getTask(), securityObject, false);
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
		}

	}

	

	@Override
	/**
	 * @see SednaConnectorService#search(BreadCrumbParameters, String, String, String)
	
	 */
	public SearchView search(BreadCrumbParameters params, String webSessionID, String tabSessionName, String databaseId) throws RPCException {
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		WebSession.checkWebSessionValidity(session, false);

		try {

			// The parameters are stored for the tab before the document lookup, so they are kept
			// even if the document is missing.
			session.addBreadCrumbParameter(tabSessionName, params);
			IDocument document = BluelineHelper.getDocument(session, databaseId, params.getDocumentId());
			if (document == null) {
				LOG.error(NO_DOCUMENT_FOUND_FOR_DOCID + params.getDocumentId());
				return null;
			}

			IDatabaseBreadcrumbDefinition dataBaseBreadCrumbDefinition[] = BreadCrumbHelper.getDataBaseBreadCrumbDefinition(session, document);
			// As in the other breadcrumb methods, only the first database definition is used.
			IDatabaseBreadcrumbDefinition dataBaseBreadCrumbDefinition1 = dataBaseBreadCrumbDefinition[0];

			// The databaseId doubles as a mask id here. When it names an existing search
			// component, that search's databases and date range are copied into the breadcrumb
			// search parameters.
			Component component = session.getMaskById(databaseId);

			SearchComponent oldSearchComp = null;
			if ((component != null) && (component instanceof SearchComponent)) {
				oldSearchComp = (SearchComponent) component;

			}

			if (oldSearchComp != null) {
				BreadCrumbSearchParameters sarcParams = new BreadCrumbSearchParameters();
				params.setSearchParameters(sarcParams);
				sarcParams.setDatabaseIds(oldSearchComp.getDatabaseIDs());
				sarcParams.setEndRangeOpen(oldSearchComp.isEndRangeOpen());
				sarcParams.setDateTo(oldSearchComp.getDateTo());
				sarcParams.setStartRangeOpen(oldSearchComp.isStartRangeOpen());
				sarcParams.setDateFrom(oldSearchComp.getDateFrom());

			}

			// The result component runs on the breadcrumb definition and parameters instead of a
			// search component. Retention mode follows whether the document is removed. initialize
			// must come after all the setters.
			CubeResultComponent cubeResultComponent = new CubeResultComponent();
			cubeResultComponent.setTabSessionName(tabSessionName);
			cubeResultComponent.setSearchComponent(null);
			cubeResultComponent.setWebSession(session);
			cubeResultComponent.setBreadcrumbDefinition(dataBaseBreadCrumbDefinition1);
			cubeResultComponent.setSearchRetention(document.isRemoved());
			cubeResultComponent.setHttpRequest(this.getThreadLocalRequest());
			cubeResultComponent.setBreadCrumbParameters(params);
			cubeResultComponent.initialize();

			SearchView resp = new SearchView();
			String[] databaseIDs = dataBaseBreadCrumbDefinition1.getDatabaseIDs();
			// Result type and find-similar support are worked out from the databases of the
			// breadcrumb definition, not from the search component.
			resp.setResultType(BluelineHelper.getResultType(session, cubeResultComponent.getResultDlg(), databaseIDs));
			resp.setResultDialogInfo(DMSServiceImpl.createResultDialogInfo(cubeResultComponent.getResultDlg()));
			resp.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(session, databaseIDs));
			LayoutObject layout = null;
			// The grid state may be absent, in which case the result list is recorded with a null
			// layout.
			if (cubeResultComponent.getCubeSmartGridState() != null) {
				layout = cubeResultComponent.getCubeSmartGridState().getLayoutObject();
			}
			// Records the result list for this tab in the most-recently-used list.
			FavoriteHelper.addResultList2MRUList(session, tabSessionName, layout);
			return resp;
		} catch (RuntimeException | EvitaWebException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}

	@Override
	/**
	 * @see SednaConnectorService#searchAuditTrail(String, String, AuditTrailPreferences)
	
	 */
	public void searchAuditTrail(String webSessionID, String tabSessionName, AuditTrailPreferences auditTrailSearch)
			throws RPCException {
		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), webSessionID);
		WebSession.checkWebSessionValidity(session, false);
		try {
			// The false flag is passed to the cache lookup. Preferences are only stored when the
			// tab is cached; no search is run here.
			AuditTrailTabCacheObject tabCacheObject = AuditTrailHelper.getAuditTrailTabFromCache(session, tabSessionName, false);
			if (tabCacheObject != null) {
				tabCacheObject.setPreferences(auditTrailSearch);
			}
		} catch (RuntimeException e) {
			LOG.error("Exception in searchAuditTrail", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}

	@Override
	/**
	 * @see SednaConnectorService#updateSecurityObject(com.sytavia.cube.client.security.SecurityObject, String, String, int)
	 */
	public void updateSecurityObject(SecurityObject secuObject, String sessionID, String informationObjectId, int update)
			throws RPCException {

		WebSession session = WebSession.getWebSession(this.getThreadLocalRequest(), sessionID);
		WebSession.checkWebSessionValidity(session, false);

		try {
			// Only update mode 2 sends task and directory-node objects to their owner-dialog
			// helpers. Any other mode or object type goes to SecurityHelper with the update value
			// unchanged.
			if (update == 2) {

				// type 6: task security object, type 5: directory node security object
				if ((secuObject.getType() == 6) && (secuObject instanceof TaskSecurityObject)) {
					TaskSecurityObject tso = (TaskSecurityObject) secuObject;
					TaskSecurityHelper.saveOwnerDialogChanges(session, informationObjectId, tso, true);
				} else if ((secuObject.getType() == 5) && (secuObject instanceof NodeSecurityObject)) {
					NodeSecurityObject dso = (NodeSecurityObject) secuObject;
					DirectoryNodeRightHelper.saveOwnerDialogChanges(session, dso);
				} else {
					SecurityHelper.updateSecurityObject(secuObject, informationObjectId, session, update);
				}

			} else {
				SecurityHelper.updateSecurityObject(secuObject, informationObjectId, session, update);
			}

		} catch (RuntimeException | EvitaWebException e) {
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(session, e);
		}

	}

	/**
	 * get the BreadObject object
	 * 
	 * @param session
	 *            WebSession Object
	 * @param document
	 *            IDocument Object
	 * @param parameters
	 *            BreadCrumbParameters Object
	 * @param descriptorValues
	 *            {@link Map}<String,&nbsp;String[]>
	 * @param definition
	 *            definitions
	 * @param getValueExist if true, null is returned when the document has no value descriptor for the definition
	 * @return respective object
	 */
	private BreadObject getBreadObject(WebSession session, IDocument document, BreadCrumbParameters parameters, Map<String, String[]> descriptorValues, IDescriptorBreadcrumbDefinition definition, boolean getValueExist) {

		IDocumentServer documentServer = session.getDMSSession().getDocumentServer();
		ISession s = session.getDMSSession().getSession();
		// This side effect sets the main descriptor id that getNextBreadCrumb later matches to
		// find the next level.
		parameters.setMainDescriptorId(definition.getDescriptorID());
		// When the regular descriptor lookup fails, the internal descriptor with the same id is
		// tried.
		IDescriptor iDescriptor = documentServer.getDescriptor(definition.getDescriptorID(), s);
		if (iDescriptor == null) {
			iDescriptor = documentServer.getInternalDescriptor(s, definition.getDescriptorID());

		}
		IValueDescriptor valueDescriptor = document.getDescriptor(iDescriptor);	

		BreadObject obj = new BreadObject();
		obj.setDescID(iDescriptor.getId());
		// The name finally kept is the descriptor's display string when it is non-empty, and
		// otherwise its plain name.
		obj.setDescName(DisplayNameHelper.getDisplayName(session, iDescriptor));
		if ((iDescriptor.getDisplayString(s) != null) && (!"".equals(iDescriptor.getDisplayString(s)))) {
			obj.setDescName(iDescriptor.getDisplayString(s));
		} else {
			obj.setDescName(iDescriptor.getName());
		}
		
		// The client receives no value list for this level.
		obj.setList(null);

		if (valueDescriptor != null) {

			// Only the first value is used. It is converted to display format with the
			// definition's string matrix, and stored both in the shared value map and on the
			// object.
			IValue[] values = valueDescriptor.getValues();

			if (values != null) {
				if (values.length > 0) {
				
					IValue val = values[0];

					if (val != null) {
					
						String value = val.getStringRepresentation();
						String convertToDisplayFormat = DescriptorFormatHelper.convertToDisplayFormat(session, null, iDescriptor.getDescriptorType(), iDescriptor.getType(), value,
								false, BreadCrumbHelper.getStringMatrixForDescriptorBreadcrumbDefinition(session, definition));
						descriptorValues.put(definition.getDescriptorID(), new String[] { convertToDisplayFormat });
						obj.setDescValue(convertToDisplayFormat);
					
					} 
				} 


			}
		}
		// When getValueExist is true, only a missing value descriptor gives null. A descriptor
		// with no values still yields an object without a value.
		if (getValueExist && (valueDescriptor == null)) {
			obj = null;
		}
		
		return obj;
	}

	private boolean isDefaultNamespace(Namespace defaultNamespace, Namespace namespace) {
		// Namespaces count as equal when their ids are equal.
		return defaultNamespace.getId().equals(namespace.getId()) ? true : false;
	}

}
