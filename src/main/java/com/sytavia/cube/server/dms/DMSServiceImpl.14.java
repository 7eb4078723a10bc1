package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinObject;
import com.sytavia.cube.client.dms.document.DocComponentView;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.objects.DocumentState;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.common.feed.DocumentFeedEntries;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.dms.document.ContentLinkHelper;
import com.sytavia.cube.server.dms.document.DocumentHelper;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.search.SearchDefinition;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.evITAWeb.workflow.ITAHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService
{
	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

	

	/**
	 * Updates the DocumentState carried by a DocComponentView or InformationObjectInfo so the
	 * client can decide whether to prompt reloading a version. Any other object type, a null state
	 * or a null new id leaves everything unchanged.
	 */
	private void setReloadVersionPromptState(WebSession webSession, Object metadataRequiredToPromptReloadVersion, String newDocumentId)
	{
		DocumentState stateToSetData = null;
		if(metadataRequiredToPromptReloadVersion instanceof DocComponentView)
		{
			DocComponentView docComp = (DocComponentView) metadataRequiredToPromptReloadVersion;
			stateToSetData = docComp.getDocumentState();
		}
		else if(metadataRequiredToPromptReloadVersion instanceof InformationObjectInfo)
		{
			InformationObjectInfo docState = (InformationObjectInfo) metadataRequiredToPromptReloadVersion;
			stateToSetData = docState.getDocumentState();
		}
		if(stateToSetData == null)
			return;
		if(newDocumentId != null)
		{
			stateToSetData.setDocumentId(newDocumentId);

			// set id of current version
			IInformationObject currentInfoObj = ITAHelper.getVersionOfCSBDocument(webSession, newDocumentId, VersionIdentifier.CURRENT_VERSION);
			// Stays empty when the current version cannot be resolved, so the client receives ""
			// instead of null.
			String idCurrent = "";
			if(currentInfoObj != null)
				idCurrent = currentInfoObj.getDocumentID().getID();

			// set id of newest version
			IInformationObject newestInfoObj = ITAHelper.getVersionOfCSBDocument(webSession, newDocumentId, VersionIdentifier.NEWEST_VERSION);
			// Stays empty when the newest version cannot be resolved, so the client receives ""
			// instead of null.
			String idNewest = "";
			if(newestInfoObj != null)
				idNewest = newestInfoObj.getDocumentID().getID();

			stateToSetData.setDocumentIdForCurrentVersion(idCurrent);
			stateToSetData.setDocumentIdForLatestVersion(idNewest);
		}
	}

	/**
	 * Throws an RPCException if the document cannot be read.
	 * 
	 * @param documentId
	 * @param sessionId
	 * @param archiveId
	 * @param dragItemType
	 */
	@Override
	public void checkABACRights(String documentId, String sessionId, String archiveId, DragItemType dragItemType) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IInformationObject information = BluelineHelper.getInformationObject(webSession, archiveId, documentId, dragItemType.getValue());
			BluelineHelper.checkAbacReadRight(information, webSession, false);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
	}

	@Override
	public DocumentCallbackObject replaceGridRowWithNewestVersion(String oldVersionDocumentId, String sessionId, String archiveId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IDocument oldVersionDocument = BluelineHelper.getDocument(webSession, archiveId, oldVersionDocumentId);
			IInformationObject newestVersion = ITAHelper.getVersionOfCSBDocument(webSession, oldVersionDocumentId, VersionIdentifier.NEWEST_VERSION);
			if(newestVersion instanceof IDocument)
			{
				IDocument newestVersionDocument = (IDocument) newestVersion;
				// The replacement is only run when the newest version differs from the loaded
				// document; if they are the same, only the callback data is rebuilt.
				if(!newestVersion.getDocumentID().getID().equals(oldVersionDocument.getDocumentID().getID()))
				{
					CheckInComponent.replaceDocumentWithNewerVersion(webSession, oldVersionDocument, newestVersionDocument);
				}
				// The returned callback always describes the newest version, while its mime type
				// still comes from the old document.
				return createDocumentCallbackObject(webSession, oldVersionDocument, newestVersionDocument);
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		// Reached when the newest version is not an IDocument (including null); the client
		// receives null and the grid row stays as it is.
		return null;
	}

	private DocumentCallbackObject createDocumentCallbackObject(WebSession webSession, IDocument oldVersionDocument, IDocument newestVersionDocument)
	{
		DocumentCallbackObject result = new DocumentCallbackObject();
		result.setState(CubeResultComponent.getImageNameForDocument(newestVersionDocument, webSession));
		result.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(webSession, newestVersionDocument, true));
		result.setDocId(newestVersionDocument.getDocumentID().getID());
		result.setUuid(newestVersionDocument.getDocumentID().getUniqueKey());
		result.setCurrentVersion(newestVersionDocument.isCurrentVersion());
		result.setDisplayName(DisplayNameHelper.getDisplayName(webSession, newestVersionDocument));
		result.setMimeType(getPicturePath(oldVersionDocument, false));

		return result;
	}

	/**
	 * fills an information transfer object for a given document with a fresh
	 * document read from db
	 */
	@Override
	public InformationTransferObject updateInformationtransferObject(String itemId, String archiveId, String sessionId)
		throws RPCException
	{
		InformationTransferObject result = new InformationTransferObject();
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IDocument doc = BluelineHelper.getDocument(webSession, archiveId, itemId);
			// -1 is passed as the index argument when there is no row position for this transfer
			// object.
			InformationObjectHelper.fillDocumentTransferObject(webSession, result, doc, -1,
				IBasicConfiguration.Context.DOCUMENT);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return result;
	}

	/**
	 * Returns a InformationObjectContentLink with all values initialized which
	 * are needed to display a Dialog for setting a ContentLink.
	 */
	@Override
	public InformationObjectContentLink getContentLinkDialogInformation(String sessionId, String archiveId, String contentLinkType)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		InformationObjectContentLink contentLinkResult = new InformationObjectContentLink();
		try
		{
			ArchiveGlobalObject archive = ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession);

			contentLinkResult.setContentLinkType(contentLinkType);

			IBasicAction basicAction = archive.onContentLinkDialogInit(contentLinkResult);
			// add scripting action, if a basicAction is returned from
			// onContentLinkDialogInit()
			if(basicAction != null)
			{
				contentLinkResult.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, archiveId, archive
					.getArchive().getArchiveMasks().getArchiveComponent().getScripting(), basicAction));
			}

		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return contentLinkResult;
	}

	/**
	 * Returns a InformationObjectContentLink with all values initialized which
	 * are needed to for displaying an updated Dialog for setting a ContentLink.
	 */
	@Override
	public InformationObjectContentLink validateContentLinkInput(String sessionId, String archiveId, String contentLinkType, String contentLink)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		InformationObjectContentLink contentLinkResult = new InformationObjectContentLink();
		try
		{
			ArchiveGlobalObject archive = ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession);

			contentLinkResult.setContentLinkType(contentLinkType);
			contentLinkResult.setContentLink(contentLink);
			// Validity is computed before onContentLinkSubmit so scripting sees the flag and can
			// react to it.
			contentLinkResult.setValidContentLink(ContentLinkHelper.isValidContentLink(contentLinkResult));

			IBasicAction basicAction = archive.onContentLinkSubmit(contentLinkResult);
			// add scripting action, if a basicAction is returned from
			// onContentLinkSubmit()
			if(basicAction != null)
			{
				contentLinkResult.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, archiveId, archive
					.getArchive().getArchiveMasks().getArchiveComponent().getScripting(), basicAction));
			}

		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return contentLinkResult;
	}

	/**
	 * Loads the feed entries of the given document.
	 * 
	 * @param documentId
	 * @param archiveId
	 * @param sessionId
	 */
	@Override
	public AdditionalElements getFeedEntries(String documentId, String archiveId, String documentClassId, String sessionId, boolean isActiveTabComment)
		throws RPCException
	{
		final WebSession webSession = getWebSession(sessionId);

		AdditionalElements additionalElements = new AdditionalElements();

		// Return empty entries if no document is opened
		if(documentId == null || "".equals(documentId))
			return additionalElements;

		try
		{
			IDocument document = FeedEntryHelper.getDocumentFromCache(documentId, archiveId, documentClassId, webSession);
			// A document missing from the cache also gives empty elements, not an error.
			if(document != null)
			{
				DocumentFeedEntries entries = new DocumentFeedEntries(document, false, isActiveTabComment, webSession);
				additionalElements = entries.initializeAdditionalElements();
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(SQLException sqle)
		{
			log.error("Exception created in service", sqle);
			ExceptionHandler.throwRPCException(webSession, sqle);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return additionalElements;
	}

	/**
	 * Saves the entered feed settings from dialog
	 */
	@Override
	public void saveUserFeedSettings(String documentId, AdditionalElements additionalElements, String archiveId, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			IDocument archiveDocument = BluelineHelper.getDocument(webSession, archiveId, documentId);
			// The feed id depends on whether the settings come from the comments tab, so comment
			// and feed settings are stored separately for the same document.
			webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().insertOrUpdateUserFeedSetting(
				FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(
					FeedSettingMapper.getFeedIdForDocument(archiveDocument, additionalElements.isCommentsTab(), webSession), additionalElements,
					webSession));
		}
		catch(SQLException sqle)
		{
			log.error("Exception created in service", sqle);
			ExceptionHandler.throwRPCException(webSession, sqle);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
	}

	

	/**
	 * Returns a list of DocumentInformation objects that represent the
	 * documents with the given document ids.
	 */
	@Override
	public List<DocumentInformation> getDocumentsInformations(List<String> documentIds, boolean hasAdditionalIcons, String archiveId, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		List<DocumentInformation> docInfoList = new ArrayList<DocumentInformation>();

		try
		{
			for(String docId : documentIds)
			{
				IDocument doc = BluelineHelper.getDocument(webSession, archiveId, docId);
				// Ids that do not resolve to a document are skipped, so the result can be shorter
				// than the id list; a null id list makes the loop throw and it is reported as an
				// RPCException.
				if(null != doc)
				{
					DocumentInformation docInfo = getDocumentInformations(doc, webSession);
					docInfoList.add(docInfo);
				}
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return docInfoList;
	}

	/**
	 * Returns the version of the ImageService, which is empty if an
	 * Exception occurs.
	 */
	@Override
	public String getImagingServiceVersion(String sessionId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			return BluelineHelper.getRenderingServiceVersionInfo(webSession.getDMSSession().getSession());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			// The version is informational, so a failure is logged and an empty string is returned
			// instead of an RPCException.
			return "";
		}
	}

	/**
	 * Gets a {@link PartDocument} by ID, containing only a representation index and a create part document index. It
	 * does not fill all properties.
	 * 
	 * @param partDocumentId
	 * @param representationIndex      the index of the representation of the partdocument,
	 *                                 this must be the same index as on the original evit-api document
	 * @param documentGlobalObjectName
	 * @return a {@link PartDocument} or null
	 */
	@Override
	public PartDocument getPartDocumentForInternalId(String partDocumentId, int representationIndex, String documentGlobalObjectName, String sessionId,
		String archiveId, String documentClassId) throws RPCException
	{
		// retrieve the web session
		WebSession webSession = getWebSession(sessionId);

		// retrieve document from viewer-session
		ViewerSessionObject sessionObj = ViewerSessionObjects.getSessionObject(documentGlobalObjectName, getThreadLocalRequest());

		PartDocument result = null;
		try
		{
			IDocument doc = null;
			if(sessionObj != null)
				doc = sessionObj.getDocument();

			// The document comes only from the viewer session object registered under the given
			// global object name; without it there is nothing to resolve and null is returned.
			if(doc == null)
			{
				return null;
			}

			int useRepresentationIndex = representationIndex;
			// A caller passes -1 to mean "no specific representation"; it is replaced by the
			// document's default representation before the lookup.
			if(useRepresentationIndex == -1)
			{
				// use default representation
				useRepresentationIndex = doc.getDefaultRepresentation();
			}

			IRepresentation repr = doc.getRepresentation(useRepresentationIndex);

			// A missing representation or one without parts yields null instead of a part
			// document, so callers must handle a null result.
			if(repr == null || repr.getPartDocumentCount() == 0)
				return null;

			// Stays -1 when the resolved part is not found among the representation's parts, and
			// -1 is then passed on as the part index.
			int index = -1;
			IDocumentPart part = DocumentHelper.getPartDocumentForId(partDocumentId, repr);

			for(int i = 0; i < repr.getPartDocumentCount(); i++)
			{
				// Parts are matched with equals against the part resolved by id, so the position
				// found is the part's index inside this representation, as the client expects.
				if(((Object) repr.getPartDocument(i)).equals(part))
				{
					index = i;
					break;
				}
			}

			result = DocumentHelper.createCubePartDocument(useRepresentationIndex, index, part, webSession);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
		}

		return result;
	}

	/**
	 * Returns a trimmed {@link DocumentDisplay} information transfer object
	 * for the selected document class including: - description - comments/feed
	 * permission - rating permission
	 * 
	 * @param filingView
	 * @param sessionId
	 * @param archiveId
	 */
	@Override
	public DocumentDisplay initializeFeedsOnArchive(FilingView filingView, String sessionId, String archiveId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		DocumentDisplay documentDisplay = new DocumentDisplay();
		try
		{
			IArchiveClass archiveClass = webSession.getDMSSession().getDocumentServer()
				.getArchiveClass(filingView.getSelectedDocumentClass(), webSession.getDMSSession().getSession());
			// For an unknown document class, an empty DocumentDisplay with no flags set is
			// returned.
			if(null != archiveClass)
			{
				// A document instance of the selected class, used only as a temporary carrier for
				// the archive's feeds and for filling the transfer object.
				IDocument documentInstance = BluelineHelper.getDocumentInstance(webSession, archiveClass, null);

				// set a temporary document instance for the feeds of the archive
				ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession).setTemporaryFeedsDocument(documentInstance);

				// Comments and feeds need both the server version check and the client right
				// ID_ShowDocumentComments; ratings need only the version check and the archive
				// class permission.
				boolean isCubeVersionInfoInitialized = webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
				boolean hasClientRight = webSession.checkRight("ID_ShowDocumentComments");
				documentDisplay
					.setShowComments(archiveClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT) && isCubeVersionInfoInitialized && hasClientRight);

				documentDisplay.setCanShowFeeds(isCubeVersionInfoInitialized && hasClientRight
					&& canShowFeeds(webSession, documentInstance));

				documentDisplay.setShowRatings(archiveClass.isAdditionalItemAllowed(AdditionalItemType.RATING) && isCubeVersionInfoInitialized);

				InformationTransferObject iteo = documentDisplay.getInformationTransferObject();
				InformationObjectHelper.fillDocumentTransferObject(webSession, iteo, documentInstance, -1,
					IBasicConfiguration.Context.DOCUMENT);
			}
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		return documentDisplay;
	}

	/**
	 * Checks in the document with ChangedDescriptors if no problems were found
	 * during the validation process.
	 * 
	 * @param checkinObj information transfer object with document id and
	 *                   control-map
	 */
	@Override
	public KeyChangeCheckinObject checkinDocumentWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			// Without a cached component holding a prepared document there is nothing to check in,
			// so the object is returned unchanged and no error is reported.
			if(component == null || component.getPreparedDocument() == null)
			{
				return checkinObj;
			}

			IDocument preparedDocument = component.getPreparedDocument();
			// store the control map of the checkin object and validate it
			component.store(new Hashtable<String, String>(checkinObj.getControlMap()));
			component.validate();

			IBasicAction basicAction = component.executeScriptingOnCheckin(preparedDocument);
			// add scripting action, if a basicAction is returned from
			// executeScriptingOnCheckin()
			if(basicAction != null)
			{
				checkinObj.setScriptAction(CubeHelper.getScriptingActionObject(webSession, null,
					component.getScripting(), basicAction));
				// A scripting action that asks to stop further action ends the check-in here; the
				// prepared document is neither committed nor checked in.
				if(ScriptingHelper.isStopFurtherAction(basicAction))
				{
					return checkinObj;
				}
			}

			// Changed descriptors are mapped onto the prepared document before the content check
			// and the commit, so the committed version carries the new key values.
			ChangedDescriptors changedDes = component.getChangedDescriptors(true, preparedDocument);
			MaskWithDocumentValue.mapChangedDescriptorsOnInformationObject(log, changedDes, preparedDocument);

			// Defaults to allowed; the template content check runs only when the client asks for
			// it.
			boolean checkoutAllowed = true;
			if(checkinObj.isExecuteTemplateDirtyCheckOnCheckin())
			{
				checkoutAllowed = component.checkDocumentContent();
			}

			// When the content check fails, the flag tells the client the template mapping is
			// dirty, and the document stays prepared and uncommitted.
			checkinObj.setTemplateMappingDirty(!checkoutAllowed);
			if(checkoutAllowed)
			{
				component.commitAndCheckinPreparedDocument();
				updateDocumentTabTitleAndMask(webSession, preparedDocument);

				return checkinObj;
			}
		}
		catch(QueryValidationException qve)
		{
			// Validation errors do not become an RPCException; they are written into the object's
			// error list and returned, so the client can show them on the mask.
			log.error("Exception created in service", qve);
			MaskValidator.mapValidationError(qve, checkinObj.getErrors());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return checkinObj;
	}

	

	/**
	 * Returns a KeyChangeCheckinObject with all information that are needed to
	 * display the checkin prompt. This method does not prepare a document or
	 * anything else.
	 */
	@Override
	public KeyChangeCheckinObject getKeyChangeCheckinObject(String documentGlobalObjectName, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		KeyChangeCheckinObject checkinObj = new KeyChangeCheckinObject();
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(documentGlobalObjectName);
			// A missing component or prepared document is reported as a localized "document not
			// found" error instead of returning an empty object.
			if(component == null || component.getPreparedDocument() == null)
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));

			checkinObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(
				component.getTabSession(), component, true));
			checkinObj.setDocId(documentGlobalObjectName);
			checkinObj.setTabSession(component.getTabSession());
			checkinObj.setDocumentTemplate(component.getDocumentTemplate());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return checkinObj;
	}

	/**
	 * Cancel checkin of a ChangedDescriptors document.
	 */
	@Override
	public KeyChangeCheckinObject cancleCheckinWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			// The component is removed from the cache before the cancel, so a later call for the
			// same id finds no component; a missing component leads to a runtime exception that is
			// reported as an RPCException.
			CheckInComponent component = webSession.getCache().removeCheckInComponent(checkinObj.getDocId());
			component.canclePreparedCheckin(true);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return checkinObj;
	}

	/**
	 * Load the bean for the DocumentChange-Prompt from cache and updates it's
	 * values with the changed values of the document in the
	 * CheckInComponent/EditorSession.
	 */
	@Override
	public KeyChangeCheckinObject updateKeyChangeCheckinMask(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			checkinObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(
				component.getTabSession(), component, true));
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return checkinObj;
	}

	/**
	 * Undo preparation on cancel, without canceling changes on the prepared
	 * Document (for example on tab closing).
	 */
	@Override
	public KeyChangeCheckinObject undoPreparationOnCloseWithoutCancle(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			// Unlike cancleCheckinWithKeyChange, the component stays in the cache here and the
			// cancel is called with false.
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			// cancel undo preparation, without undoing checked out document
			component.canclePreparedCheckin(false);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		return checkinObj;
	}

	/**
	 * Loads the time filter settings of the given dialog or favorite and
	 * returns the filter map.
	 */
	@Override
	public Map<Integer, String> loadTimeFilterSettings(String sessionId, String dialogId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		Map<Integer, String> createFilterMap = new TreeMap<Integer, String>();
		try
		{
			// Default range of 3 in SearchComponent.DEFAULT_RANGE_UNIT, used when the id names
			// neither a search mask nor a favorite.
			int range = 3;
			EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;
			String preselectedFilterInterval = "";

			Component mask = webSession.getMaskById(dialogId);
			// A search mask supplies range, unit and filter mode itself; otherwise a favorite is
			// used, taking its own values first and falling back to its search dialog for range
			// and unit.
			if(mask instanceof SearchComponent)
			{
				SearchComponent searchComp = (SearchComponent) mask;
				range = searchComp.getRange();
				rangeUnit = searchComp.getRangeUnit();
				SearchDefinition searchDef = searchComp.getSearchDefinition();

				if(searchDef != null && searchDef.getFilterMode() != null && !searchDef.getFilterMode().isEmpty())
				{
					preselectedFilterInterval = searchDef.getFilterMode();
				}
			}
			else if(webSession.getFavorite(dialogId) != null)
			{
				Favorite favorite = webSession.getFavorite(dialogId);
				IQueryDlg queryDlg = BluelineHelper.getQueryDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(),
					webSession);

				preselectedFilterInterval = favorite.getResultListSettings().getFilterMode();

				// get range from favorite or, if favorite value is null, from
				// the search dialog
				Integer rangeFromFavorite = ResultListFilterMapper.getFilterRangeInteger(favorite.getResultListSettings().getFilterRange());
				if(rangeFromFavorite != null)
					range = rangeFromFavorite;
				else if(queryDlg != null)
					range = queryDlg.getSearchRange();

				// get range unit from favorite or, if favorite value is null,
				// from the search dialog
				EnumFilterRangeUnit rangeUnitFromFavorite = ResultListFilterMapper.getFilterRangeUnitFromString(favorite.getResultListSettings()
					.getFilterRangeUnit());
				if(rangeUnitFromFavorite != null)
					rangeUnit = rangeUnitFromFavorite;
				else if(queryDlg != null)
					rangeUnit = ResultListFilterMapper.getRangeUnitFromInteger(queryDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);

			}

			TimeFilterIntervalType preselectedIntervalType = null;
			// URL actions never get a preselected interval, whatever the mask or favorite stores.
			if(!Mask.isUrlAction(webSession))
			{
				preselectedIntervalType = getPreselectedIntervalType(preselectedFilterInterval);
			}

			createFilterMap = ResultListFilterMapper.createFilterMap(rangeUnit, range, preselectedIntervalType, webSession);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return createFilterMap;
	}

	/**
	 * get preselected interval
	 */
	private TimeFilterIntervalType getPreselectedIntervalType(String preselectedFilterInterval)
	{
		TimeFilterIntervalType preselectedIntervalType = null;
		if(preselectedFilterInterval != null && !preselectedFilterInterval.isEmpty())
		{
			TimeFilterIntervalType timeFilterIntervalType = TimeFilterIntervalType.getTimeFilterIntervalType(Integer
				.valueOf(preselectedFilterInterval));
			if(!TimeFilterIntervalType.NONE.equals(timeFilterIntervalType))
			{
				preselectedIntervalType = timeFilterIntervalType;
			}
		}

		return preselectedIntervalType;
	}
}
