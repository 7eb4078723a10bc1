package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.dms.export.transfer.ExportView;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.doxis4.AddInDefintionForInformationObject.AddInInformationObjectType;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.document.IDocumentView.DocumentDisplayItem;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.exportview.CubeExportViewComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.CubeMetadata;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting.CheckinOperationType;
import com.sytavia.evITAWeb.scripting.global.ExportItem;
import com.sytavia.evITAWeb.workflow.ITAHelper;
import java.util.List;
import org.apache.log4j.Logger;

/**
 * The server side implementation of the RPC service for the Cube client
 */
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {

    /** We use log4j for logging information. */
    public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

    public DocumentDisplay getDocumentDisplay(String documentId, String openerTabSession, String viewId, String tabSessionName, String sessionId, boolean includeTransferObject,
            IDocument doc)
            throws RPCException {

        final WebSession session = getWebSession(sessionId);
        final DocumentDisplay documentDisplay = new DocumentDisplay();
        IDocument document = doc;
        if (documentId == null || "".equals(documentId)) {
            return documentDisplay;
        }
        IDocumentDisplay iDocumentDisplay = null;
        // Document lookup order: the document passed in by the caller, then the uploaded-files
        // cache keyed by the opener tab, then the overview tab cache if one exists for this tab,
        // otherwise a fresh lookup by id. A later source is only tried while the document is still
        // null.
        try {
            if (document == null) {
                document = session.getCache().getUploadedFilesCache().getIDocument(openerTabSession);
            }
            DocumentsOverviewTabCacheObject cacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSessionName, session);
            if (document == null) {
                if (cacheObject == null) {
                    document = BluelineHelper.getDocument(session, openerTabSession, documentId);
                }
                else {
                    document = cacheObject.getDocument(documentId);
                }
            }
            // check for DOCUMENT_DISPLAY scripting
            IBasicAction action = null;
            // The viewer cache comes from one of two places. When the tab is a documents overview,
            // its selected viewer cache is used. Otherwise the tab's own viewer cache is reused or
            // created here, so a first call also creates it.
            DocumentViewerTabCacheObject cache = null;
            if (cacheObject == null) {
                cache = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabSessionName, session);
                if (cache == null) {
                    cache = DocumentViewerTabCacheObject.createDocumentViewerTabCacheObject(session, document, tabSessionName, viewId);
                }
            }
            else {
                cache = cacheObject.getSelectedDocumentViewerTabCacheObject();
            }
            if (cache != null) {
                action = cache.getOnInitBasicAction();
            }
            // The on-init script view is attached before any other field is filled. If the script
            // asks to stop further actions, the client gets only that view and none of the
            // document data below.
            if (action != null) {
                documentDisplay.setOnInitScriptingView(CubeHelper.getScriptingActionView(session, tabSessionName, cache.getDocumentScripting(), action, null));
                if (ScriptingHelper.isStopFurtherAction(action)) {
                    log.debug("Scripting returned IStopfurtheraction");
                    return documentDisplay;
                }
            }

            // This flag is only set inside the archived branch, so for documents that are not
            // archived the display settings below can never switch the breadcrumb on.
            boolean showBreadCrumb = false;
            // This null check comes after the scripting step on purpose, so the init script still
            // runs when no document could be resolved. The caller then gets null instead of an
            // empty display.
            if (document == null) {
                return null;
            }
            if (document.isArchived()) {

                // add document to MRU list (eventually)
                FavoriteHelper.addDocument2MRUList(session, document);
                IArchiveClass aclass = document.getArchiveClass();
                if (null != aclass) {
                    String breadCrumbId = aclass.getBreadcrumbDefinitionId();
                    // The breadcrumb is only shown when the archive class names a definition and
                    // the server can actually resolve it. A dangling id leaves it off.
                    if (null != breadCrumbId && !"".equals(breadCrumbId)) {
                        if (session.getDoxisServer().getDocumentServer().getBreadcrumbDefinition(
                                session.getDMSSession().getSession(), breadCrumbId) != null) {
                            showBreadCrumb = true;
                        }
                        documentDisplay.setShowBreadCrumb(showBreadCrumb);
                    }
                    // check for feedentries if there are rules that feed entries exist
                    boolean allowedToDisplayFeedEntries = session.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
                    boolean hasRightForFeedEntries = session.checkRight("ID_ShowDocumentComments");
                    boolean showComments = aclass.isAdditionalItemAllowed(AdditionalItemType.COMMENT) && allowedToDisplayFeedEntries && hasRightForFeedEntries;
                    documentDisplay.setShowComments(showComments);
                    documentDisplay.setCanShowFeeds(allowedToDisplayFeedEntries && hasRightForFeedEntries && canShowFeeds(session, document));

                    boolean showRatings = aclass.isAdditionalItemAllowed(AdditionalItemType.RATING) && allowedToDisplayFeedEntries;
                    documentDisplay.setShowRatings(showRatings);
                }

                boolean showSimilarDocuments = session.getDMSSession().canDocumentHaveSimilarDocuments(document);
                documentDisplay.setShowSimilarDocuments(showSimilarDocuments);

                IBasicConfiguration.Context context = IBasicConfiguration.Context.DOCUMENT;
                if (includeTransferObject) {
                    // fill transfer object properly
                    InformationObjectHelper.fillDocumentTransferObject(session, documentDisplay.getInformationTransferObject(), document, -1, context);
                }

                documentDisplay.setAddRepresentation(canAddRepresentation(session, document));

                documentDisplay.setDisplayName(DisplayNameHelper.getDisplayName(session, document));

            }

            if (cache != null) {
                iDocumentDisplay = cache.getDocumentDisplay();
            }
            if (iDocumentDisplay != null) {
                // The viewer definition can only narrow the breadcrumb set above, never enable it
                // on its own.
                documentDisplay.setShowBreadCrumb(iDocumentDisplay.isShowBreadcrumb() && showBreadCrumb);
                documentDisplay.setName(iDocumentDisplay.getName());
                // The display name taken from the document wins. The viewer definition's display
                // string is only a fallback when that name is null or empty.
                if (documentDisplay.getDisplayName() == null || "".equals(documentDisplay.getDisplayName())) {
                    documentDisplay.setDisplayName(iDocumentDisplay.getDisplayString(session.getDMSSession().getSession()));
                }
                documentDisplay.setTitle(iDocumentDisplay.getTitle(session.getDMSSession().getSession()));
                setResultListSettingsDocumentLinks(iDocumentDisplay, documentDisplay, session);
                setResultListSettingsReferencingDocuments(iDocumentDisplay, documentDisplay, session);
            }
            if (cache != null && cache.getDocumentView() != null) {
                cache.getDocumentView().transferToGWTClientObject(documentDisplay);
            }

            ServiceRegistry.registry().getExtentionManager().findCustomTabs(documentDisplay.getCustomTabs(), session.getDoxisServer(), document,
                    AddInInformationObjectType.DOCUMENT, sessionId, tabSessionName);

            if (cache != null && cache.getDocumentScripting() != null) {
                // check if scipting wants to fill the ribbon for the document viewer
                CubeDocumentDisplayItem[] values = CubeDocumentDisplayItem.values();
                for (int i = 0; i < values.length; i++) {
                    CubeDocumentDisplayItem item = values[i];
                    com.sytavia.evITAWeb.api.toolbar.Toolbar toolbar = cache.getDocumentScripting().getRibbon(DocumentDisplayItem.valueOf(item.getValue()));
                    if (toolbar != null) {
                        RibbonState state = new RibbonState();
                        state.setCustomGroups(EvitaWebObjects.getRibbonState(cache.getDocumentScripting(), toolbar));
                        documentDisplay.getRibbonStates().put(item, state);
                    }
                }
            }

            return documentDisplay;
        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        // This is reached only when throwRPCException returns without throwing.
        return null;
    }

    /**
     * Feeds are shown only if at least one feed entry type is left after filtering by the
     * display's category, the archive class's allowed additional items and the user's rights.
     */
    private boolean canShowFeeds(WebSession session, IDocument document) {
        List feedEntryTypes = FeedEntryHelper.getFeedEntryTypesForDocumentDisplay(
                FeedEntryHelper.getDocumentDisplayFeedEntryCategory(BluelineHelper.findInformationObjectDisplay(document, session)));
        FeedEntryHelper.restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, document.getArchiveClass());
        FeedEntryHelper.restrictFeedEntriesBasedOnRights(feedEntryTypes, session, document);

        return !feedEntryTypes.isEmpty();
    }

    private static void setResultListSettingsDocumentLinks(IDocumentDisplay documentDisplay, DocumentDisplay cubeDocumentDisplay, WebSession session) {
        // item 5: result list of the document links
        String resultlistDefinitionId = documentDisplay.getItemDefinitionId(5);
        if (resultlistDefinitionId == null) {
            return;
        }
        IResultDlg resultList = session.getDMSSession().getDocumentServer().getResultDlg(resultlistDefinitionId, session.getDMSSession().getSession());
        if (resultList != null) {
            setResultDlgDisplaySettings(cubeDocumentDisplay.getResultDlgDisplaySettingsLinksList(), resultList);
        }
    }

    private static void setResultListSettingsReferencingDocuments(IDocumentDisplay documentDisplay, DocumentDisplay cubeDocumentDisplay, WebSession session) {
        // item 6: result list of the referencing documents
        String resultlistDefinitionId = documentDisplay.getItemDefinitionId(6);
        if (resultlistDefinitionId == null) {
            return;
        }
        IResultDlg resultList = session.getDMSSession().getDocumentServer().getResultDlg(resultlistDefinitionId, session.getDMSSession().getSession());
        if (resultList != null) {
            setResultDlgDisplaySettings(cubeDocumentDisplay.getResultDlgDisplaySettingsReferences(), resultList);
        }
    }

    private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings settings, IResultDlg resultList) {
        settings.setResultType(ResultType.getResultType(resultList.getResultType()));
        settings.setShowBredcrumb(resultList.isShowBreadcrumb());
    }

    /**
     * Collects rights and state flags for one document. A null document yields an empty info
     * object, not null.
     */
    public DocumentInformation getDocumentInformations(IDocument document, WebSession session) throws EvitaWebException {

        DocumentInformation info = new DocumentInformation();
        if (null == document) {
            return info;
        }

        InformationObjectHelper.fillDocumentTransferObject(session, info.getInformationTransferObject(), document, -1, IBasicConfiguration.Context.LIST);
        // set document rights
        boolean canView = BluelineHelper.hasInstanceRightsForViewing(session, document);
        info.setCanView(canView);
        info.setChangeDocClassRight(BluelineHelper.hasInstanceRightsForChangingDocumentClass(session, document));
        info.setCanCheckOut(BluelineHelper.canCheckedOut(session, document));
        info.setRevokeCheckoutRight(BluelineHelper.hasInstanceRightsForRevokeCheckOut(session, document));
        info.setMutability(document.getMutability());
        info.setVersionRight(BluelineHelper.hasInstanceRightsForCreatingVersion(session, document));
        info.setCreateWorkingVersionRight(BluelineHelper.hasInstanceRightsForCreatingWorkingVersion(session, document));
        info.setWikiDocument(WikiUtil.isWikiDocument(session, document));
        info.setContentLink(BluelineHelper.isContentLink(document));
        info.setCommentsOnly(BluelineHelper.isCommentsOnly(document));

        info.setDefaultRepresentaion(document.getDefaultRepresentation());
        info.setIndexOnly(document.isIndexOnly());

        // the next check is only needed, when the document can be viewed.
        if (canView) {

            info.setDocumentTypeValidForPdf(FileTypeImageHelper.isDocumentTypeValidForPdf(document, false));
            info.setDefaultRepresentationTypeValidForPdf(FileTypeImageHelper.isDocumentTypeValidForPdf(document, true));
        }

        return info;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentInformation getDocumentInformations(String documentId, boolean isFrisbee, String sessionId) throws RPCException {

        WebSession session = this.getWebSession(sessionId);

        try {
            // An empty opener tab session is passed, so the lookup here is by id only.
            IDocument document = BluelineHelper.getDocument(session, "", documentId);

            // An unknown id returns null rather than an empty info object, unlike the overload
            // above.
            if (null == document) {
                return null;
            }
            return getDocumentInformations(document, session);
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CrossVector<InformationObjectInfo> getDocuments(CrossVector<String> documentIds, String sessionId) throws RPCException {

        final WebSession session = this.getWebSession(sessionId);

        CrossVector<InformationObjectInfo> documents = new CrossVector<InformationObjectInfo>();

        try {
            // Null ids are skipped, so the result may be shorter than the input and positions no
            // longer line up with it.
            for (int i = 0; i < documentIds.size(); i++) {
                if (documentIds.get(i) != null) {
                    documents.add(this.getDocument(documentIds.get(i), session));
                }
            }
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }

        return documents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentCallbackObject getDocumentState(String documentId, int versionIdentifier, String sessionId,
            String openerTabSession) throws RPCException {
        WebSession session = this.getWebSession(sessionId);
        try {
            DocumentCallbackObject more = new DocumentCallbackObject();
            IDocument returnValue = null;
            IDocument document = BluelineHelper.getDocument(session, openerTabSession, documentId);

            if (document != null) {
                // Version codes: 1 selects the exact version and 2 the current version. Any other
                // value, including 0, falls back to the newest version.
                VersionIdentifier version = VersionIdentifier.NEWEST_VERSION;
                switch (versionIdentifier) {
                case 1: {
                    version = VersionIdentifier.EXACT_VERSION;
                    break;
                }
                case 2: {
                    version = VersionIdentifier.CURRENT_VERSION;
                    break;
                }
                }
                IInformationObject versionObject = ITAHelper.getVersionOfCSBDocument(session, documentId, version);
                // This also returns null when the version lookup gives no object or one that is
                // not a document.
                if (!(versionObject instanceof IDocument)) {
                    return null;
                }
                returnValue = (IDocument) versionObject;

                more.setCurrentVersion(returnValue.isCurrentVersion());

                more.setState(CubeResultComponent.getImageNameForDocument(returnValue, session));
                more.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(session, returnValue, true));
                more.setDocId(returnValue.getDocumentID().getID());
                more.setUuid(returnValue.getDocumentID().getUniqueKey());
                more.setDisplayName(DisplayNameHelper.getDisplayName(session, returnValue));
                // The picture path is taken from the originally loaded document, not the resolved
                // version.
                more.setMimeType(DMSServiceImpl.getPicturePath(document, false));
            }
            else {
                more.setState(CubeResultComponent.getImageNameForDocument(null, session));
                more.setDocId(documentId);
            }

            return more;
        }
        catch (RuntimeException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EditContentObject getEditContentObject(final String sessionId, EditContentObject object) throws RPCException {
        final WebSession session = this.getWebSession(sessionId);

        try {
            IDocument document = BluelineHelper.getDocument(session, object.getOpenerTabSession(), object.getDocId());
            // The document is refreshed so the check-out state read next comes from the server and
            // not from a stale copy.
            document.refresh();
            object.setUuid(document.getDocumentID().getUniqueKey());
            // check, if the document is checked out, and give a proper error
            // message if it is checked out by another user
            int checkOutState = BluelineHelper.getCheckOutInfo(session.getDMSSession().getSession(), document);
            // State 2 is refused only when another user holds the check-out. State 0 is checked
            // out here, so editing always works on a checked-out document.
            if (2 == checkOutState && BluelineHelper.isCheckedOutOther(document, session.getDMSSession().getSession())) {
                throw new EvitaWebException(
                        EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_ERR_DOC_CHECKED_OUT"));
            }
            if (0 == checkOutState) {
                session.getDoxisServer().getDocumentServer().checkoutDocument(session.getDoxisServer().getSession(), document, "");
            }

            EditContentComponent contentComponent = new EditContentComponent(session, document, this.getThreadLocalRequest(), object);
            contentComponent.initialize();
            // The pre-replace-content script runs only for the HTML5 viewer path. If it stops
            // further actions, the object goes back without the dialog and content being
            // initialised.
            if (contentComponent.getScripting() instanceof CheckinScripting) {
                CheckinScripting scripting = (CheckinScripting) contentComponent.getScripting();
                scripting.setSourceInformation(CheckinOperationType.ReplaceContent);
                if (object.isShowHtml5Viewer()) {
                    IBasicAction action = scripting.onPreReplaceContent();
                    if (action != null) {
                        String tabSession = object.getTabSession();
                        object.setScriptingActionView(CubeHelper.getScriptingActionView(session, tabSession, scripting, action, null));
                        if (action != null && ScriptingHelper.isStopFurtherAction(action)) {
                            return object;
                        }
                    }
                }
            }
            contentComponent.initDialogAndContent(object);
            return object;

        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExportView getExportDocuments(List<String> documentIds, String tabSessionName, String sessionId, String folderResultCtrlId, int selectedRepresentation,
            int exportType, boolean forceRepresentation)
            throws RPCException {
        final WebSession session = this.getWebSession(sessionId);
        final ExportView exportView = new ExportView();
        final CubeExportViewComponent component = new CubeExportViewComponent();
        component.setWebSession(session);
        // The selection is copied into an array because the component takes document ids as a
        // String array.
        String[] selectedDocuments = new String[documentIds.size()];
        for (int i = 0; i < documentIds.size(); i++) {
            selectedDocuments[i] = documentIds.get(i);
        }
        component.setSelectedDocIds(selectedDocuments);
        component.setTabSessionName(tabSessionName);
        component.setSelectedRepresentationNumber(selectedRepresentation);
        component.setForceProvideAllRepresenations(forceRepresentation);

        try {
            // The component must be wired to its search, metadata or folder source before
            // initialize, which is presumably what resolves the selected documents used below.
            setupCevcComponent(component, tabSessionName, session, folderResultCtrlId);
            component.initialize();
            setExportItemsFromGlobalScripting(component, session);
            component.fillExportView(exportView, exportType);
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return exportView;
    }

    private void setExportItemsFromGlobalScripting(CubeExportViewComponent cevcComponent, WebSession session) throws EvitaWebException {
        // Without global scripting, script export items are cleared explicitly, so no earlier
        // script result carries over into this export.
        if (session.getGlobalScripting() == null) {
            cevcComponent.setExportItemsFromScript(null);
            return;
        }
        // Every part of every representation of each selected document is offered to the onExport
        // script. The script's resulting item list replaces the component's items, and the view is
        // cached in the session.
        com.sytavia.cube.server.common.ExportView scriptingExportView = new com.sytavia.cube.server.common.ExportView();
        scriptingExportView.setSelectedDocuments(cevcComponent.getDocuments());
        for (IDocument document : cevcComponent.getDocuments()) {
            initExportItems(document, scriptingExportView);
        }
        session.getGlobalScripting().onExport(scriptingExportView);
        cevcComponent.setExportItemsFromScript(scriptingExportView.getContentObjects());
        session.getCache().setExportView(scriptingExportView);
    }

    private void initExportItems(IDocument doc, com.sytavia.cube.server.common.ExportView ev) {
        for (IRepresentation representation : doc.getRepresentationList()) {
            // Part numbers are zero-based positions within their representation.
            for (int i = 0; i < representation.getPartDocumentCount(); i++) {
                IDocumentPart part = representation.getPartDocument(i);
                ExportItem exportItem = createExportItem(doc, representation, part, i);
                ev.getContentObjects().add(exportItem);
            }
        }
    }

    private ExportItem createExportItem(IDocument doc, IRepresentation representation, IDocumentPart part, int partDocumentNr) {
        ExportItem exportItem = new ExportItem();
        exportItem.setDocId(doc.getDocumentID());
        exportItem.setRepresentation(representation.getRepresentationNumber());
        exportItem.setPartDocumentNr(partDocumentNr);
        exportItem.setContentObjectName(PartDocumentTransferHelper.getFileName(part));
        exportItem.setDocument(doc);
        return exportItem;
    }

    private void setupCevcComponent(CubeExportViewComponent cevcComponent, String tabSessionName, WebSession session, String folderResultCtrlId)
            throws EvitaWebException {
        // The mask registered under the tab name decides the source. If it is neither a search nor
        // a metadata mask, it is treated as a folder. A folder result list is only wired when both
        // the folder and the control id are present.
        Component component = session.getMaskById(tabSessionName);
        if (component instanceof SearchComponent) {
            cevcComponent.setSearchComponent((SearchComponent) component);
        } // else: component is NULL or Metadata
        else if (component instanceof CubeMetadata) {
            cevcComponent.setMetadataComponent((CubeMetadata) component);
        }
        else { // Folder
            CubeFolder cubeFolder = session.getFolder(tabSessionName);
            if (cubeFolder != null && folderResultCtrlId != null) {
                cevcComponent.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, cubeFolder.getFolderHelper().getResultDlgId(folderResultCtrlId),
                        tabSessionName));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilingEnvironmentObject[] getFilingEnvironments(String sessionId) throws RPCException {

        WebSession session = getWebSession(sessionId);

        try {
            return session.getCache().getMetadataCache().getFilingEnvironments();
        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

}
