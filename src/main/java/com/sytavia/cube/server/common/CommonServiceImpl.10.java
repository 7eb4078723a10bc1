package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILoginInformation;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.login.objects.UserLoginInfo;
import com.sytavia.cube.client.objects.AlternativeResultDlg;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.document.Document;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentImpl;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.searchresult.HitsMap;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorites;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.hitlist.HitlistToolbarButtonAction;
import com.sytavia.evITAWeb.util.DateTimeLocale;
import java.sql.SQLException;
import java.util.Map;
import java.util.Vector;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {
	private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);
	
	/**
	 * Handles a click on an icon of the ribbon.
	 */
	private ScriptingActionView handleRibbonIconClick(WebSession session, CustomIcon customIcon, ToolbarButtonAction buttonAction, ExecuteButtonActionTransferObject scriptingTransferObject, String sourceTabId, String menuItemId) throws EvitaWebException {
		// Returned as is, an empty view, when no button action is given.
		ScriptingActionView scriptingActionView = new ScriptingActionView();		
		
		SearchComponent searchDlg = null;
		if (buttonAction != null) {			
			//set Doxis server to buttonAction
			buttonAction.setDoxisServer(session.getDoxisServer());

			// Looked up before the type check so the same tab object serves the hitlist branch;
			// for any other action type the tab is fetched but not used.
			TabCacheObject tab = session.getDMSSession().getSearchTabCacheObject(sourceTabId);
			
			if (buttonAction instanceof HitlistToolbarButtonAction) {
				HitlistToolbarButtonAction hitlistBAction = (HitlistToolbarButtonAction)buttonAction;
				
				//update hitlist buttons with ALL information objects and their query statement (if applicable)
				if (tab instanceof DocumentListSessionObject) {
					DocumentListSessionObject docListSessionObject = (DocumentListSessionObject) tab;
					
					//set information objects and documents
					HitsMap hitsMap = docListSessionObject.getHitsList();
					if (hitsMap != null && hitsMap.getDocumentHitsMap() != null) {
						//take all information objects/documents of hitlist and set it to the button action
						Vector<Document> documentVector = new Vector<Document>();				
						Vector<IInformationObject> infoObjectVector = new Vector<IInformationObject>();
						
						// Every hit list in the map is flattened into one list, so the button
						// action sees all hits of the tab, not only the current page or selection.
						for (IDocumentHitList docHitList : hitsMap.getDocumentHitsMap().values()) {
							IInformationObject[] informationObjectsOfHit = docHitList.getInformationObjects();
							if (informationObjectsOfHit != null) {
								for (int cntInfoObj=0; cntInfoObj<informationObjectsOfHit.length; cntInfoObj++) {
									IInformationObject iInformationObject = informationObjectsOfHit[cntInfoObj];
									infoObjectVector.add(iInformationObject);
									
									// handle documents
									if (iInformationObject instanceof IDocument) {
										documentVector.add(new DocumentImpl((IDocument)iInformationObject));
									}
								}
							}
						}
						
						// The setters are skipped for an empty hitlist, so the action keeps
						// whatever documents or information objects it already held instead of
						// getting an empty array.
						if (!documentVector.isEmpty()) {		
							Document[] documentArray = new Document[documentVector.size()];
							documentVector.copyInto(documentArray);
	
							hitlistBAction.setDocuments(documentArray);
						}
						
						if (!infoObjectVector.isEmpty()) {
							IInformationObject[] iInformationObjectArray = new IInformationObject[infoObjectVector.size()];
							infoObjectVector.copyInto(iInformationObjectArray);
							hitlistBAction.setInformationObjects(iInformationObjectArray);
						}
					}
					IQueryParameter queryParameter = docListSessionObject.getQueryParameter();
					if (queryParameter != null) {
						// The query parameter of the search is turned into a query string, so a
						// scripted button can rerun or inspect the search that produced the
						// hitlist.
						String sednaQuery = BluelineHelper.getSednaQuery(session.getDoxisServer(), queryParameter);
						hitlistBAction.setSQLStatement(sednaQuery);
					}
					
					// The search mask is registered under the same id as the result tab; the cast
					// fails with ClassCastException if that mask is of another type.
					searchDlg = (SearchComponent)session.getMaskById(sourceTabId);
					hitlistBAction.setSearchDlg(searchDlg);
					
					Toolbar hitlistTollbar = docListSessionObject.getHitlistTollbar();
					if (hitlistTollbar != null) {
						// The toolbar button is found by the id of the clicked ribbon icon, so
						// icon and toolbar button have to share ids.
						hitlistBAction.setButton(hitlistTollbar.getButton(customIcon.getId()));
					}
				}
			}
			
			//handle event
			scriptingActionView = createScriptingActionViewForButtonEvent(session, searchDlg!=null?searchDlg.getScripting():null, buttonAction, scriptingTransferObject, sourceTabId, menuItemId);
			if (scriptingActionView != null) {	
				// The icon is attached so the client can tell which ribbon entry the returned view
				// belongs to.
				scriptingActionView.setCustomIcon(customIcon);
			}	
		}
		
		return scriptingActionView;
	}
	
	/**
	 * updates the 'hidden' value of the user picture column
	 * @param picturesOn - "0" hides the column
	 * @param resultlistLayoutObject
	 */
	private void updateColumnObjectUserPicture(String picturesOn, LayoutObject resultlistLayoutObject) {
		for (ColumnObject columnObject : resultlistLayoutObject.getColumnsMap().values()) {
			if ("userpic".equals(columnObject.getId())) {
				// Any value other than "0", including null, shows the column; only the first
				// column with id "userpic" is changed.
				columnObject.setHidden("0".equals(picturesOn));
				break;
			}
		}
	}
	/**
	 * Returns the cached ScriptingActionView for a given action view ID and removes it from the cache.
	 * @param sessionId
	 * @param actionViewId
	 * @return the ScriptingActionView or null
	 * @throws RPCException
	 */
	@Override
	public ScriptingActionView getScriptingActionView(String sessionId, String actionViewId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			// Reading removes the entry, so a second call with the same id returns null; each view
			// can be fetched once.
			ScriptingActionView scriptingActionView = session.getScriptingActionViewCache().getScriptingActionViewAnRemoveFromCache(actionViewId);
			
			if (scriptingActionView == null) {
				return null;
			}
			
			return scriptingActionView;
		} catch (RuntimeException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(session, runtimeExc);
			// Only reached if throwRPCException returns without throwing.
			return null;
		}
	}

	@Override
	public void updateResultlistSelectedAlternativeResultDlgInDatabaseAndResetGrid(String sessionId, String tabId,
			AlternativeResultDlg alternativeResultDlg) throws RPCException {
		EvitaWebSession evitaWebSession = null;
		WebSession webSession = getWebSession(sessionId);
		
		try {
			evitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			
			// Without an EvitaWebSession nothing is changed, neither database nor cache, and no
			// error is raised.
			if (evitaWebSession != null) {
				TabCacheObject tabCache = webSession.getTabFromCache(tabId);
				boolean isWorkbasketTabCacheObject = tabCache instanceof WorkbasketTabCacheObject;
				// Throws NullPointerException for a tab id that is not cached, which is turned
				// into an RPCException below.
				AlternativeResultDlgInformation alternativeResultDlgInformation = tabCache.getGridState().getAlternativeResultDlgInformation();
								
				/** update selection in db if element id is set **/
				if (!alternativeResultDlgInformation.getElementId().isEmpty()) {
					String resultlistId = alternativeResultDlg.getResultDlgId();
					String userId = webSession.getUserPreferences().getUserId();
					String elementId = alternativeResultDlgInformation.getElementId();				
					int elementType = alternativeResultDlgInformation.getElementType();
					
					if (ResultDlgWrapper.isValidElementForDatabase(elementId, elementType)) {
						evitaWebSession.getPreferencesDBManager().getSqlHelper().insertOrUpdateResultlistPreference(resultlistId, elementId, String.valueOf(elementType), userId);			
					}
				}
				/** clear caching **/
				tabCache.getGridServerStateObjects().clear();
				tabCache.setTable(null);
				if (isWorkbasketTabCacheObject) {
					((WorkbasketTabCacheObject)tabCache).getTaskCache().clear();
				}
				
				/** update AlternativeResultDlgInformation id **/
				alternativeResultDlgInformation.updateSelectedResultDlg(alternativeResultDlg.getResultDlgId());
			}
		} catch (RuntimeException | SQLException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}

	@Override
	public SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogViewForRelatedDocument(SelectFilingEnvironmentViewRequest request, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		
		SelectFilingEnvironmentViewResponse response = new SelectFilingEnvironmentViewResponse();
		try {
			FilingEnvironmentSelectionHelper.handleSelectFilingEnvironmentDialogViewForRelatedDocument(webSession, response, request);
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}

		return response;
	}
	
	
	@Override
	public void logMessageEncrypted(String sessionId, LogLevel level,
			String message, String details, StackTraceElement[] stackTraceArr,
			String thrownClassname) {
		
		try {
			WebSession webSession = getWebSession(sessionId);
			// Decryption failures are not fatal; the text is logged as received.
			CubeCrypto cubeCrypto = webSession.getCubeCrypto(null);

			String decryptedMessage = getDecryptedLogMessageStringIfPossible(cubeCrypto, message);	
			String decryptedDetails = getDecryptedLogMessageStringIfPossible(cubeCrypto, details);
			
			String symbolMaps = null;
			// The symbol maps init parameter is handed to logThrowable along with the client stack
			// trace; it stays null when there is no EvitaWebSession.
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(this.getThreadLocalRequest().getSession());
			if (evitaWebSession != null) {
				 symbolMaps = evitaWebSession.getInitParameter("MainSymbolMaps");
			}
			
			this.logThrowable(level, decryptedMessage, decryptedDetails, stackTraceArr, thrownClassname, symbolMaps);
			
		} catch (RPCException | RuntimeException exc) {
			LOG.error("Exception created in service", exc);
		}
	}
	
    /**
     * Returns the input unchanged when it cannot be decrypted, so plain text log messages still
     * get through.
     */
    private String getDecryptedLogMessageStringIfPossible(CubeCrypto cubeCrypto, String encryptedMessage) {
    	String decrypted = encryptedMessage;
    	try {
    		decrypted = cubeCrypto.decrypt(encryptedMessage);
    	} catch (CryptoException exc) {
    	}
    	return decrypted;
    }	

	@Override
	public InformationObject getInformationObject(String sessionId, String guid) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
	
		try {
			IInformationObject iInformationObject = BluelineHelper.getInformationObject(webSession, null, guid, 0);
			// The rights check runs before the client object is built, so no data is returned for
			// an object the user may not view.
			BluelineHelper.checkInstanceRightsForViewing(webSession, null, iInformationObject);
			InformationObject clientInformationObject = InformationObjectHelper.createClientInformationObject(webSession, iInformationObject);
			return clientInformationObject;
		}
		catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
		// Only reached when throwRPCException returns without throwing.
		return null;
	}

	@Override
	public void tempStoreMask(Map<String, String> widgetValueMap, boolean tempStore, String sessionId, String maskId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		
		try {
			Mask mask = webSession.getCache().getMaskById(maskId);
			// The widget values are stored into the cached mask first, so updateKeys below works
			// on the values just sent by the client.
			mask.store(widgetValueMap);			
		
			//update changed mask values on the document of the mask
			if (mask instanceof MaskWithDocumentValue) {

				/** not done for the edit content component **/
				if (!(mask instanceof EditContentComponent)) {
					MaskWithDocumentValue maskWithDocument = (MaskWithDocumentValue)mask;
					// Passing false to updateKeys; the resulting changed descriptors are copied
					// onto the mask's document only when one is attached, so a mask without a
					// document keeps the stored values in the mask alone.
					ChangedDescriptors result = maskWithDocument.updateKeys(false);
					
					if (maskWithDocument.getDocument() != null) {
						MaskWithDocumentValue.mapChangedDescriptorsOnInformationObject(LOG, result, maskWithDocument.getDocument());
					}
				}
			}
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	@Override
	public String updateTabTitle(String sessionId, String tabId, String taskId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		
		String tabTitle = "";
		// Document viewer tabs take precedence over folders, and both over tasks; an unmatched tab
		// yields an empty title.
		if (webSession.getCache().getTabCache(tabId) instanceof DocumentViewerTabCacheObject) {
			tabTitle = getDocumentTabTitle(tabId, webSession);
		} else if (webSession.getCache().getFolder(tabId) != null) {
			tabTitle = getFolderTabTitle(tabId, webSession);
		} else if (taskId != null && !taskId.isEmpty()) {
			CubeTaskObject taskObj = CubeTaskObject.getTaskSessionObject(webSession, taskId);
			if (taskObj != null) {
				tabTitle = DisplayNameHelper.getDisplayName(webSession, taskObj.getTask());
			}
		}
		return tabTitle;
	}
	
	public String getFolderTabTitle(String tabId, WebSession webSession) {
		String tabTitle = "";
		CubeFolder folderObj = webSession.getCache().getFolder(tabId);
		// Also false for null, so a tab id without a cached folder gives an empty title.
		if (folderObj instanceof CubeFolder) {
			IDocument iDocument = folderObj.getDocument();
			if (iDocument != null) {
				tabTitle = DisplayNameHelper.getDisplayName(webSession, iDocument);
			}
		}
		return tabTitle;
	}
	
	public String getDocumentTabTitle(String tabId, WebSession webSession) {
		String tabTitle = "";		

		if (webSession.getCache().getTabCache(tabId) instanceof DocumentViewerTabCacheObject) {		
			DocumentViewerTabCacheObject dtco = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabId, webSession);
			if (dtco != null) {
				IDocument iDocument = dtco.getDocument();
				
				// Display names are taken only for archived documents; unarchived ones fall back
				// to the document display string.
				if (iDocument.isArchived()) {
					tabTitle = DisplayNameHelper.getDisplayName(webSession, iDocument);
				}
				
				// The fallback also runs when the archived display name came back empty.
				if (tabTitle != null && tabTitle.isEmpty()) {
					IDocumentDisplay iDocumentDisplay = dtco.getDocumentDisplay();
					if (iDocumentDisplay != null) {
						tabTitle = iDocumentDisplay.getDisplayString(webSession.getDMSSession().getSession());
					}
				}
			}
		}

		return tabTitle;
	}

	
	
	@Override
	public UserLoginInfo getSuccesfulUnsuccessfulLoginInfo(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);		
		UserLoginInfo userLoginInfo = new UserLoginInfo();
		
		// Older servers provide no login information, so the client then receives an empty
		// UserLoginInfo.
		if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion04OrHigher()) {
			ILoginInformation loginInfo = webSession.getDMSSession().getSession().getLoginInformation();
	
			userLoginInfo.setLastSuccessfulLogin(DateTimeLocale.getDateTime(webSession, loginInfo.getLastLoginDate(), true, false));
			userLoginInfo.setLastFailedLogin(DateTimeLocale.getDateTime(webSession, loginInfo.getLastFailedPasswordCheckDate(), true, false));
			userLoginInfo.setFailedLoginAttempts(loginInfo.getLoginFailures());
		}
		
		return userLoginInfo;
	}
	
	/**
	 * delete favorite by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public void deleteFavoriteById(String favoriteId, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//delete favorite
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			// An unknown id or mode leaves the favorites unchanged without error.
			if (favorite != null) {	
				userfavorites.remove(favorite);
			}
			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	/**
	 * rename favorite by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public void renameFavoriteById(String favoriteId, String newName, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//rename favorite
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			if (favorite != null) {	
				// The name is changed in memory first and then written to the database; both are
				// skipped when no favorite matches.
				favorite.setName(newName);
				/** update Table **/
				FavoriteHelper.updateFavoriteInDB(webSession, favorite, false);
			}
			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
	}
	
	/**
	 * return favorite name by id
	 * 
	 * @param favoriteId - id of the favorite
	 * @throws RPCException 
	 */
	@Override
	public String getFavoriteNameById(String favoriteId, String sessionId, int mode) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		try {
			Favorites userfavorites = webSession.getCache().getUserFavorites();
			
			//returns favorite name
			Favorite favorite = FavoriteHelper.getFavoriteToRenameOrDelete(favoriteId, mode, userfavorites);
			// An unmatched id throws NullPointerException here, which is reported to the client as
			// an RPCException.
			return favorite.getName();			
		} catch (RuntimeException | EvitaWebException runtimeExc) {
			LOG.error("Exception created in service", runtimeExc);		
			ExceptionHandler.throwRPCException(webSession, runtimeExc);
		}
		return null;
	}
	
	/**
	 * Used to create the login return object without relogin for restart GWT application. The return object is needed to set the user settings, theme etc.
	 */
	@Override
	public LoginReturnObject getCurrentLoginReturnForRestart(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);	
		// Theme definitions are mapped onto the stored login return object before it is returned,
		// so the restarted client gets the current theme without logging in again.
		webSession.mapThemeDefinitionsToLoginReturnObject(false);
		return webSession.getLoginReturnObject();		
	}

    /**
     * retrieves a CustomTab object by the corresponding key from the cache and removes it from the cache
     *
     * @param sessionId - current session id
     * @param tabKey - key of the requested CustomTab
     * @return A CustomTab object with the specified keys
     * @throws RPCException
     */
    @Override
    public CustomTab retrieveCustomTab(String sessionId, String tabKey) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        CustomTab returnValue = null;
        try {
            // Removing on read makes each custom tab retrievable once; an unknown key returns
            // null.
            returnValue = (CustomTab) webSession.getCache().getCustomTabs().remove(tabKey);
        } catch (RuntimeException exc) {
            LOG.error ("Exception created in service", exc);
            ExceptionHandler.throwRPCException(webSession, exc);
        }

        return returnValue;
    }

    /**
     * adds a new CustomTab into the server cache and returns the corresponding key
     *
     * @param sessionId - current session id
     * @param tabKey - key for the CustomTab
     * @param customTab - CustomTab object to be stored in cache
     * @return The key of the CustomTab
     * @throws RPCException
     */
    @Override
    public String addCustomTabToCache(String sessionId, String tabKey, CustomTab customTab) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            // An existing entry under the same key is replaced, and the key given by the client is
            // returned unchanged.
            webSession.getCache().getCustomTabs().put(tabKey, customTab);
        } catch (RuntimeException exc) {
            LOG.error("Exception created in service", exc);
            ExceptionHandler.throwRPCException(webSession, exc);
        }

        return tabKey;
    }
}
