package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.PassWordChangeResult;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.KeyChangeView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.dms.keychange.SingleKeyDescriptorChange;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.PasswordValidator;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.search.SearchDefinition;
import com.sytavia.evITAWeb.components.search.SearchDefinitionMapper;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.password.PasswordScripting;
import com.sytavia.evITAWeb.scripting.password.PasswordValidationException;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService
{
	public static final Logger log = Logger.getLogger (com.sytavia.cube.server.dms.DMSServiceImpl.class);
	
	@Override
	public RatingItem tempSaveRating (java.lang.String objectID, java.lang.String ratingGroup, java.lang.String ratingGoal,
									  java.lang.String webSessionID, RatingItem ratingItem)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		try
		{
			// Ratings are always looked up as the DOCUMENT drag type. When no object is found, the
			// client's item is returned unchanged.
			IInformationObject obj = findInformationObjectForRatings (objectID, DragItemType.DOCUMENT.getValue (), ratingGroup, ratingGoal, webSession);
			if (obj == null)
				return ratingItem;
			return RatingsHelper.tempSaveRating (ratingItem, obj, webSession);
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
			return null;
		}
	}

	@Override
	public void undocheckout (String objectID, java.lang.String webSessionID, String tabID)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		undocheckout (webSession, tabID, objectID);
	}
	
	@Override
	public void unlockWikiPage (String objectId, java.lang.String webSessionID)
			throws RPCException
	{
		// "-1" and "$docid" are placeholder IDs with no stored document behind them, so there is
		// nothing to unlock.
		if("-1".equals(objectId) || "$docid".equals(objectId))
			return;
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);

		// Wiki page locking is only handled on Sedna sessions; the call does nothing on other
		// sessions.
		if (!webSession.getDMSSession ().isSedna ())
			return;
		try
		{
			com.sytavia.blueline.ISession session1 = webSession.getDMSSession ().getSession ();
	        IDocument document = webSession.getDoxisServer ().getDocumentServer ().getDocument4ID (objectId, webSession.getDMSSession ().getSession ());
	        if (document != null)
	        {
				// The cached wiki page is cleared only when the lock state is 1. Any other lock
				// state leaves the cache untouched.
				boolean lockedByCurrentUser = 1 == ((Session) session1).isLocked(document).getLockState();
				if(lockedByCurrentUser)
	        	{
	        		webSession.getCache().clearWikiPage(document);
	        	}
			}
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
	}

	@Override
	public CommentItem updateComment (String objectID, java.lang.String containerID, String tabID, java.lang.String webSessionID,
			String strDescription)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		try
		{
			return BluelineHelper.getUpdatedCommentItem (webSession,
					FeedEntryHelper.getDocumentFromCache (objectID, containerID, tabID, webSession).getCommentItems(), strDescription);
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
			return null;
		}
	}
	
	@Override
	public DBRSTransferObject updateDBRSTransferObject(String controlName, String webSessionID, String maskID, DBRSTransferObject dbrsTransferObject) throws RPCException
	{
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			Mask mask = (Mask)webSession.getMaskById(maskID);
			if(mask != null)
			{
				IControl control = findControl(controlName, mask);
				// Only DBRecordSelector controls are updated. In every other case the incoming
				// transfer object is returned as it came.
				if(control instanceof DBRecordSelector)
				{
					DBRecordSelector dbrs = (DBRecordSelector) control;
					dbrs.updateDBRSTransferObject(dbrsTransferObject, webSession);
				}
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
		return dbrsTransferObject;
	}

	@Override
	public void updateDocumentViewer(String webSessionID, String tabID, String documentDOXIS, String documentRepresentation) throws RPCException {
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			// A null, empty, "-1" or "$docid" document ID leaves the viewer and its notification
			// list unchanged.
			if(documentDOXIS != null && !"".equals(documentDOXIS) && !"-1".equals(documentDOXIS) && !"$docid".equals(documentDOXIS))
			{
				DocumentViewerTabCacheObject cacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabID, webSession);
				IDocument document = BluelineHelper.getDocument(webSession, null, documentDOXIS);
				// The document is stored only when a cache object exists for the tab, but the
				// tab's notification list is removed in either case.
				if(cacheObject != null)
					cacheObject.setDocument(document);

				webSession.getCache().removeNotificationList(tabID);
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
	}

	@Override
	public KeyChangeView updateKeyChange(java.util.Map<String, String> propertyValues, String webSessionID, String maskID, String tabID, boolean isHtml5Viewer) throws RPCException	{
		WebSession webSession = getWebSession (webSessionID);
		KeyChangeView keyChangeView = new KeyChangeView ();
		try
		{
			// The mask for this ID must already be cached as a CubeKeyChangeComponent. A missing
			// mask surfaces as a RuntimeException and is turned into an RPCException below.
			CubeKeyChangeComponent keyChangeComponentFromCache = (CubeKeyChangeComponent)webSession.getMaskById (maskID);
			IBasicAction scriptAction = null;
			DocumentViewerTabCacheObject cacheObject = null;
			if(tabID != null && !tabID.isEmpty())
				cacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabID, webSession);
			keyChangeView.setIndexOnly(keyChangeComponentFromCache.isIndexOnly());
			keyChangeView.setReadOnly(keyChangeComponentFromCache.isReadonly());

			keyChangeComponentFromCache.setHtml5ViewerUsed(isHtml5Viewer);
			// Submitted values are copied into a Hashtable before store. A null key or value in
			// the map raises a NullPointerException here and ends the call through the exception
			// handler.
			keyChangeComponentFromCache.store(new java.util.Hashtable<String, String>(propertyValues));

			// Scripting runs in a fixed order: the mask's submit script, the document's onCommit,
			// then validate and save, then the mask's executed script, then the document's
			// onCommitted. Any of these can return a stop action, and the view is returned at that
			// point with the steps after it skipped. A stop before validate means nothing is
			// saved.
			scriptAction = keyChangeComponentFromCache.scriptOnSubmit();
			if(scriptAction != null)
				keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, keyChangeComponentFromCache.getScripting(), scriptAction));

			if(ScriptingHelper.isStopFurtherAction(scriptAction))
				return keyChangeView;

			if(cacheObject != null && cacheObject.getDocumentScripting() != null)
			{
				scriptAction = cacheObject.getDocumentScripting().onCommit(keyChangeComponentFromCache);
				if(scriptAction != null)
					keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, cacheObject.getDocumentScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			// Validation comes after both pre-commit scripts so script changes to the values are
			// validated too. A QueryValidationException is mapped into the view's errors rather
			// than thrown.
			keyChangeComponentFromCache.validate();
			// When a target document class is set, the class change and the key update happen
			// together. Otherwise only the keys are saved.
			if(keyChangeComponentFromCache.getTargetDocClass() != null)
				keyChangeComponentFromCache.changeDocClassAndUpdateKeys(webSession.getDMSSession().isSedna());
			else
				keyChangeComponentFromCache.saveDocument(webSession.getDMSSession().isSedna());

			 scriptAction = keyChangeComponentFromCache.scriptOnExecuted();

			// The controls are rebuilt after saving so the client gets the stored state, even when
			// a later script stops further actions.
			ControlsTransferObject cubeControls = CubeControlGenerator.createCubeControlsFromevITAWebControls(maskID, keyChangeComponentFromCache, true);
			keyChangeView.setControlsTransferObject(cubeControls);

			if(scriptAction != null)
			{
				keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, keyChangeComponentFromCache.getScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			if(cacheObject != null && cacheObject.getDocumentScripting() != null)
			{
				scriptAction = cacheObject.getDocumentScripting().onCommitted();
				if(scriptAction != null)
					keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, cacheObject.getDocumentScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			// Open viewer tabs and masks showing this document are refreshed only when no script
			// stopped the flow.
			updateDocumentTabTitleAndMask(webSession, keyChangeComponentFromCache.getDocument());
		}
		catch(QueryValidationException ex)
		{
			log.error ("Exception created in service", ex);
			MaskValidator.mapValidationError(ex, keyChangeView.getErrors());
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			// A stale-object failure gets its own RPCException with code 10 and a localized
			// message, so the client can tell a concurrent change apart from other errors.
			if(ExceptionHandler.isStaleObjectException(ex))
			{
				log.error ("Exception created in service", ex);
				throw new RPCException(10, webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE"));
			}
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return keyChangeView;
	}

	@Override
	public SettingsView updateSearchSettings(String webSessionID, String maskID, SettingsView settingsView) throws RPCException {
		WebSession webSession = getWebSession (webSessionID);
		Mask searchMask = null;
		try
		{
			searchMask = (Mask)webSession.getMaskById(maskID);
			if(searchMask != null && settingsView != null)
			{
				// A preset time filter first recomputes the date settings on a search component.
				// CUSTOM is skipped so that user-entered dates are kept.
				if(settingsView.isTimeFilterAction()  && !settingsView.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM))
				{
					if(searchMask instanceof SearchComponent)
					{
						SearchComponent searchComponent = (SearchComponent)searchMask;
						searchComponent.updateDateSettingsOnTimeFilterAction(settingsView);
					}
				}

				searchMask.updateSettings(settingsView);
			}
			// Only search components return settings. Other masks, or a missing mask, give null.
			if(searchMask instanceof SearchComponent)
			{
				SearchComponent searchComponent = (SearchComponent)searchMask;
				if(settingsView != null  && settingsView.isSaveSearchSettings())
				{
					String searchDefinitionID = searchComponent.getId();
					String userID = webSession.getUserPreferences().getUserId();
					String currentRoleID = null;
					// Without a current role, the search definition is saved with a null role ID.
					if(webSession.getDMSSession().getSession().getCurrentRole() != null) {
						currentRoleID = webSession.getDMSSession().getSession().getCurrentRole().getID();
					}

					SQLHelper sqlHelper = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();

					SearchDefinition searchDefinition = SearchDefinitionMapper.mapSettingsViewToSearchDefintion(searchDefinitionID, userID, currentRoleID, settingsView);
					sqlHelper.insertOrUpdateUserSearchDefinition(searchDefinition);
					searchComponent.setSearchDefinition(searchDefinition);
				}
				else if(settingsView != null  && settingsView.isTimeFilterAction())
					settingsView.setTimeFilterAction(false);
				return searchComponent.getSettingsView();
			}
		}
		catch(SQLException | RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return null;
	}

	@Override
	public ControlsTransferObject updateServerControls(java.util.Map<String, String> propertyValues, String componentID, String controlID, String webSessionID) throws RPCException{
		WebSession webSession = getWebSession (webSessionID);
		ControlsTransferObject cubeControls = null;

		// The mask lookup is outside the try block, so a failed cast there is not passed to the
		// exception handler. An unknown component ID returns null.
		Mask mask = (Mask)webSession.getMaskById(componentID);
		try
		{
			if(mask != null)
			{
				mask.store(new java.util.Hashtable<String, String>(propertyValues));
				cubeControls = CubeControlGenerator.createCubeControlsFromevITAWebControls(componentID, mask, false);
				return cubeControls;
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
		return null;
	}

	@Override
	public ChangeDescriptorView updateSingleKey(String webSessionID, String controlID, String customsLandscapeID, Map<String, String> propertyValues, CrossVector<String> crossVector) throws RPCException {
		ChangeDescriptorView changeDescriptorView = new ChangeDescriptorView ();
		Errors errors = changeDescriptorView.getErrors();
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			// The mask ID is the control ID and the landscape ID joined by an underscore, for
			// example "ctl" and "L1" give "ctl_L1". It must match the ID under which the
			// single-key dialog was cached.
			String maskID = controlID + "_" + customsLandscapeID;
			SingleKeyDescriptorChange singleKeyDescriptorChangeComponent = (SingleKeyDescriptorChange)webSession.getMaskById(maskID);
			singleKeyDescriptorChangeComponent.store(new java.util.Hashtable<String, String>(propertyValues));
			if (webSession.getGlobalScripting() != null)
	        {
	        	IBasicAction action = webSession.getGlobalScripting().onDescriptorModifyDialogSubmitInResultList(
	        			singleKeyDescriptorChangeComponent.getInformationObjects(), singleKeyDescriptorChangeComponent.getControl());
	        	if(action != null)
	        	{
	        		changeDescriptorView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, controlID, webSession.getGlobalScripting(), action, null));
	        		if(ScriptingHelper.isStopFurtherAction(action))
	        			return changeDescriptorView;

	        	}
	        }

			// Only the first control that is not a Label is validated, and its errors replace the
			// view's error list. The loop breaks after that control.
			for(Control control : singleKeyDescriptorChangeComponent.getControlsAsList())
			{
				if(! (control instanceof Label))
				{
					errors = MaskValidator.validateControl (webSession, control, false);
					break;
				}
			}

			IBasicAction action = singleKeyDescriptorChangeComponent.modifyDescriptorValue(customsLandscapeID);
			// The dialog mask is removed once the value is modified, and this happens before any
			// stop action is handled, so a stop still discards the dialog.
			webSession.removeMask(maskID);
			if(action != null)
			{
				changeDescriptorView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, controlID, webSession.getGlobalScripting(), action, null));
				if(ScriptingHelper.isStopFurtherAction(action))
					return changeDescriptorView;
			}

			// Only the first element of crossVector is used to find which tab to refresh. An empty
			// vector throws, and the error is added to the view's errors instead of being thrown.
			IInformationObject object = BluelineHelper.getInformationObject(webSession, controlID, crossVector.firstElement(), 0);
			if(object instanceof IFolder)
			{
				IFolder folder = (IFolder)object;
				CubeFolder cubeFolder = CubeFolder.findCubeFolder(webSession, folder);
				RecordsManagementServiceHelper.updateFolderTabTitleAndMask(webSession, cubeFolder);
			}
			else if(object instanceof ITask)
			{
				ITask task = (ITask)object;
				CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, task.getID());
				BpmHelperForCSB.updateTaskTabTitleAndMask(webSession, cubeTaskObject);
			}
			else if(object instanceof IDocument)
			{
				updateDocumentTabTitleAndMask(webSession, object);
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			// Unlike the other methods, failures here are returned in the view's errors list, not
			// thrown to the client.
			RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, ex);
			errors.getExceptions().add(rpcEx);
		}

		return changeDescriptorView;
	}

	/**
	 * Sends a new tab title to every open document viewer tab that shows this object, then
	 * refreshes the masks bound to it. A null object does nothing.
	 */
	public void updateDocumentTabTitleAndMask(WebSession webSession, IInformationObject object) throws EvitaWebException {
		if(object == null)
			return;

		//search in all open tabs for the object
		for(Map.Entry entry : webSession.getCache ().getTabCache().entrySet()) {
			if(entry.getValue() instanceof DocumentViewerTabCacheObject){
				DocumentViewerTabCacheObject tabCache = ((DocumentViewerTabCacheObject)entry.getValue());
				if(tabCache.getDocument()!=null && tabCache.getDocument().equals(object)) {
					WebSocketHelper.sendUpdateTabTitleToClient((String) entry.getKey(), tabCache.getWebSession(), object.getID());
				}
			}
		}

		searchAndUpdateMasksForDocument(webSession, object);
	}

	/**
	 * Refreshes key-change and metadata-preview masks whose document equals the given object and
	 * pushes each one to its client over the websocket. The object must not be null.
	 */
	public void searchAndUpdateMasksForDocument(WebSession webSession, IInformationObject object) throws EvitaWebException {
		for(Map.Entry entry : webSession.getCache().getMasks().entrySet()) {
			Mask mask = (Mask) entry.getValue();
			if(mask instanceof CubeKeyChangeComponent){
				//UPDATE Masks with component update mask
				CubeKeyChangeComponent changeComponent = ((CubeKeyChangeComponent)mask);
				if(object.equals(changeComponent.getDocument())){
					changeComponent.updateMaskFromTempInformationObject(object, true);
					WebSocketHelper.sendUpdateMaskToClient(changeComponent.getTabSession(), changeComponent.getWebSession());
				}
			}
			else if(mask instanceof MaskForMetadataPreview){
				//UPDATE Masks with component update mask
				MaskForMetadataPreview changeComponent = ((MaskForMetadataPreview)mask);
				if(object.equals(changeComponent.getInfoObject())){
					changeComponent.updateMaskFromTempInformationObject(object, true);
					WebSocketHelper.sendUpdateMaskToClient(changeComponent.getTabSession(), changeComponent.getWebSession());
				}
			}
		}
	}

	@Override
	public PassWordChangeResult validatePassWords(String oldPassword, String newPassword, String confirmPassword, String sessionId) throws RPCException
	{
		WebSession webSession = getWebSession (sessionId);
		PassWordChangeResult result = new PassWordChangeResult();
		try{
			PasswordValidator validator = new com.sytavia.evITAWeb.PasswordValidator();
	        Intl l = webSession.getLocalization();
	        // The three passwords arrive encrypted for this session and must be decrypted with the
	        // same session ID before they are checked.
	        oldPassword = LoginServiceImpl.decryptPassword (oldPassword, sessionId);
	        newPassword = LoginServiceImpl.decryptPassword (newPassword, sessionId);
	        confirmPassword = LoginServiceImpl.decryptPassword (confirmPassword, sessionId);

	        String user = webSession.getUsername ();
	        String system = webSession.getPassword ();

	        validator.setUser (user);
	        validator.setTxtLogin (user);
	        validator.setPassword (system);
	        validator.setTxtOldPassword (oldPassword);
	        validator.setTxtNewPassword (newPassword);
	        validator.setTxtConfirmPassword (confirmPassword);
	        validator.setLocalisationObject (l);

	        boolean isValid = false;
	        com.sytavia.cubeHelper.client.objects.CrossVector errors = new com.sytavia.cubeHelper.client.objects.CrossVector<>();

	        List myErrors = validator.getErrors ();
	        // A null or empty error list from the built-in validator counts as valid. Only then
	        // does the optional password scripting get a chance to reject the new password.
	        if (myErrors == null || myErrors.isEmpty())
	        {
	        	isValid = true;

				 ScriptingConfig scriptingConfig = EvitaWebObjects.getScriptingConfig(getServletContext());
	        	 DoxisServer doxisServer = webSession.getDoxisServer();
				 if (scriptingConfig != null)
		         {
					 PasswordScripting passwordScripting = scriptingConfig.findPasswordScripting(doxisServer);
					 if (passwordScripting!= null)
			         {
						 // The script is given the connected server's user, system and current
						 // password as the old password, not the oldPassword value typed by the
						 // user.
						 passwordScripting.setUser(doxisServer.getUserName());
						 passwordScripting.setSystem(doxisServer.getSystem());
						 passwordScripting.setOldPassword(doxisServer.getPassword());
						 passwordScripting.setNewPassword(newPassword);
		        		try
		        		{
		        			passwordScripting.onValidate();
							isValid = true;
						}
		        		catch(PasswordValidationException er)
		        		{
		        			// A scripting rejection that carries no error list is thrown again and
		        			// ends up as an RPCException. One that carries a list is copied into
		        			// the result as not valid.
		        			myErrors = er.getErrors();
		        			if(myErrors == null)
		        				throw er;

		        			for(int i = 0; i < myErrors.size(); i ++)
		        			{
		        				Object el = myErrors.get(i);
		        				errors.add(el);
		        			}

		        			isValid = false;
		        		}
			         }
		         }
	        }
	        else
	        {
	        	for(int i = 0; i < myErrors.size(); i ++)
				{
					Object el = myErrors.get(i);
					errors.add(el);
				}
	        }

	        result.setValid(isValid);
	        result.setErrors(errors);
		}
		catch(RuntimeException | EvitaWebException | PasswordValidationException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return result;
	}

	private boolean canAddRepresentation(WebSession webSession, IDocument doc)
	{
		boolean hasRights = true;

		ISession session = webSession.getDMSSession ().getSession ();
		ISecurityManager smgr = webSession.getDMSSession ().getDocumentServer ().getSecurityManager ();
		boolean isCurrent = BluelineHelper.isCurrentVersionForDocument(webSession, doc);

		// Rights only hold when the document, its archive class and the session all exist and the
		// document is the current version; the security check then tests the single right mask
		// 262144 on the archive class. The short-circuit keeps hasRight from being called with a
		// null session or class.
		hasRights = doc != null && doc.getArchiveClass() != null
			    && session != null && isCurrent
			    && smgr.hasRight(session, doc.getArchiveClass(), 262144L);

		// On top of the rights check, the document's mutability must be 3, 4 or 5; any other value
		// refuses adding a representation even when the right is granted.
		hasRights = hasRights && (doc.getMutability() == 4 || doc.getMutability() == 5 || doc.getMutability() == 3);

		return hasRights;
	}
}
