package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.classchange.DocClassChangeSubmitResponse;
import com.sytavia.cube.client.dms.document.DocComponentView;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.keychange.SingleKeyDescriptorChange;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.cubewiki.wiki.provider.DoxisValidator;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.document.IDocumentView;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.scripting.document.DocumentScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;
import org.json.JSONArray;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
    public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

    @Override
    public CubeMaskState getControlsForDocumentTemplateDocumentClass(final String sessionID, final String documentClassID, final String docMatrixID)
            throws RPCException {
        // Templates use exactly the same controls as a normal document class.
        return getControlsForDocumentClass(sessionID, documentClassID, docMatrixID);
    }

    @Override
    public Map<String, String> getDescriptorValue(final CrossVector<String> selectedObjectIDs, final String sessionID, final String dataBaseID, final String descriptorID,
            final String resultDlgID) throws RPCException {
        // The session is resolved before the argument checks, so a bad session ID fails even when
        // the selection is empty.
        WebSession webSession = getWebSession(sessionID);
        Map<String, String> result = new LinkedHashMap<String, String>();
        // An empty map means nothing can be shown or changed; it is returned before any server
        // lookup.
        if (selectedObjectIDs == null || selectedObjectIDs.isEmpty() || descriptorID == null || "".equals(descriptorID.trim())) {
            return result;
        }

        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();
        try {
            IResultDlg resultDlg = server.getResultDlg(resultDlgID, session);
            Map<String, String> globalValueListMappingMap = null;
            if (resultDlg != null) {
                IResultControl[] dlgControls = resultDlg.getControls();
                for (int j = 0; j < dlgControls.length; j++) {
                    IResultControl resultControl = dlgControls[j];
                    if (resultControl.getID().equals(descriptorID)) {
                        String stringMatrixID = resultControl.getAssignedStringMatrixID();
                        int displayColumnID = resultControl.getAssignedStringMatrixDisplayColumn();
                        int indexColumnID = resultControl.getAssignedStringMatrixIndexColumn();
                        // Only the first control whose ID matches the descriptor is used; the map
                        // stays null when there is no dialog or no matching control, and the
                        // values are then formatted without mapping.
                        globalValueListMappingMap = webSession.getCache().getResultDescriptorGlobalValueListMappingMap(stringMatrixID, displayColumnID, indexColumnID, webSession);
                        break;
                    }
                }

            }
            boolean internal = false;
            IDescriptor searchDescriptor = server.getDescriptor(descriptorID, webSession.getDMSSession().getSession());
            // If no regular descriptor has this ID, the internal one is used and marked, so
            // objects without a value are still accepted further down even when the descriptor is
            // not in their class.
            if (searchDescriptor == null) {
                // Maybe an internal descriptor?
                searchDescriptor = server.getInternalDescriptor(webSession.getDMSSession().getSession(), descriptorID);
                internal = true;
            }

            boolean isRetentionRuleDescr = BluelineHelper.isDescriptorId(searchDescriptor, "RetentionRuleID", "RetentionRule");

            boolean cancel = false;
            for (String objectID : selectedObjectIDs) {
                IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, dataBaseID, objectID, 0);
                if (infoObject == null) {
                    continue;
                }

                IValueDescriptor valueDescriptor = infoObject.getDescriptor(searchDescriptor);
                if (valueDescriptor != null) {
                    IValue[] values = valueDescriptor.getValues();
                    int valueType = valueDescriptor.getDescriptorFormat().getValueType();
                    int descriptorType = valueDescriptor.getDescriptor().getDescriptorType();

                    JSONArray allValues = new JSONArray();
                    for (IValue value : values) {
                        Object castedValue = DescriptorFormatHelper.getCastedValue(value);
                        JSONArray single = new JSONArray();

                        // Each value becomes a two-element array: the first entry is formatted
                        // without the value list mapping, the second is the date/time form for
                        // string dates, or otherwise the form mapped through the result dialog's
                        // global value list.
                        single.put(DescriptorFormatHelper.convertToDisplayFormat(webSession, null, descriptorType, valueType, castedValue, false, null));
                        // The date check uses the searched descriptor's type and format, while the
                        // formatting calls use the ones read from the object's value descriptor.
                        if (castedValue instanceof String && MaskValidator.isDescriptorDate(searchDescriptor.getDescriptorType(), searchDescriptor.getDescriptorFormat().getValueType())) {
                            single.put(DescriptorFormatHelper.convertDateTimeToDisplayFormat(webSession, (String) castedValue, descriptorType, valueType, false));
                        } else {
                            single.put(DescriptorFormatHelper.convertToDisplayFormat(webSession, null, descriptorType, valueType, castedValue, false, globalValueListMappingMap));
                        }
                        allValues.put(single);
                    }
                    result.put(objectID, allValues.toString());
                } else {
                    // No value on the object: the change is offered only if the descriptor belongs
                    // to the object's class or is internal; otherwise the whole request is
                    // cancelled.
                    boolean inClass = DoxisValidator.isDescriptorInClass(infoObject.getObjectClassBase(), descriptorID);

                    if (inClass || internal) {
                        // For the retention rule descriptor, a document with no possible retention
                        // rules cancels the whole request, because there would be nothing to
                        // choose from.
                        if (isRetentionRuleDescr) {
                            // The cast assumes every object reaching this point is an IDocument;
                            // any other information object throws ClassCastException, which the
                            // catch below turns into an RPC exception.
                            boolean hasRules = hasDocumentRetentionRules((IDocument) infoObject, "", webSession);
                            if (!hasRules) {
                                if (log.isDebugEnabled()) {
                                    log.debug("No SingleKeychange available! doc['" + objectID + "'] has no available retention rules");
                                }
                                cancel = true;
                                break;
                            }
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("No SingleKeychange available! Descriptor['" + descriptorID + "'] is not in class for doc['" + objectID + "']");
                        }
                        cancel = true;
                        break;
                    }
                    // An object whose descriptor is allowed but has no value yet gets one empty
                    // display pair, so it still counts toward the completeness check below.
                    result.put(objectID, "[[\"\",\"\"]]");
                }
            }
            // Values are only returned if every object delivered one and no cancel was forced
            if (selectedObjectIDs.size() == result.size() && !cancel) {
                return result;
            }
            result.clear();
            return result;
        } catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            // The handler is expected to throw; the return only satisfies the compiler.
            ExceptionHandler.throwRPCException(webSession, ex);
            return result;
        }
    }

    /**
     * Returns false for both a null and an empty rule array.
     */
    private static boolean hasDocumentRetentionRules(final IDocument doc, final String retentionRuleID, final WebSession webSession) {
        IRetentionRule[] rules = SingleKeyDescriptorChange.getPossibleRetentionRules(doc, retentionRuleID, webSession);
        return !(rules == null || rules.length == 0);

    }

    @Override
    public TreeContainer getDocClassChangeInitData(final String objectID, final String sessionID, final String dataBaseID, final boolean appendCleanDlg) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        if (null != server) {
            ISession session = null;
            try {
                session = webSession.getDMSSession().getSession();
                IDocument document = BluelineHelper.getDocument(webSession, dataBaseID, objectID);
                String databaseId = BluelineHelper.getDataBaseId(webSession, document);
                ISecurityManager securityManager = server.getSecurityManager();
                IArchiveClass archiveClass = document.getArchiveClass();
                String currentClassID = archiveClass.getID();

                // Without a database ID or a security manager the method falls through and returns
                // null instead of a tree.
                if (null != databaseId && null != securityManager) {
                    TreeContainer treeContainer = new TreeContainer();
                    IArchiveClass[] classes = server.getArchiveClasses(session);
                    GlobalScripting gloval = webSession.getGlobalScripting();
                    boolean hasScripting = false;
                    Map<String, String> scriptingClassLabels = null;
                    if (gloval != null) {
                        scriptingClassLabels = gloval.onShowDocumentClasses();
                        hasScripting = scriptingClassLabels != null;
                    }
                    // At least one representation switches which content type rule in
                    // isValidContentTypeForClassChange applies.
                    boolean hasRepresentations = document.getRepresentationCount() >= 1;
                    for (IArchiveClass arcCls : classes) {
                        boolean isCurrentClass = arcCls.getID().equals(currentClassID);

                        // The right is checked only on the document's current class; if it is
                        // missing, no class list is built at all.
                        if (isCurrentClass && !securityManager.hasRight(session, arcCls, 4194304L)) {
                            String message = webSession.getLocalization().getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
                            log.info(message);
                            throw new EvitaWebException(message);
                        }

                        // A class is offered only if its content type is compatible and it is
                        // assigned to the document's database; the current class passes both tests
                        // itself when it is listed, and is then pre-checked.
                        if (isValidContentTypeForClassChange(archiveClass, arcCls, hasRepresentations) && isValidDatabaseForClassChange(databaseId, arcCls)) {
                            String arcClassDisplayName = null;
                            // A label from global scripting wins; classes the scripting map leaves
                            // out fall back to the server's display string.
                            if (hasScripting) {
                                arcClassDisplayName = scriptingClassLabels.get(arcCls.getID());
                            }
                            if (arcClassDisplayName == null) {
                                arcClassDisplayName = arcCls.getDisplayString(session);
                            }
                            ChoosingDocumentArchiveClass treeNode = new ChoosingDocumentArchiveClass();
                            treeNode.setNodeId(arcCls.getID());
                            treeNode.setNodeText(arcClassDisplayName);
                            treeNode.setPreferredContentType(arcCls.getPreferredContentType());
                            if (webSession.isCustomIconExist(arcCls.getIconID())) {
                                treeNode.setNodeCustomIconId(arcCls.getIconID());
                            }
                            if (isCurrentClass) {
                                treeNode.setCheckboxChecked(true);
                            }

                            treeContainer.getTreeNodes().add(treeNode);
                        }
                    }
                    CubeHelper.sortListOfTreeNodes(webSession, treeContainer.getTreeNodes());
                    return treeContainer;
                }
            } catch (RuntimeException | EvitaWebException ex) {
                log.error("Exception created in service", ex);
                ExceptionHandler.throwRPCException(webSession, ex);

            }
        }
        // Null is returned when there is no document server, when the checks above fail, or after
        // the exception handler returns.
        return null;
    }

    /**
     * Exact string match against the class's assigned database IDs; returns false when none are
     * assigned.
     */
    private boolean isValidDatabaseForClassChange(final String databaseID, final IArchiveClass archiveClass) {
        String[] dbIDs = archiveClass.getAssignedDatabaseIDs();
        for (String id : dbIDs) {
            if (id.equals(databaseID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A candidate is valid if its preferred content type equals the document class's; otherwise
     * the rule depends on whether the document has representations: with them, candidates of type
     * 0 or 2 pass; without them, candidates of type 1 or 2 pass unless the document class has type
     * 3.
     */
    private boolean isValidContentTypeForClassChange(final IArchiveClass documentArchiveClass, final IArchiveClass candidateArchiveClass, final boolean hasRepresentations) {

        return documentArchiveClass.getPreferredContentType() == candidateArchiveClass.getPreferredContentType()

                || (hasRepresentations && (candidateArchiveClass.getPreferredContentType() == 0 ||

                candidateArchiveClass.getPreferredContentType() == 2))

                ||

                (!hasRepresentations && (documentArchiveClass.getPreferredContentType() != 3) &&

                        (candidateArchiveClass.getPreferredContentType() == 1 || candidateArchiveClass.getPreferredContentType() == 2));

    }

    @Override
    public DocClassChangeSubmitResponse getDocClassChangeSubmitData(final String objectID, final String selectedNodeID, final String sessionID, final String dataBaseID,
            final boolean prepareDataForModalWindow) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        if (null != server) {
            ISession session = null;
            try {
                session = webSession.getDMSSession().getSession();
                IDocument document = BluelineHelper.getDocument(webSession, dataBaseID, objectID);

                if (null != document) {
                    IArchiveClass archiveClass = server.getArchiveClass(selectedNodeID, session);
                    List<String> assignedIDs = new ArrayList<String>();
                    DocClassChangeSubmitResponse response = new DocClassChangeSubmitResponse();

                    if (null != archiveClass) {
                        // if retention rules are assigned to document
                        IValueDescriptor[] intenalDescriptors = document.getInternalDescriptorList();
                        if (intenalDescriptors != null) {
                            String retentionRule = null;
                            String retentionRuleID = null;
                            int foundRetentionDescriptors = 0;
                            // The loop stops once both the rule name and the rule ID descriptors
                            // have been found with exactly one value each; a descriptor with zero
                            // or several values is skipped and never counts.
                            for (IValueDescriptor intDescriptor : intenalDescriptors) {
                                boolean isRetentionRule = "RetentionRule".equals(intDescriptor.getId());
                                if (isRetentionRule || "RetentionRuleID".equals(intDescriptor.getId())) {
                                    IValue[] values = intDescriptor.getValues();
                                    if (values != null && values.length == 1) {
                                        String value = values[0].toString();
                                        if (isRetentionRule) {
                                            retentionRule = value;
                                        } else {
                                            retentionRuleID = value;
                                        }
                                        foundRetentionDescriptors++;
                                    }
                                    // Only when both are present is the new class required to
                                    // reference the document's current rule ID; otherwise the
                                    // class change is refused with a localized message naming the
                                    // class and the rule.
                                    if (foundRetentionDescriptors == 2) {
                                        boolean hasRetentionRuleReference = false;
                                        String[] rules = archiveClass.getAssignedRetentionRuleIDs();
                                        if (rules != null) {
                                            for (String assignedRuleID : rules) {
                                                if (assignedRuleID.equals(retentionRuleID)) {
                                                    hasRetentionRuleReference = true;
                                                    break;
                                                }
                                            }

                                        }
                                        if (!hasRetentionRuleReference) {
                                            throw new EvitaWebException(
                                                    MessageFormat.format(webSession.getLocalization().getLocaleString("TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE"),
                                                            archiveClass.getName(), retentionRule));
                                        }
                                        // Leaves the descriptor loop only; the checks after it
                                        // still run.
                                        break;
                                    }
                                }
                            }
                        }

                        // The target class's descriptors are its directly assigned ones plus those
                        // of every assigned profile; duplicates do no harm since the list is used
                        // only for contains.
                        assignedIDs.addAll(Arrays.asList(archiveClass.getAssignedDescriptorIDs()));

                        String[] profileIds = archiveClass.getAssignedDescriptorProfileIDs();
                        if (null != profileIds) {
                            for (String profileId : profileIds) {
                                assignedIDs.addAll(Arrays.asList(server.getDescriptorProfile(session, profileId).getDescriptorIDs()));
                            }
                        }

                        IValueDescriptor[] dlsList = document.getDescriptorList();
                        for (IValueDescriptor dls : dlsList) {
                            // One descriptor missing from the target class is enough to warn the
                            // client; the scan stops there.
                            if (!assignedIDs.contains(dls.getId())) {
                                // This descriptor is not part of the new class and will be removed
                                response.setWillBeDescriptorRemoved(true);
                                break;
                            }
                        }

                        // A warning flag is set when the target class's default fulltext mode is 0
                        // and the document is currently fulltext indexed.
                        if (archiveClass.getDefaultRepresentationFulltextMode() == 0 && FullTextIndexing.isFullText(webSession, document)) {
                            response.setFulltextModeIsDifferent(true);
                        }

                        // Null is returned instead of a response when the document or the selected
                        // class cannot be found.
                        return response;
                    }
                }
            } catch (RuntimeException | EvitaWebException ex) {
                log.error("Exception created in service", ex);
                ExceptionHandler.throwRPCException(webSession, ex);

            }
        }
        return null;
    }

    @Override
    public DocComponentView getDocComponentView(final List<String> objectIDs, final String dataBaseID, final String sessionID, final String documentOverviewTabID, final String panelID,
            final boolean useCache, final String tabID) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        DocComponentView result = new DocComponentView();
        try {
            result.setDocumentIds(objectIDs);
            if (objectIDs != null) {
                // Only a single selection gets a full view; with several IDs only the panels are
                // hidden, and a null list leaves the result at its defaults.
                if (objectIDs.size() == 1) {
                    String objectId = objectIDs.get(0);
                    IDocument document = null;

                    // In normal mode a document overview may be active
                    DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(documentOverviewTabID, webSession);

                    DocumentViewerTabCacheObject documentViewerCacheObject = null;
                    if (documentsOverviewTabCacheObject != null) {
                        // In normal mode the the selection of document in overview window
                        // has to cause the selection of a document
                        document = documentsOverviewTabCacheObject.getDocument(objectId);
                        documentsOverviewTabCacheObject.setSelectedDocument(webSession, document, tabID);
                        documentViewerCacheObject = documentsOverviewTabCacheObject.getSelectedDocumentViewerTabCacheObject();
                    } else {
                        // If a document overview is not active (task mode)
                        // the document is first looked up in the upload cache
                        document = webSession.getCache().getUploadedFilesCache().getIDocument(dataBaseID);
                        // otherwise we assume it is an existing document
                        if (document == null) {
                            document = BluelineHelper.getDocument(webSession, dataBaseID, objectId);
                        }
                    }

                    // Scripting:
                    IBasicAction onInitBasicAction = null;
                    // Without a document overview the document viewer tab has to react on open document
                    if (documentsOverviewTabCacheObject == null && documentOverviewTabID != null && !documentOverviewTabID.isEmpty()) {

                        documentViewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentOverviewTabID, webSession);
                        if (documentViewerCacheObject == null) {
                            documentViewerCacheObject = DocumentViewerTabCacheObject.createDocumentViewerTabCacheObject(webSession, document, documentOverviewTabID, tabID);
                        } else {
                            if (webSession.getGlobalScripting() != null) {
                                onInitBasicAction = webSession.getGlobalScripting().onOpenDocument(document);
                            }

                            documentViewerCacheObject.setDocument(document);
                        }
                    }

                    DocumentDisplay documentDisplay = getDocumentDisplay(objectId, dataBaseID, tabID, documentOverviewTabID, sessionID, true, document);

                    result.setDocumentDisplay(documentDisplay);
                    if (documentViewerCacheObject != null) {
                        result.setDisplayAnnotationsOption(documentViewerCacheObject.getAnnotationsDisplay());
                        // The action from onOpenDocument takes precedence over the one stored in
                        // the viewer cache object.
                        if (onInitBasicAction == null) {
                            onInitBasicAction = documentViewerCacheObject.getOnInitBasicAction();
                        }

                    }

                    DocumentScripting documentScripting = null;
                    if (documentViewerCacheObject != null) {
                        documentScripting = documentViewerCacheObject.getDocumentScripting();
                    }
                    if (onInitBasicAction != null) {
                        documentDisplay.setOnInitScriptingView(CubeHelper.getScriptingActionView(webSession, documentOverviewTabID, documentScripting, onInitBasicAction, null));
                        // When scripting stops further actions the result is returned early, so no
                        // checkout, panel, ribbon or reload state is filled in.
                        if (ScriptingHelper.isStopFurtherAction(onInitBasicAction)) {
                            log.debug("Scripting returned IStopfurtheraction");
                            return result;
                        }
                    }

                    boolean isWikiDocument = WikiUtil.isWikiDocument(webSession, document);

                    if (document != null) {
                        result.setWikiDocument(isWikiDocument);
                        result.setMutability(document.getMutability());
                        result.setIndexOnly(document.isIndexOnly());
                        result.setCommentsOnly(BluelineHelper.isCommentsOnly(document));
                        result.setContentLink(BluelineHelper.createContentLinkObject(document));
                        int isCheckedOut = BluelineHelper.getCheckOutInfo(webSession, document);
                        // Checkout info 1 means checked out by this user, 2 by someone else; any
                        // non-zero value triggers the newest-version comparison.
                        boolean isCheckedOutSelf = isCheckedOut == 1;
                        boolean isCheckedOutOther = isCheckedOut == 2;
                        boolean isNewestVersionCheckedOut = false;

                        if (isCheckedOut != 0) {
                            String newestVersionNo = BluelineHelper.getNewestCheckedOutVersionNumberForDocument(document);
                            if (newestVersionNo != null) {
                                isNewestVersionCheckedOut = newestVersionNo.equals(document.getVersionNo());
                            }
                        }

                        // Checked out versions do force also the normal version view to get in
                        result.setChecktoutOther(isCheckedOutOther || (!isNewestVersionCheckedOut && isCheckedOutSelf));
                        // CheckedOutSelf version is only forced to be the active version if it is the newest version
                        result.setChecktoutSelf(isCheckedOutSelf && isNewestVersionCheckedOut);
                    }

                    boolean showRepresentationAndPartdocumentPanel = document != null && document.isArchived() && !document.isIndexOnly() && !isWikiDocument
                            && !BluelineHelper.isContentLink(document);

                    if (showRepresentationAndPartdocumentPanel) {
                        InformationTransferObject informationTransferObject = documentDisplay.getInformationTransferObject();
                        if (informationTransferObject != null) {
                            if (informationTransferObject.getModifiedRibbonElements() != null) {
                                ArrayList<ICubeRibbonElement> ribbonElements = (ArrayList<ICubeRibbonElement>) informationTransferObject.getModifiedRibbonElements().get("representationimage");
                                if (ribbonElements != null) {
                                    // Only the first element of the representation image ribbon
                                    // entry decides; if it is disabled or hidden, both panels are
                                    // hidden.
                                    ICubeRibbonElement canclick = ribbonElements.get(0);
                                    if (!canclick.isEnabled() || !canclick.isVisible()) {
                                        showRepresentationAndPartdocumentPanel = false;
                                    }
                                }
                            }
                        }
                    }

                    /*
                     * Update custom ribbon element states
                     */
                    if (documentViewerCacheObject != null && documentScripting != null) {
                        // A ribbon state is stored for every display item whose scripting defines
                        // a ribbon; the content ribbon is also set as the main ribbon state.
                        CubeDocumentDisplayItem[] values = CubeDocumentDisplayItem.values();
                        for (int i = 0; i < values.length; i++) {
                            CubeDocumentDisplayItem cubeDocumentDisplayItem = values[i];
                            com.sytavia.evITAWeb.api.toolbar.Toolbar ribbon = documentScripting.getRibbon(IDocumentView.DocumentDisplayItem.valueOf(cubeDocumentDisplayItem.getValue()));
                            if (ribbon != null) {
                                RibbonState ribbonState = new RibbonState();
                                ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(documentScripting, ribbon));
                                result.getRibbonStates().put(cubeDocumentDisplayItem, ribbonState);
                            }
                        }
                        result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(documentScripting, documentScripting.getRibbon(IDocumentView.DocumentDisplayItem.CONTENT)));
                    }

                    result.setShowRepresentationPanel(showRepresentationAndPartdocumentPanel);
                    result.setShowPartDocumentPanel(showRepresentationAndPartdocumentPanel);

                    if (showRepresentationAndPartdocumentPanel && documentViewerCacheObject != null) {
                        result.setRepresentations(documentViewerCacheObject.getRepresentations());
                    }

                    // The reload prompt state is set only for archived, non-wiki documents when
                    // the cache is used.
                    if (document != null && !isWikiDocument && document.isArchived() && useCache) {
                        setReloadVersionPromptState(webSession, result, objectId);
                    }

                    if (documentViewerCacheObject != null) {
                        result.setExternalUrl(StringHelper.isNotBlank(documentViewerCacheObject.getExternalURL()));
                    }
                } else {
                    result.setShowRepresentationPanel(false);
                    result.setShowPartDocumentPanel(false);
                }
            }
        } catch (RuntimeException | EvitaWebException ee) {
            log.error("Exception created in service", ee);
            ExceptionHandler.throwRPCException(webSession, ee);
        }
        return result;
    }

    @Override
    public String getDocComponentViewFromTask(final String processID, final String nodeID, final String sessionID, final String taskID) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        try {
            String informationObjectId = BpmHelperForCSB.getMainInformationObjectId(webSession, BpmHelperForCSB.getTask(taskID, webSession, processID));
            if (informationObjectId != null) {
                IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, null, informationObjectId, 0);
                if (informationObject != null && !BluelineHelper.isTask(informationObject) && !BluelineHelper.isFolder(informationObject)) {
                    return informationObjectId;
                }
            }
        } catch (RuntimeException ee) {
            log.error("Exception created in service", ee);
            ExceptionHandler.throwRPCException(webSession, ee);
        }
        return null;
    }

    @Override
    public DocumentDisplay getDocumentDisplay(final String objectId, final String dataBaseId, final String tabId, final String overviewTabId, final String sessionId)
            throws RPCException {
        // Delegates with the flag set to true and no preloaded document, so the document is looked
        // up by ID.
        return getDocumentDisplay(objectId, dataBaseId, tabId, overviewTabId, sessionId, true, null);
    }

}
