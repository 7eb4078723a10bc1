package com.sytavia.cube.server.common;

import com.google.gwt.logging.server.StackTraceDeobfuscator;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleDialogView;
import com.sytavia.cube.client.collaboration.transfer.ClientFilterRuleSaveReturnObject;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.common.mail.SendAsReferenceTrasferObject;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewSettingsData;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRule;
import com.sytavia.cube.client.objects.DeleteInformationObjectsView;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.mail.SendInformationObjectAsLinkImpl;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchHelper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.cubewiki.wiki.model.Menu;
import com.sytavia.cubewiki.wiki.model.MenuGroup;
import com.sytavia.cubewiki.wiki.model.MenuItem;
import com.sytavia.cubewiki.wiki.model.WikiPage;
import com.sytavia.cubewiki.wiki.provider.DoxisUtilities;
import com.sytavia.cubewiki.wiki.server.ClientProfile;
import com.sytavia.cubewiki.wiki.session.Session;
import com.sytavia.cubewiki.wiki.util.ServletUtil;
import com.sytavia.cubewiki.wiki.util.parser.WikiMenuParser;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.options.EnumDeleteOperationType;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorites;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService
{
	private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

	@Override
	public void loadWikiNavigation(String cubeSessionId) throws RPCException
	{
		// The session is resolved outside the try so the catch block can hand it to the exception
		// handler.
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			// getting wiki session
			Session wikiSession = session.getWikiObjects().getWikiSession();

			// getting global wiki settings
			String wikiTopic = session.getEvitaWebSession().getGlobalProperties().getGlobalProperty("wiki.sidebar");
			// A missing or empty sidebar property means there is no sidebar; the embedded menu is
			// then left unchanged.
			if (wikiTopic != null && !"".equals(wikiTopic)) //$NON-NLS-1$
			{
				// possible side bar navigation found, search for topic document
				IDocument topicDoc = DoxisUtilities.searchDocument(wikiTopic, "PAGE", "", session); //$NON-NLS-1$
				WikiPage page = null;
				if (topicDoc != null)
					page = Environment.getProvider().getPage(wikiTopic, "PAGE", topicDoc, session);

				Menu menu = null;
				if (page != null && page.getText() != null)
				{
					menu = new WikiMenuParser().parse(page.getText());
				}

				if (menu != null)
				{
					ISerClassFactory factory = session.getDMSSession().getDocumentServer().getClassFactory();
					ClientProfile client = wikiSession.getClient();

					IQueryExpression topicExpression = null;

					for (MenuGroup menGroup : menu.getGroups())
					{
						for (MenuItem item : menGroup.getItems())
						{
							if (!ServletUtil.isExternalURL(item.getUrl()))
							{
								String nameSpace = ServletUtil.getNamespaceFromTopic(item.getUrl());
								String title = ServletUtil.cutNamespace(item.getUrl());
								// title and namespace combined with AND (0), topics combined with OR (1)
								IQueryExpression t = factory.getExpressionInstance(
										factory.getExpressionInstance(client.getTitelDescriptor(), new String[]{title}), 
										factory.getExpressionInstance(client.getNameSpaceDescriptor(), new String[]{nameSpace}), 
										0);
								// The first internal topic starts the expression and each later
								// one is ORed onto it, so three items give ((t1 OR t2) OR t3).
								if (topicExpression == null)
									topicExpression = t;
								else
									topicExpression = factory.getExpressionInstance(topicExpression, t, 1);
							}
						}
					}

					// When every menu item is an external URL no query runs, and this return also
					// skips setEmbeddedMenu, so the previous embedded menu stays in place.
					if (topicExpression == null)
						return;

					// a query date
					Date startDate = new Date(0);
					// The range runs from the epoch to now, so the date filter leaves out no
					// document stored up to this moment.
					Date endDate = new Date();

					// creating and executing the query parameter object
					IQueryParameter queryParameter = factory.getQueryParameterInstance(DoxisUtilities.getQueryDatabases(session),
							topicExpression, startDate, endDate);
					IDocumentHitList resultList = session.getDMSSession().getDocumentServer().query(queryParameter,
							wikiSession.getServerSession());

					// Keyed by wiki topic; if two hits map to the same topic, the later hit's
					// document id wins.
					Map<String, String> topicDocidMapping = new HashMap<String, String>();
					for (IDocument resultDoc : Arrays.asList(resultList.getDocuments()))
					{
						topicDocidMapping.put(WikiUtil.getWikiTopic(session, resultDoc), resultDoc.getDocumentID().getID());
					}

					for (MenuGroup menGroup : menu.getGroups())
					{
						for (MenuItem item : menGroup.getItems())
						{
							if (!ServletUtil.isExternalURL(item.getUrl()))
							{
								// The lookup uses the normalized topic, which has to match the key
								// form produced by WikiUtil.getWikiTopic; an item whose topic does
								// not match keeps no docid.
								String topic = ServletUtil.normalizeTopic(item.getUrl());
								if (topicDocidMapping.containsKey(topic))
								{
									item.setDocid(topicDocidMapping.get(topic));
								}
							}
						}
					}
				}

				// Also reached with a null menu when the topic document or page text is missing or
				// parsing gives nothing, which clears the embedded menu.
				wikiSession.setEmbeddedMenu(menu);
			}
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);
			ExceptionHandler.throwRPCException(session, exc);
		}
	}	

	@Override
	public void logThrowable(LogLevel level, String name, String message, StackTraceElement[] frames, String moduleBaseURL)
	{
		String symbolMap = null;
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(this.getThreadLocalRequest().getSession());
		if (evitaWebSession != null)
			symbolMap = evitaWebSession.getInitParameter("MainSymbolMaps");

		logThrowable(level, name, message, frames, moduleBaseURL, symbolMap);
	}

	public void logThrowable(LogLevel level, String name, String message, StackTraceElement[] frames, String moduleBaseURL, String symbolMap)
	{
		Exception ex = null;

		// Without a symbol map or frames, ex stays null and only the name and message are logged.
		if (symbolMap != null && frames != null)
		{
			// deobfuscating stack trace
			StackTraceDeobfuscator deobfuscator = new StackTraceDeobfuscator(symbolMap);
			StackTraceElement[] deobfuscatedElements = deobfuscator.deobfuscateStackTrace(frames, moduleBaseURL);

			// This Exception only carries the client frames; its own server-side stack trace is
			// replaced.
			ex = new Exception();
			ex.setStackTrace(deobfuscatedElements);
		}

		// logging exception
		switch (level)
		{
			case DEBUG:
				LOG.debug(name + "\n" + message, ex);
				break;
			case ERROR:
				LOG.error(name + "\n" + message, ex);
				break;
			case FATAL:
				LOG.fatal(name + "\n" + message, ex);
				break;
			case INFO:
				LOG.info(name + "\n" + message, ex);
				break;
			case TRACE:
				LOG.trace(name + "\n" + message, ex);
				break;
			case WARN:
				LOG.warn(name + "\n" + message, ex);
				break;
			default:
				// Any level not listed above is logged as info.
				LOG.info(name + "\n" + message, ex);
				break;
		}
	}	

	@Override
	public DeleteInformationObjectsView preDeleteInformationObjects(String cubeSessionId, String tabId, String subDlgId, List<String> ids, String piid, ICubeRibbonElement.CubeMenuElementLocation location, CubeDeleteOperationType deleteOperation) throws RPCException
	{
		// deleteOperation has to be non-null, because name() is called here before the try block.
		StringBuilder string = new StringBuilder();
		string.append("Input parameters");
		string.append("\n subsession=[").append(cubeSessionId).append("]");
		string.append("\n parentTabSession=[").append(tabId).append("]");
		string.append("\n tabSession=[").append(subDlgId).append("]");
		string.append("\n location=[").append(location).append("]");
		string.append("\n ids=[").append(ids).append("]");
		string.append("\n taskId=[").append(piid).append("]");
		string.append("\n deleteOperation=[").append(deleteOperation.name()).append("]");
		LOG.debug(string.toString());


		DeleteInformationObjectsView extendedResult = new DeleteInformationObjectsView();		

		WebSession session = getWebSession(cubeSessionId);

		try
		{
			// A null id list is treated as empty; the result's id list is only replaced when ids
			// were given.
			List<String> convertedIds = ids;
			if (convertedIds == null)
				convertedIds = new ArrayList<String>();
			else
			{
				extendedResult.getIds().clear();
				extendedResult.getIds().addAll(convertedIds);
			}
			GlobalScripting scripting = session.getGlobalScripting();

			// scripting is only handled for Sedna sessions
			if (scripting != null && session.getDMSSession().isSedna())
			{
				List objectsToDelete = new ArrayList();
				// The task path applies only when no ids were given; with no ids and no piid the
				// list stays empty and no scripting event fires.
				if (convertedIds.isEmpty() && piid != null && !piid.isEmpty())
				{
					CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, piid);
					if (taskObject != null)
						objectsToDelete.add(taskObject.getTask());
				}
				else
				{
					// getting information objects for scripting actions
					for (int i = 0; i < convertedIds.size(); i++)
					{
						// Ids that do not resolve to an information object are skipped without
						// error.
						IInformationObject objectToDelete = BluelineHelper.getInformationObject(
								session, tabId, convertedIds.get(i), 0);
						if (objectToDelete != null)
							objectsToDelete.add(objectToDelete);
					}
				}

				if (!objectsToDelete.isEmpty())
				{
					IBasicAction action = null;	

					// Logical deletes go to onInformationObjectRemove and physical deletes to
					// onInformationObjectDelete, each passing the matching operation type.
					switch(deleteOperation)
					{
						case DELETE_LOGICALLY:
						{
							action = scripting.onInformationObjectRemove(objectsToDelete, EnumDeleteOperationType.DELETE_LOGICALLY);
							break;
						}
						case DELETE_PHYSICALLY:
						{
							action = scripting.onInformationObjectDelete(objectsToDelete, EnumDeleteOperationType.DELETE_PHYSICALLY);
							break;
						}
						case PRIVILEGED_DELETE_LOGICALLY:
						{
							action = scripting.onInformationObjectRemove(objectsToDelete, EnumDeleteOperationType.PRIVILEGED_DELETE_LOGICALLY);
							break;
						}
						case PRIVILEGED_DELETE_PHYSICALLY:
						{

							action = scripting.onInformationObjectDelete(objectsToDelete, EnumDeleteOperationType.PRIVILEGED_DELETE_PHYSICALLY);
							break;
						}
					}

					// building the view of the scripting action
					if (action != null)
						extendedResult.setScriptingActionView(CubeHelper.getScriptingActionView(session, subDlgId, scripting, action, null));
				}
			}
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		// returning result
		return extendedResult;
	}	

	@Override
	public void renameFavorite(ClientFavorite favorite, String cubeSessionId)
	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			Favorite f = session.getCache().getUserFavorites().getFavoriteById(favorite.getId());
			f.setName(favorite.getName());
			FavoriteHelper.updateFavoriteInDB(session, f, false);
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	@Override
	public void resetAggregation(String cubeSessionId, String aggregation) throws RPCException
	{
		// This call is outside any try, so cache exceptions are neither logged nor converted here.
		getWebSession(cubeSessionId).getCache().deleteAggregation(aggregation);
	}

	@Override
	public MyProjectsTransferObject saveCollaborationMyProjects(MyProjectsTransferObject newProjectsObject, String cubeSessionId)	throws RPCException 
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			MyProjectsObject myProjectsObject = MyProjectsHelper.mapClientToServerObject(session, newProjectsObject);
			if (myProjectsObject != null)
			{
				MyProjectsHelper.storeMyProjects(session, myProjectsObject);
			}
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		// The caller's object is returned as it came in, whether or not anything was stored.
		return newProjectsObject;			
	}

	@Override
	public void saveDocumentsOverviewSettings(DocumentsOverviewSettingsData documentsOverviewSettingsData, String cubeSessionId)	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			session.getUserPreferences().setDocumentsOverviewSettingsData(documentsOverviewSettingsData);
			// The login return object is refreshed so the client-side copy of the preferences
			// reflects the new settings.
			session.getLoginReturnObject().setUserPreferences(UserPreferences.getClientUserPreferences(session));
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	@Override
	public DocumentViewingSettingsData saveDocumentViewingSettings(	DocumentViewingSettingsData documentViewingSettingsData, String viewSessionId, String cubeSessionId)
	throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			ViewerSessionObjects sessionObjects = ViewerSessionObjects.getSessionObject(viewSessionId, this.getThreadLocalRequest());
			ViewingServiceHelper.saveViewerSettings(documentViewingSettingsData, sessionObjects, session);
			// The returned settings are read from the login return object after the save.
			return session.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData();
		}
		catch (RuntimeException|SQLException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		// Reached only if throwRPCException returns without throwing.
		return null;
	}

	@Override
	public ClientFilterRuleSaveReturnObject saveFilterRule(	ClientFilterRuleDialogView clientFilterRuleDialogView, String objectSession, String parentDlgSesionId, String clientSessionId)
	throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			IInformationObject infoObj = FilterRuleHelper.findInformationObject(objectSession, parentDlgSesionId, webSession);

			return FilterRuleHelper.saveFilterRule(clientFilterRuleDialogView, infoObj, webSession, getThreadLocalRequest());
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		return null;
	}

	@Override
	public void saveFilterRuleTypes(Map<ClientFilterRule, ClientFilterRuleDialogView> rules, String objectSession, String tabId, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			for (Map.Entry<ClientFilterRule, ClientFilterRuleDialogView> entry: rules.entrySet())
			{
				ClientFilterRuleDialogView dialogView = entry.getValue();
				ClientFilterRule rule = entry.getKey();

				if(dialogView == null)
				{
					dialogView = new ClientFilterRuleDialogView();
					dialogView.setFilterRule(rule);
				}
				// Each entry is saved on its own; a rule without a dialog view gets a new view
				// built around it.
				saveFilterRule(dialogView, objectSession, tabId, clientSessionId);
			}
		}
		catch (RuntimeException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}
	}

	@Override
	public void saveLayout(LayoutObject layoutData, String cubeSessionId, String search) throws RPCException
	{
		WebSession session = getWebSession(cubeSessionId);
		try
		{
			// Taken from the servlet config, not from the request's HTTP session as in
			// logThrowable.
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			if (evitaWebSession != null)
			{
				Favorite favorite = session.getFavorite(search);
				if(favorite != null)
				{
					layoutData.setObjectId(favorite.getID());
					String newLayout = layoutData.getResultDialogId();

					String currentLayout = favorite.getResultListSettings().getResultDlgId();

					//if the favorit layout should be saved as last selected
					if(newLayout!=null && !newLayout.isEmpty() && !newLayout.equals(currentLayout))
					{
						// The favorite is only written when the new layout is non-empty and
						// differs from the stored one, which avoids a database write on every
						// save.
						favorite.getResultListSettings().setResultDlgId(newLayout);
						FavoriteHelper.updateFavoriteInDB(session, favorite, false);
						Favorites favorites = session.getCache().getUserFavorites();
						// The cached favorite is refreshed from its database entry so the cache
						// matches what was just stored.
						favorites.update(favorites.getDBEntryById(favorite.getID()));
					}
				}
				// The layout row is written on every call, with or without a matching favorite.
				evitaWebSession.getPreferencesDBManager().getSqlHelper().insertOrUpdateLayout(layoutData, session.getUserPreferences().getUserId());
			}	
		}
		catch (RuntimeException|SQLException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);
			ExceptionHandler.throwRPCException(session, exc);
		}
	}

	@Override
	public int saveQuickAccessToolbar(QuickAccessToolbarSaveObject toolbarObject, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			// The toolbox right is checked before saving; a denial is logged and converted like
			// any other failure.
			if(!webSession.isToolBoxEnabled())
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));

			return webSession.getEvitaWebSession().getQuickAccessToolbarConfiguration().saveCreatedToolbar(toolbarObject);
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		// Reached only if throwRPCException returns without throwing.
		return 1;
	}

	@Override
	public SettingsView searchQuickSearchResults(String searchTerm, String cubeSessionId, String parentSettingsId, SettingsView settingsView, String hint, String clientSessionId) throws RPCException
	{
		WebSession webSession = getWebSession(clientSessionId);
		try
		{
			return QuickSearchHelper.executeQuickSearch(searchTerm, cubeSessionId,
					parentSettingsId, settingsView, hint, webSession, this.getThreadLocalRequest()).getSettingsView();
		}
		catch (RuntimeException|EvitaWebException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(webSession, exc);
		}

		// Reached only if throwRPCException returns; the caller's settingsView is handed back
		// unchanged.
		return settingsView;
	}

	@Override
	public SendAsReferenceTrasferObject sendReferenz(String docId, boolean withSubject, int cubeObject, String tabSession, String cubeSessionId, Map<String, String> consoleUrlParameters) throws RPCException
	{
		SendAsReferenceTrasferObject result = new SendAsReferenceTrasferObject();

		WebSession session = getWebSession(cubeSessionId);
		try
		{
			SendInformationObjectAsLinkImpl link = new SendInformationObjectAsLinkImpl();
			if(consoleUrlParameters != null)
			{
				link.getUrlParameters().putAll(consoleUrlParameters);
			}

			GlobalScripting globalScripting = session.getGlobalScripting();

			if(docId != null)
			{
				// URL parameters for the object type are set before the branches, so entries added
				// below can extend them.
				setUrlParameters(cubeObject, session, result);

				if (GuiObjectHelper.isTask(cubeObject))
				{
					ITask task = BluelineHelper.getTask(session, tabSession, docId);
					if (task != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getPageTitleDisplayText(session, task));
						}
						
						if (null != globalScripting)
						{
							globalScripting.onSendReference(task, link);							
						}
					}
				}
				else if (cubeObject == 4)
				{
					// In this branch docId is used as a work item id; the process instance GUID is
					// added as piid when present.
					IWFWorkItem workItem = session.getWorkflowSession().getWorkflowSession().getWorkItem(docId);

					if (workItem != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getDisplayName(session, workItem));
						}
						
						if (workItem.getProcessInstance() != null)
						{
							result.getUrlParameters().put("piid", workItem.getProcessInstance().getGUID());
						}
						
						if (null != globalScripting)
						{
							globalScripting.onSendReference(workItem, link);							
						}
					}
				}
				else if (cubeObject == 36)
				{
					// sending a workbasket as reference
					IWorkbasket wb = session.getDMSSession().getSession().getBpmService().getWorkbasket(docId);

					if(withSubject && null != wb)
					{
						link.setSubject(DisplayNameHelper.getDisplayName(session, wb));
					}

					if (null != globalScripting)
					{
						// onSendReference is called even when no workbasket was found for docId.
						globalScripting.onSendReference(wb, link);							
					}
				}
				else if (GuiObjectHelper.isDocumentOrFolder(cubeObject))
				{
					IDocument doc = null;

					if(GuiObjectHelper.isFolder(cubeObject))
					{
						CubeFolder folder = session.getFolder(tabSession);

						if(folder != null)
						{
							doc = folder.getDocument();
						}
					}
					else
					{
						// Check if ids of multi selected objects exists
						DocumentsOverviewTabCacheObject docsTab = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSession, session);
						// A comma in docId marks a multi-selection; then every document cached in
						// the tab is passed, not only the listed ids, and the scripting writes
						// straight into the result's parameters without a subject.
						if (docId != null && docId.contains(",")&& docsTab!=null) //$NON-NLS-1$
						{
							Collection<IDocument> docs = docsTab.getDocumentsMap().values();
							if (docs != null)
							{
								if (null != globalScripting)
								{
									globalScripting.onSendReference(new ArrayList<IDocument>(docs), result.getUrlParameters());
								}
							}
						}
						else if (docId != null && !docId.isEmpty())
						{
							doc = BluelineHelper.getDocument(session, tabSession, docId);
						}
					}

					// The subject and scripting hook apply only when a single document was found
					// and scripting is present; without scripting no subject is set.
					if (doc != null && globalScripting != null)
					{
						if(withSubject)
						{
							link.setSubject(DisplayNameHelper.getPageTitleDisplayText(session, doc));
						}

						globalScripting.onSendReference(doc, link);							
					}
				}
			}

			// Link parameters are copied last, so they overwrite equal keys set earlier, such as
			// piid.
			Map<String, String> additionalParameters = link.getUrlParameters();
			if(additionalParameters != null && additionalParameters.size()>0)
				result.getUrlParameters().putAll(additionalParameters);

			// The subject stays null when no branch set one.
			result.setSubject(link.getSubject());
		}
		catch (RuntimeException|EvitaWebException|BpmLineException exc)
		{
			LOG.error("Exception created in service", exc);

			ExceptionHandler.throwRPCException(session, exc);
		}

		return result;
	}
}
