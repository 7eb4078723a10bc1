package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IServerLicenseInfo;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.aggregation.AggregationClientObject;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsResults;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.AboutDialogInfos;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CrossReferencedListObject;
import com.sytavia.cube.client.main.crossreferencedlist.CrossReferencedList;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsGrid;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.date.CalendarLocale;
import com.sytavia.cubeHelper.client.date.ICalendarLocale;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.favorites.IFavorite;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchHelper;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.documentlists.LinksListGrid;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteScriptingImpl;
import com.sytavia.evITAWeb.framework.favorites.Favorites;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.foldermanager.IServerInfo;
import com.sytavia.wfl.bpmline.BpmLineException;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService
	{

    private final static Logger LOG = Logger.getLogger(CommonServiceImpl.class);

	@Override
	public MyProjectsTransferObject fillCollaborationMyProjectsTransferObject(String viewID, String sessionID) throws RPCException
		{
		WebSession webSession = getWebSession(sessionID);
		MyProjectsTransferObject myProjectsTransferObject = null;
		try
			{
			myProjectsTransferObject = MyProjectsHelper.createMyProjectsTransferObject(webSession, viewID);
			}
		catch (RuntimeException | EvitaWebException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}

		return myProjectsTransferObject;

		}

	@Override
	public AboutDialogInfos getAboutDialogInfos(String sessionId) throws RPCException
		{

		WebSession webSession = getWebSession(sessionId);
		AboutDialogInfos aboutDialogInfo = new AboutDialogInfos();
		try
			{
			aboutDialogInfo.setITAServerVersion(webSession.getDMSSession().getDocumentServer().getServerInfo().getServerVersion());
			aboutDialogInfo.setSedna(BluelineHelper.isSednaServer(webSession.getDMSSession().getDocumentServer()));

			// Workflow and folder versions are only read when their connection worked at login;
			// otherwise those fields stay unset.
			if (webSession.getLoginReturnObject().isWorkflowConnectionOk())
				aboutDialogInfo.setWfServerVersion(webSession.getWorkflowSession().getWorkflowSession().getServerVersion());

			if (webSession.getLoginReturnObject().isFolderConnectionOk())
				{
				IServerInfo oFolderServerInfo = webSession.getRmSession().getFolderConnection().getServerInfo(webSession.getRmSession().getURL());
				if (oFolderServerInfo != null)
					aboutDialogInfo.setRmServerVersion(new StringBuilder().append("V").append(oFolderServerInfo.getMajorVersion()).append(".").append(oFolderServerInfo.getMinorVersion()).append(".").append(oFolderServerInfo.getPatchLevel()).append(".").append(oFolderServerInfo.getBuildNumber()).toString());

				}
			IServerLicenseInfo oServerLicenseInfo = webSession.getServerLicenseInfo();
			if (oServerLicenseInfo != null)
				{
				aboutDialogInfo.getLicenseInfo().setLicenseHolder(oServerLicenseInfo.getLicenseHolder());
				aboutDialogInfo.getLicenseInfo().setLicenseExpiryDate(oServerLicenseInfo.getExpiryDate());
				}

			aboutDialogInfo.setServerNodeName(webSession.getDMSSession().getSession().getConnectedServer());
			}
		catch (RuntimeException | BpmLineException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return aboutDialogInfo;

		}

	@Override
	public AggregationClientObject getAggregationInformation(String sessionId,String tabPageSessionName) throws RPCException
		{
		AggregationClientObject aggregationClientObject = new AggregationClientObject();
		WebSession webSession = getWebSession(sessionId);
		try
			{	
			Grid grid = webSession.getTabFromCache(tabPageSessionName).getTable().getComponent();
			// Only information object grids have a result dialog; for other grids, or when no
			// summary ID is set, an empty aggregation object is returned.
			if (grid instanceof CubeInformationObjectsGrid)
				{
				IResultDlg result = ((CubeInformationObjectsGrid)grid).getResultDlg();
				if (result != null)
					{
					String aggregationSummaryID = result.getAggregationSummaryID();
					if (aggregationSummaryID != null && !aggregationSummaryID.isEmpty())
						{
						IAggregationSummary aggregationSummary = webSession.getDMSSession().getDocumentServer().getDMSAggregationSummary(webSession.getDMSSession().getSession(),
								aggregationSummaryID);
						aggregationClientObject.setAggregationSummaryId(aggregationSummaryID);
						aggregationClientObject.setAggregationSummaryTitle(aggregationSummary.getTitle());
						aggregationClientObject.setAggregationResultListTitle(Intl.getLocaleString(webSession.getLocalization(), "TXT_RESULTLIST"));
						}
					}
				}
			}
		catch (RuntimeException | EvitaWebException e)
			{
			LOG.error("Failure in getAggregationInformation", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return aggregationClientObject;

		}

	@Override
	public AuditTrailSearchClientObject getAuditTrailSearchInformation(String sessionId, String searchId) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);
		AuditTrailSearchClientObject auditTrailSearchClientObject = new AuditTrailSearchClientObject();
		try
			{
			//fill only if we have a sedna server
			if(webSession.getDMSSession().getSednaSession() != null)
				{
				//reads the categories and operations
				AuditTrailSearchHelper.initializeCategoriesAndOperations(webSession, auditTrailSearchClientObject);
				//reads database names
				AuditTrailSearchHelper.initializeDatabases(webSession, auditTrailSearchClientObject);
				//reads the settings
				AuditTrailSearchHelper.initializeSettings(webSession, auditTrailSearchClientObject);
				// executes the scripting
				AuditTrailSearchHelper.executeScripting(webSession, searchId, auditTrailSearchClientObject);
				//gets the saved preferences
				AuditTrailSearchHelper.setInitialAuditTrailSearchInformationForPreferences(webSession, searchId, auditTrailSearchClientObject.getAuditTrailPreferences());
				}
			}
		catch (RuntimeException | EvitaWebException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}
		return auditTrailSearchClientObject;

		}

	@Override
	public ICalendarLocale getCalendarLocale(String sessionID) throws RPCException
		{
		WebSession webSession = getWebSession(sessionID);
		// Default English names
		String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
		String[] weekdays = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
		String[] shortWeekdays = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };
		// Names for the locale of the session
		Locale locale = webSession.getLocalization().getLocale();
		if (locale != null)
			{
			DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);
			String[] shortWeekdaysTmp = dfs.getShortWeekdays();
			String[] weekdaysTmp = dfs.getWeekdays();
			String[] monthsTmp = dfs.getMonths();
			// DateFormatSymbols weekday arrays are indexed by Calendar constants, so index 0 is an
			// empty entry and Sunday comes first; dropping index 0 leaves seven names starting
			// with Sunday, unlike the Monday-first defaults above.
			shortWeekdays = Arrays.copyOfRange(shortWeekdaysTmp, 1, shortWeekdaysTmp.length);
			weekdays = Arrays.copyOfRange(weekdaysTmp, 1, weekdaysTmp.length);
			// getMonths() can return thirteen entries, the last one empty for calendars without a
			// thirteenth month; copying only 0..12 keeps exactly twelve names to match the
			// defaults.
			months = Arrays.copyOfRange(monthsTmp, 0, 12);
			}
		ICalendarLocale calendarLocale = new CalendarLocale(months, weekdays, shortWeekdays);
		return calendarLocale;
		}

	@Override
	public CrossVector<ClientFavorite> getClientFavorites(String sessionId) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);
		CrossVector<ClientFavorite> clientFavorites = new CrossVector<>();
		try
			{
			if (!webSession.isPortal())
				{

				Favorites favorites = webSession.getCache().getUserFavorites();
				Map<String, Object> objectSourceFolders = FavoriteHelper.getInformationObjectsFromDB(webSession, false);
				// Global scripting gets the chance to change the favorites before they are read,
				// so its changes show up in the list below.
				if (webSession.getGlobalScripting() != null)
					webSession.getGlobalScripting().onInitFavorites(new FavoriteScriptingImpl(favorites));

				// Keys are walked in sorted order so the client sees favorites in their stored
				// order, and hidden ones are skipped.
				Iterator<Integer> it = favorites.getSortedKeyNumbers();

				while (it.hasNext())
					{
					int iKey = ((Integer) it.next()).intValue();
					Favorite favorite = favorites.get(iKey);

					if ((favorite != null) && (favorite.isVisible()))
						{
						addToClientFavorite(webSession, clientFavorites, objectSourceFolders, favorite);
						}
					}
				}
			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}

		return clientFavorites;

		}

	private void addToClientFavorite(WebSession webSession, CrossVector<ClientFavorite> clientFavorites, Map<String, Object> objectSourceFolders, IFavorite favorite)
		{
		ClientFavorite clientFavorite = FavoriteHelper.makeClientFavorite((Favorite)favorite, webSession, objectSourceFolders.get(favorite.getID()), true);

		if (clientFavorite != null)
			clientFavorites.add(clientFavorite);
		}

	@Override
	public List<ClientFavorite> getClientFavoritesAutostart(String sessionId) throws RPCException
		{
		List<ClientFavorite> clientFavorites = new LinkedList<>();
		WebSession webSession = getWebSession(sessionId);

		if (webSession.isPortal())
			return clientFavorites;

		try
			{

			Favorites favorites = webSession.getCache().getUserFavorites();
			Map<String, Object> objectSourceFolders = FavoriteHelper.getInformationObjectsFromDB(webSession, false);

			int iCounter = 0;
			int iLimit = UserPreferences.getMaxAutostartLimit(webSession.getEvitaWebSession());

			Iterator<Integer> it = favorites.getSortedKeyNumbers();

			// The loop stops once iLimit favorites have been added. It tests with != rather than
			// <, so a limit of zero or less never matches a counter that starts at 0 and counts
			// up, and every autostart favorite is then returned.
			while (it.hasNext() && iCounter != iLimit)
				{
				int iKey = ((Integer) it.next()).intValue();
				Favorite favorite = favorites.get(iKey);

				if ((favorite != null) && (favorite.isAddToHomePage()))
					{

					ClientFavorite clientFavorite = FavoriteHelper.makeClientFavorite(favorite, webSession, objectSourceFolders.get(favorite.getID()), true);
					// The iCounter check can never be true here because the loop condition already
					// stops at the limit; a null client favorite is skipped without using up one
					// of the limited slots.
					if ((clientFavorite == null) || (iCounter >= iLimit))
						{
						continue;
						}

					iCounter++;
					clientFavorites.add(clientFavorite);
					}
				}
			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}
		return clientFavorites;

		}

	@Override
	public MyProjectsResults getCollaborationMyProjectsItems(String sessionId, boolean forceRefresh, int row, int batchSize) throws RPCException
		{
		WebSession webSession = getWebSession(sessionId);

		MyProjectsResults cubeResults = new MyProjectsResults();
		try
			{

			// A first-page request (row 0) always reloads the grid the same way an explicit
			// refresh does, so a new listing never starts from a stale cached grid.
			MyProjectsGrid myProjectsGrid = webSession.getCache().getMyProjectsGrid(forceRefresh || row == 0, this.getThreadLocalRequest());

			if (myProjectsGrid != null)
				{
				// For later pages the cached grid is initialized again before reading, so rows
				// fetched since the last call are included.
				if (row > 0)
					{
					myProjectsGrid.initialize(true);
					}

				// Sort according to the current layout
				myProjectsGrid.sortTableBasedOnLayout();

				int iNumberOfRows = myProjectsGrid.getNumberOfRows();

				// Every row from the requested start index to the end of what the grid currently
				// holds is returned; batchSize is not used to limit the count.
				for (int j = row; j < iNumberOfRows; j++)
					{
					ClientFavorite ret = FavoriteHelper.makeClientFavorite(webSession, myProjectsGrid.getInformationObject(j));
					if (ret == null)
						continue;

					cubeResults.getResults().add(ret);
					}

				// hasBatch tells the client that the server holds more hits than the grid has
				// loaded so far, so it should ask for another page.
				if (myProjectsGrid.getNumberOfRows() < myProjectsGrid.getTotalHits())
					{
					cubeResults.setHasBatch(true);
					}
				}

			}
		catch (RuntimeException | EvitaWebException | SQLException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			}

		return cubeResults;

		}

	@Override
	public CrossReferencedList getCrossReferencedList(String documentId, int documentType, String documentSessionName, String loginSession, String sessionId,
			Boolean isFloatingDocument) throws RPCException
		{

		WebSession webSession = getWebSession(sessionId);
		DoxisServer doxisServer = webSession.getDoxisServer();
		String sDocumentId = documentId;
		CrossReferencedList crossReferencedList = new CrossReferencedList();
		ILink crossLinkReferences[] = null;
		String imageReferencePath = "images/icons2015/grid";
		Intl i18n = webSession.getLocalization();

		IInformationObject informationObject = null;

		// An empty or null loginSession falls back to the document's tab session name; both are
		// passed to the lookup helpers below.
		if (loginSession == null || "".equals(loginSession))
			loginSession = documentSessionName;

		try
			{

			// Type 2 resolves through the document viewer cache, type 3 through the tab cache and
			// type 30 through the task session object. Each case falls back to a direct lookup
			// when the cache has nothing, and any other type leaves informationObject null so an
			// empty list is returned.
			switch (documentType)
				{
				case 2:
					{
					if (documentSessionName != null && !"".equals(documentSessionName))
						{
						DocumentViewerTabCacheObject documentViewertabCacheObject = DocumentViewerTabCacheObject
								.getDocumentViewerTabCacheObject(documentSessionName, webSession);
						if (documentViewertabCacheObject != null && documentViewertabCacheObject.getDocument() != null)
							{
							informationObject = documentViewertabCacheObject.getDocument();
							}
						}
					if(informationObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}

					break;
					}
				case 3:
					TabCacheObject oTabObject = (TabCacheObject) webSession.getCache().getTabCache().get(sDocumentId);
					if (oTabObject != null)
						{
						Object oInfoObject = oTabObject.getObject();
						if ((oInfoObject != null) && ((oInfoObject instanceof IDocument)))
							{
							IDocument document = (IDocument) oInfoObject;
							// The cached tab object is only used when its document ID matches the
							// requested one, so a tab that now holds a different document is never
							// used.
							if (sDocumentId != null && sDocumentId.equals(document.getDocumentID().getID()))
								{
								informationObject = document;
								}
							}
						}
					if(informationObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}
					break;
				case 30:
					CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, sDocumentId);
					if (cubeTaskObject == null)
						{
						informationObject = BluelineHelper.getInformationObject(webSession, loginSession, sDocumentId, documentType);
						}
					else
						{
						informationObject = cubeTaskObject.getTask();
						}
					break;
				default:
					break;
				}

			if (informationObject != null && doxisServer != null)
				{
				boolean fBenchWriteLog = false;
				long lProfileStartingTime = 0;
				// Timing is only measured when debug logging is on, so normal runs skip the clock
				// calls.
				if (LOG.isDebugEnabled())
					{
					fBenchWriteLog = true;
					lProfileStartingTime = System.currentTimeMillis();
					}

				IDocumentServer documentServer = doxisServer.getDocumentServer();
				ISession session = doxisServer.getSession();
				//
				// Here we get the crossreferencedlist IDs (from library)
				IInformationObject[] crossReferencedInformationObjects = null;

				if (documentServer != null && session != null)
					{
					// Scripting can narrow the databases searched for referencing links; when it
					// returns null, scriptingDbIDs stays null and is passed on as null.
					IDatabase[] scriptingDbIDs = null;
					if (webSession.getGlobalScripting() != null)
						{
						List<IDatabase> list = webSession.getGlobalScripting().getDatabasesForReferencingRelationships(informationObject);
						if (list != null)
							{
							scriptingDbIDs = new IDatabase[list.size()];
							list.toArray(scriptingDbIDs);
							}
						}

					// A missing Sedna server info is treated as a pre-03 server, which turns off
					// the version-dependent link data and the folder node names.
					boolean fVersion03OrHigher = (doxisServer.getCubeSednaServerInfo() != null) ? doxisServer.getCubeSednaServerInfo().isVersion03OrHigher() : false;

					crossLinkReferences = documentServer.getReferencingRelationships(session, informationObject.getID(), true, fVersion03OrHigher, scriptingDbIDs);
					if (crossLinkReferences != null)
						{
						Vector<String> crossReferencedIDs = new Vector<>();

						for (int i = 0; i < crossLinkReferences.length; ++i)
							{
							String sourceDocumentId = crossLinkReferences[i].getSourceDocumentId();
							// One document can be linked several times, so IDs are deduplicated
							// before the bulk load. The links themselves are still all walked
							// below, and each becomes its own row.
							if (!crossReferencedIDs.contains(sourceDocumentId))
								crossReferencedIDs.add(sourceDocumentId);
							}

						if ((crossReferencedIDs != null) && (!crossReferencedIDs.isEmpty()))
							{
							// The bulk load by ID is only possible on the internal server
							// interface; on any other server crossReferencedInformationObjects
							// stays null and the result list stays empty.
							if (documentServer instanceof IInternalDocumentServer)
								{
								crossReferencedInformationObjects = ((IInternalDocumentServer) documentServer).getInformationObjectsByIDs(session, crossReferencedIDs,
										VersionIdentifier.EXACT_VERSION, 1, true).getInformationObjects();
								}
							}
						if (crossReferencedInformationObjects != null)
							{
							// create map for fast referential access of InformationObjects
							ConcurrentHashMap<String, LinkObject> htable = new ConcurrentHashMap<>();

							for (int i = 0; i < crossReferencedInformationObjects.length; ++i)
								{
								LinkObject oLinkObject = new LinkObject();

								IInformationObject linkedIO = crossReferencedInformationObjects[i];
								// The map key is taken before a process instance is swapped for
								// its root task, so it still matches getSourceDocumentId of the
								// link.
								String linkTargetId = linkedIO.getDocumentID().getID();
								//
								// If LinkedIO is a Process Instance use root task instead
								if (linkedIO instanceof IProcessInstance)
									{
									IProcessInstance oProcessInstance = (IProcessInstance) linkedIO;
									linkedIO = oProcessInstance.findRootTask();
									}

								oLinkObject.setInformationObject(linkedIO);
								// Folders are identified by their record ID instead of the
								// document ID, so the client opens the right object.
								if (BluelineHelper.isFolder(linkedIO))
									{
									oLinkObject.setInformationObjectId(BluelineHelper.getRecordId(documentServer, session, linkedIO));
									}
								else
									{
									oLinkObject.setInformationObjectId(linkedIO.getDocumentID().getID());
									}

								htable.put(linkTargetId, oLinkObject);
								}

							if ((!htable.isEmpty()))
								{

								HTMLHelper.Parameters parameters[] = new HTMLHelper.Parameters[1];
								parameters[0] = new HTMLHelper.Parameters("crossreferencedimagepath", "1");

								for (int i = 0; i < crossLinkReferences.length; ++i)
									{
									String sImgPath = null;
									ILink linkElement = crossLinkReferences[i];

									CrossReferencedListObject oCRefRecord = new CrossReferencedListObject();
									oCRefRecord.setSourceFolderNodeId(linkElement.getSourceFolderNodeId());
									if (fVersion03OrHigher)
										{
										oCRefRecord.setSourceFolderNodeName(linkElement.getSourceFolderNodeDisplayString());
										}
									oCRefRecord.setLinkId(linkElement.getId());

									// Links whose source could not be loaded, for example one
									// filtered out by the bulk load, have no map entry and are
									// left out of the list.
									if (htable.containsKey(linkElement.getSourceDocumentId()))
										{
										LinkObject oLinkObject = htable.get(linkElement.getSourceDocumentId());
										if (oLinkObject != null)
											{
											oCRefRecord.setInformationObjectId(oLinkObject.getInformationObjectId());
											int iCrossReferencedType = OpenLinkHelper.getGridElementType(webSession, oLinkObject.getInformationObject());
											oCRefRecord.setType(iCrossReferencedType);
											oCRefRecord.setDisplayName(DisplayNameHelper.getDisplayName(webSession, oLinkObject.getInformationObject()));
										
											// Reminder text is only added for task copies on
											// 03-or-newer servers when a workbasket name, a
											// reminder date and an active reminder are all
											// present.
											if (fVersion03OrHigher && iCrossReferencedType == 30 && oLinkObject.getInformationObject() instanceof ITask && BpmHelperForCSB.isCopy((ITask)oLinkObject.getInformationObject()))
												{
												Date counter = ((ITask) oLinkObject.getInformationObject()).getReminderDate();
												ReminderStatus reminderStatus = ((ITask) oLinkObject.getInformationObject()).getReminderStatus();
												String currentWorkbasketName = DisplayNameHelper.getDisplayName(webSession, ((ITask) oLinkObject.getInformationObject()).getCurrentWorkbasket());
												if (currentWorkbasketName != null && !"".equals(currentWorkbasketName) && counter != null && reminderStatus != ReminderStatus.NOT_ACTIVE)
													{
													oCRefRecord.setAdditionalText(currentWorkbasketName + " (" + Intl.getLocaleString(i18n, "TXT_TITLE_SELECT_INTERVAL") + " " + DateHelper.getDateAsString(webSession, counter, false) + ")");
													}

												}

											if (oLinkObject.getInformationObject() instanceof IDocument)
												{
												sImgPath = OpenLinkHelper.getImageNameForDocument((IDocument) oLinkObject.getInformationObject(), webSession, false);
												// Custom library icons already carry their own path,
												// so only the built-in icon names get the grid icon
												// folder put in front.
												if (!sImgPath.contains("customLibraryIcons"))
													{
													sImgPath = imageReferencePath + "/" + sImgPath;
													}
												}
											else
												{
												// Objects that are not documents get their icon from
												// a throwaway LinksListGrid, which only carries the
												// tab session and web session that OpenLinkHelper
												// reads.
												LinksListGrid linksListGridToSetParameters = new LinksListGrid();
												linksListGridToSetParameters.setTabSessionName(documentSessionName);
												linksListGridToSetParameters.setWebSession(webSession);
												sImgPath = OpenLinkHelper.getOpenLink(linksListGridToSetParameters, oLinkObject.getInformationObject(), parameters);
												}

											oCRefRecord.setImagePath(sImgPath);
											oCRefRecord.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(webSession, oLinkObject.getInformationObject(), true));

											// Rows are grouped by grid element type; each type
											// gets its own vector, created on first use.
											if (crossReferencedList.getCrossReferencedMap().containsKey(iCrossReferencedType))
												{
												((CrossVector<CrossReferencedListObject>) crossReferencedList.getCrossReferencedMap().get(iCrossReferencedType)).add(oCRefRecord);
												}
											else
												{
												CrossVector<CrossReferencedListObject> vResultFolder = new CrossVector<>();

												vResultFolder.add(oCRefRecord);
												crossReferencedList.getCrossReferencedMap().put(iCrossReferencedType, vResultFolder);
												}

											}
										}
									}
								}
							}
						}
					}

				// calc duration

				if (fBenchWriteLog)
					{
					long lProfileEndingTime = System.currentTimeMillis();
					// The elapsed milliseconds are turned into seconds for the log, for example
					// 1500 ms gives 1.5.
					Float lProfileDuration = (float) (lProfileEndingTime - lProfileStartingTime) / 1000;
					LOG.debug("Finished load crossreferencedlist for id:" + documentId + " - size of crossreferencedlist:" + crossReferencedList.getSize() + " [duration: " + lProfileDuration + " seconds]");
					}

				}
			}
		catch (RuntimeException | EvitaWebException e)
			{

			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);

			}

		return crossReferencedList;

		}

	}
