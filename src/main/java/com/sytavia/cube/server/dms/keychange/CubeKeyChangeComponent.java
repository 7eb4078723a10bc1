/*
 * Sets up and drives a key change mask for one document. setUpKeyChange finds the document in the
 * current tab cache, then the opener tab cache, then the opener list, rejects folders, builds the
 * key change context and then calls initialize. initialize picks the archive class (the target
 * class when a move is pending), drops descriptors that class does not assign, works out the
 * read-only state and fills the mask from an archive dialog or from the document's own
 * descriptors. Saving maps the changed descriptors onto the document and commits it, and the
 * script hooks hand the document to a loaded KeyChangeScripting.
 */
package com.sytavia.cube.server.dms.keychange;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.KeychangeContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.context.IKeyChangeContext;
import com.sytavia.evITAWeb.api.keychange.IKeyChangeDlg;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.rights.EvitaMenuitemRights;
import com.sytavia.evITAWeb.scripting.keychange.KeyChangeScripting;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class CubeKeyChangeComponent extends MaskWithDocumentValue implements IKeyChangeDlg {
    private KeychangeContext context;
    /**
     * Dialog type tried first by findKeyChangeDlg; when null it adds no candidate.
     */
    private String customDialogType = null;
    private boolean isHtml5Viewer;
    /**
     * When set, initialize uses this class as archive id, removes descriptors it does not assign
     * and skips scripting, and changeDocClassAndUpdateKeys moves the document into it.
     */
    private String targetDocClass = null;
    protected boolean indexOnly = false;

    @Override
    public KeychangeContext getKeyChangeContext() {
        return context;
    }

    /**
     * @param clientContext    context can be null
     */
    public static IArchiveDlg findKeyChangeDlg(WebSession currentSession, String customDialogType, Logger logger,
                                               KeychangeContext clientContext, IArchiveClass archiveClass) {
        // Builds an ordered list of dialog types and returns the first one the archive class
        // defines. With no context and no custom type the list is webCube-KeyChange,
        // evITAWeb-KeyChange, webCube-Archive, evITAWeb-Archive, default. If none is found the
        // result is null.
        logger.debug("archiveClass:" + archiveClass);

        List<String> archiveTypeList = new ArrayList<String>();
        IArchiveDlg resultArchiveDialog = null;
        StringBuilder messageRecord = new StringBuilder();
        try {
            if (customDialogType != null) {
                archiveTypeList.add(customDialogType);
            }

            //
            // search for custom dialog returned by scripting
            //
            if (clientContext != null && currentSession.getGlobalScripting() != null) {
                // A scripting failure is logged and the search goes on with the built-in types, so
                // a broken script does not stop the dialog lookup.
                try {
                    String archiveDlgType = currentSession.getGlobalScripting().getCustomDialog(clientContext);

                    messageRecord.append("\n Scripting returned keychange dialog=[")
                            .append(archiveDlgType).append("]");

                    // An empty or null scripted type adds no candidate, though it is still
                    // recorded in the debug message.
                    if ((archiveDlgType != null) && (!archiveDlgType.isEmpty())) {
                        archiveTypeList.add(archiveDlgType);
                    }

                } catch (EvitaWebException e) {
                    logger.error("", e);
                }
            }

            // A null context counts as document key change, so key change types are tried; any
            // other display context tries the view type instead.
            if (isShowDocumentKeyChange(clientContext)) {
                archiveTypeList.add("webCube-KeyChange");
                archiveTypeList.add("evITAWeb-KeyChange");
            } else {
                archiveTypeList.add("webCube-View");
            }

            //
            // search for archive dialog
            //
            archiveTypeList.add("webCube-Archive");
            archiveTypeList.add("evITAWeb-Archive");

            //
            // search for default dialog
            //
            archiveTypeList.add("default");

            for (String archiveDlgType : archiveTypeList) {
                resultArchiveDialog = archiveClass.getArchiveDlg(archiveDlgType);
                if (resultArchiveDialog != null) {
                    messageRecord.append(
                            "\n Keychange dialog: [Type=" + archiveDlgType + "][Blueline dlg Id=" + resultArchiveDialog.getID() + "][Blueline dlg Title=" + resultArchiveDialog.getLabel() + "]");
                    // The first match wins, so a custom or scripted type takes priority over all
                    // built-in types when the archive class defines it.
                    return resultArchiveDialog;
                } else {
                    messageRecord.append("\n Keychange dialog: [Type=" + archiveDlgType + "] not found");
                }
            }

        } finally {
            // The collected trace is written in finally, so it is logged on an early return as
            // well.
            if (logger.isDebugEnabled()) {
                logger.debug(messageRecord);
            }
        }
        return resultArchiveDialog;
    }

    public static CubeKeyChangeComponent setUpKeyChange(CubeKeyChangeComponent dlg, KeyChangeObject keychangeObject,
                                                        String openerTabWidgetSessionId, String openerListTabSessionId,
                                                        HttpServletRequest request) throws EvitaWebException {

        // Collects the ids and flags from the client object before any lookup, because the search
        // below needs the tab session ids.
        String documentId = keychangeObject.getId();
        String tabSessionId = keychangeObject.getParentTabSession();
        boolean readonly = keychangeObject.isReadOnly();
        boolean isFromRetentionQueryClass = keychangeObject.isRetentionQueryClass();

        WebSession webSession = dlg.getWebSession();

        IDocument document = null;

        // current widget
        DocumentViewerTabCacheObject currentCacheObject = DocumentViewerTabCacheObject
                .getDocumentViewerTabCacheObject(tabSessionId, webSession);
        if (currentCacheObject != null) {
            document = currentCacheObject.getDocument();
        }

        // parent widget
        if (document == null) {
            DocumentViewerTabCacheObject parentCacheObject = DocumentViewerTabCacheObject
                    .getDocumentViewerTabCacheObject(openerTabWidgetSessionId, webSession);
            if (parentCacheObject != null) {
                document = parentCacheObject.getDocument();
            }
        }

        // list widget
        if (document == null) {
            // Last fallback: look the document up by id in the opener list tab; if that also fails
            // a localized error is thrown.
            document = BluelineHelper.getDocument(webSession, keychangeObject.getOpenerListTabSession(), documentId);
        }

        if (document == null) {
            throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
        }

        boolean isFolder = BluelineHelper.isFolder(document);
        // The index-only flag is copied before the folder check, so it is set on the mask even
        // when the folder case throws.
        dlg.setIndexOnly(document.isIndexOnly());
        if (isFolder) {
            throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_KEYCHANGE_NOT_POSSIBLE"));
        }
        BluelineHelper.checkAbacReadRight(document, webSession, true);

        // creation of the context object needs a blueline document
        IKeyChangeContext.KeyChangeContext displayContext = IKeyChangeContext.KeyChangeContext.SHOW_DOCUMENT_KEYCHANGE;
        // the read-only key change widgets open the key change in a different display context
        if (keychangeObject.getTabWidgetId() == TabWidget.DMS_KEY_CHANGE_DESC_DOC_READONLY
                || keychangeObject.getTabWidgetId() == TabWidget.DMS_KEYCHANGE_DESC_READONLY) {
            displayContext = KeychangeContext.valueOf(TabWidget.DMS_KEYCHANGE_DESC_READONLY);
        }
        // The context must exist before initialize runs, because useArchivClass passes it to
        // findKeyChangeDlg and isUseDefaultValuesForMask reads it.
        dlg.context = CreationContextFactory.createKeychangeContext(document, displayContext);

        dlg.setDocument(document);
        dlg.setReadonly(readonly);

        if (isFromRetentionQueryClass) {
            // Switching to the retention database happens before initialize, so the mask is built
            // from that source.
            dlg.readFromRetentionDatabase();
        }

        // Runs initialize with scripting enabled, which also loads the archive class and dialog.
        dlg.initialize();

        return dlg;
    }

    public void changeDocClassAndUpdateKeys(boolean removeHTML5OverlayLayer) throws EvitaWebException {
        // Without a target class nothing happens. Full-text handling runs on the document before
        // its class id changes, and the save then writes the keys under the new class.
        if (null != targetDocClass) {
            FullTextIndexing.handleFullText(document);
            document.setClassID(getTargetDocClass());
            saveDocument(removeHTML5OverlayLayer);
        }
    }

    /**
     * @return current archive id
     */
    public String getArchiveId() {
        return archiveId;
    }

    @Override
    public String[] getDatabaseIDs() {
        try {
            // Resolves the database by the name held in the document id; returns null when no
            // database matches or the lookup throws.
            IDatabase db = webSession.getDMSSession().getSession().getDatabaseByName(document.getDocumentID().getDatabaseName());
            if (db == null) {
                return null;
            }
            return new String[]{db.getDatabaseID()};
        } catch (BlueLineException e) {
            LOG.debug(e.getMessage(), e);
        }
        return null;
    }

    public String getTargetDocClass() {
        return targetDocClass;
    }

    @Override
    public boolean initialize() throws EvitaWebException {
        return initialize(true);
    }

    public boolean initialize(boolean initScripting) throws EvitaWebException {

        // A set target class means a move is pending; this also stops scripting from loading
        // further down.
        boolean hasMovingKeychangeScript = (getTargetDocClass() != null);

        // The archive class is resolved only once, so calling initialize again keeps the existing
        // class and skips the descriptor removal.
        if (archiveClass == null) {
            if (hasMovingKeychangeScript) {
                this.archiveId = getTargetDocClass();
            } else {
                this.archiveId = document.getClassID();
            }
            this.archiveClass = getArchivClass();

            // Bei Movement werden alle nicht in der Zielarchivklasse enthaltenen Schlagworte gelöscht
            if (hasMovingKeychangeScript) {
                String[] descriptorIds = archiveClass.getAssignedDescriptorIDs();
                if (descriptorIds != null) {
                    // Example: the target class assigns A and B, and the document holds A and C,
                    // so C is removed and A is kept.
                    List<String> assignedDescriptorIds = new ArrayList<>(Arrays.asList(descriptorIds));
                    IValueDescriptor[] allDocumentDescriptors = document.getDescriptorList();
                    if (allDocumentDescriptors != null) {
                        for (IValueDescriptor valueDesc : allDocumentDescriptors) {
                            if (!assignedDescriptorIds.contains(valueDesc.getId())) {
                                document.removeDescriptor(valueDesc);
                            }
                        }
                    }
                }
            }
        }

        // ACLS Anfang
        if (!readonly) {
            readonly = !document.hasRight(isession, 16L);
        }

        // Eingefrorene Dokumente können nicht bearbeitet werden
        if (!readonly) {
            readonly = BluelineHelper.isDocumentFrozen(document);
        }

        if (!readonly) {
            // An editable mask for a user without the menu right to show documents with keys fails
            // with a localized error instead of opening read-only.
            if (!EvitaMenuitemRights.canShowDocumentWithKeys(doxisServer)) {
                String errorMsg = getWebSession().getLocalization().getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
                throw new EvitaWebException(errorMsg);
            }
        }
        // This right decides whether the archive class dialog is used at all.
        boolean hasKeychangeRight = document.hasRight(isession, 32L);
        // ACLS Ende

        if ((archiveClass == null) || (!hasKeychangeRight)) {
            // Without an archive class or without that right, the mask shows just the document's
            // own descriptors.
            useDocumentDescriptors(document.getDescriptorList());
        } else {
            if (!useArchivClass(archiveClass)) {
                // When no dialog is found, the document descriptors are shown, but the id and
                // names still come from the archive class.
                useDocumentDescriptors(document.getDescriptorList());
                setId(archiveClass.getID());
                setName(archiveClass.getName());
                setDisplayName(archiveClass.getDisplayString(getSession()));
            }
        }

        // Scripting is skipped for a pending move, so the script hooks do nothing in that case.
        if (initScripting && !hasMovingKeychangeScript) {
            loadScripting();
        }

        return true;
    }

    public boolean isIndexOnly() {
        return indexOnly;
    }

    /**
     * Without a KeyChangeScripting the viewer counts as shown.
     */
    public boolean isViewerShown() {
        if (this.scripting instanceof KeyChangeScripting) {
            return ((KeyChangeScripting) this.scripting).isViewerShown();
        }
        return true;
    }

    public void saveDocument(boolean removeHTML5OverlayLayer) throws EvitaWebException {
        // updateKeys(true) returns the added, changed and removed descriptors, which are mapped
        // onto the document before commit.
        ChangedDescriptors changedDescriptors = updateKeys(true);
        mapChangedDescriptorsOnInformationObject(LOG, changedDescriptors, document);
        // The overlay layer is removed only when the caller asks for it and the HTML5 viewer is in
        // use, and this happens before commit.
        if (removeHTML5OverlayLayer && isHtml5Viewer) {
            ViewingServiceHelper.removeOverlayLayerIfEmpty(webSession.getDMSSession().getSession(), document);
        }
        document.commit();
    }

    public IBasicAction scriptOnExecuted() throws EvitaWebException {
        IBasicAction result = null;

        // The dirty state is reset before the script runs, even when no KeyChangeScripting is
        // loaded.
        resetDirty();

        // Returns the action from the saved-values hook, or null when no KeyChangeScripting is
        // loaded.
        if (this.scripting instanceof KeyChangeScripting) {

            KeyChangeScripting kcs = (KeyChangeScripting) scripting;
            // Each hook sets the document on the script first, so the script sees the current
            // document and not one from an earlier call.
            kcs.setDocument(document);
            result = kcs.onDescriptorValuesSaved();
        }

        return result;
    }

    @Override
    public void scriptOnInit() throws EvitaWebException {
        if (this.scripting instanceof KeyChangeScripting) {

            KeyChangeScripting kcs = (KeyChangeScripting) scripting;
            kcs.setDocument(document);
            kcs.onInit();
        }
    }

    @Override
    public IBasicAction scriptOnSubmit() throws EvitaWebException {
        if (this.scripting instanceof KeyChangeScripting) {

            KeyChangeScripting kcs = (KeyChangeScripting) scripting;
            kcs.setDocument(document);
            // The action from the save hook goes back to the caller; with no KeyChangeScripting
            // the result is null.
            return kcs.onDescriptorValuesSave();
        } else {
            return null;
        }
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public void setCustomDialogType(String customDialogType) {
        this.customDialogType = customDialogType;
    }

    public void setHtml5ViewerUsed(boolean isHtml5Viewer) {
        this.isHtml5Viewer = isHtml5Viewer;
    }

    public void setIndexOnly(boolean indexOnly) {
        this.indexOnly = indexOnly;
    }

    public void setTargetDocClass(String targetDocClass) {
        this.targetDocClass = targetDocClass;
    }

    private void loadScripting() throws EvitaWebException {
        // The script is found through the session's scripting config for this mask; with no config
        // or no match, no scripting is set.
        if (webSession.getScriptingConfig() != null) {
            KeyChangeScripting kcs = webSession.getScriptingConfig().findKeyChangeScripting(doxisServer, this);
            if (kcs != null) {
                if (document != null) {
                    // The document is passed only when present, as a one-element array.
                    kcs.setDocuments(new IDocument[]{this.document});
                }
                setScripting(kcs);
            }
        } else {
            LOG.debug("no scripting config found");
        }
    }

    /**
     * @return true wenn die Definition gefunden wurde
     */
    private boolean useArchivClass(IArchiveClass archivClass) throws EvitaWebException {
        if (archivClass == null) {
            return false;
        }
        // The found dialog is kept, so later calls reuse it instead of searching again.
        if (archiveDialog == null) {
            archiveDialog = findKeyChangeDlg(webSession, customDialogType, LOG, context, archivClass);
        }
        if (archiveDialog == null) {
            return false;
        }
        setId(archivClass.getID());
        setName(this.archiveClass.getName());
        setDisplayName(this.archiveClass.getDisplayString(getSession()));

        LOG.debug("archiveID = " + archivClass.getID());

        // Order matters: the dialog components are added first, then internal and mandatory
        // descriptors are applied, and only then are the web controls filled.
        addBluelineComponents(archiveDialog);
        initControlsWithInternalDescriptors(archivClass, document);
        initControlsWithMandatoryDescriptors(archivClass);
        fillEvitaWebControls();
        return true;
    }

    private static boolean isShowDocumentKeyChange(KeychangeContext clientContext) {
        // Parsed as null context OR (display context set AND equal to SHOW_DOCUMENT_KEYCHANGE); a
        // null context gives true, and any other display context gives false.
        return clientContext == null || clientContext.getDisplayContext() != null
                && clientContext.getDisplayContext() == IKeyChangeContext.KeyChangeContext.SHOW_DOCUMENT_KEYCHANGE;
    }

    @Override
    protected boolean isUseDefaultValuesForMask() {
        // Default values are used only in the show-document key change context, including when no
        // context is set.
        return isShowDocumentKeyChange(context);
    }
}
