/*
 * A draggable document entry that keeps its search retention, state, context menu and document id
 * in a DocumentsControler obtained from DocumentsControler.addDocument. The widget adds itself to
 * that controller when loaded and removes itself when unloaded. A click first fetches
 * DocumentInformation from the DMS service asynchronously. Only on success is that information
 * stored in the controller, the document opened through performOpen, and the optional open handler
 * run. performOpen shows an error instead of opening when a matching ribbon menu element exists
 * but is disabled or hidden.
 */
package com.sytavia.cube.client.ui.guiObjects.document;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dragndrop.IDragDocument;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

public class Document extends GuiObject implements IDragDocument {

    private DocumentsControler documentControler;
    private CubeHandler onOpenHandler;

    public Document(String docId, AbstractImagePrototype imageProto, Label searchRetentionLabel, String title,
            String tooltipInfo, String additionalInfo) {
        super(docId, imageProto, searchRetentionLabel, title, tooltipInfo, additionalInfo);
        onOpenHandler = null;
        // The controller must exist before any other method runs, since almost every getter and
        // setter here reads or writes it.
        documentControler = DocumentsControler.addDocument(this);
    }

    @Override
    protected void onLoad() {
        // Pairing add on load with remove on unload means a widget that is detached and attached
        // again registers once per attach.
        documentControler.add(this);
        super.onLoad();
    }

    @Override
    protected void onUnload() {
        documentControler.remove(this);
        super.onUnload();
    }

    public String getDocumentId() {
        return getDragItemIdOrAction();
    }

    public int getDragItemType() {
        // For example, with search retention on the type is 9, otherwise 2; the flag is read from
        // the controller, not from this widget.
        int itemType = 2;
        if (isSearchRetention()) {
            itemType = 9;
        }
        return itemType;
    }

    @Override
    public IGuiObjectContextMenu getContextMenu() {
        return documentControler.getContextMenu();
    }

    public boolean isSearchRetention() {
        return documentControler.isSearchRetention();
    }

    public void setSearchRetention(boolean searchRetention) {
        documentControler.setSearchRetention(searchRetention);
    }

    public void setDocumentState(int state) {
        documentControler.setDocumentState(state);
    }

    /**
     * The event is final so that the callback can still read its Ctrl key state when the reply
     * arrives.
     */
    public void onClick(final Event event) {

        AsyncCallback<DocumentInformation> callback = new AsyncCallback<DocumentInformation>() {

            @Override
            public void onFailure(Throwable caught) {
                // On failure nothing is opened and the open handler does not run.
                MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(DocumentInformation result) {
                documentControler.setDocumentInformation(result);

                // The information is stored first, then the document is opened, and the handler
                // runs only after performOpen returns.
                performOpen(event);

                if (onOpenHandler != null)
                    onOpenHandler.execute();
            }
        };

        // Gather document information
        Settings.getDMSService().getDocumentInformations(documentControler.getDocumentId(),
            documentControler.isSearchRetention(), MainEntryPoint.get().getCache().getSubSessionName(null), callback);

    }

    public void performOpen(Event event) {
        List<ICubeRibbonElement> ribbonContext = documentControler.getSelectedItemBasedRibbonElements("displaySeparatly");
        ICubeRibbonElement myMenuElement = documentControler.getContextMenu().findGroupElement(ribbonContext);
        // A null element means no matching menu entry was found, and the document opens anyway.
        // Only an existing entry that is disabled or hidden blocks opening, and the Ctrl key state
        // of the click is passed on to openDocument.
        if (myMenuElement != null && (!myMenuElement.isEnabled() || !myMenuElement.isVisible())) {
            ExceptionDialog.showError(Intl.getIntl().ERR_NO_VIEW_RIGHT_DOCUMENT());
        }
        else
            ResultComponent.openDocument(documentControler.getDocumentId(), 1, null, "", event.getCtrlKey(), null);
    }

    public void updateDocId(String docId) {
        setDragItemIdOrAction(docId);
    }

    public void initDocumentControler() {
        // This calls addDocument again and replaces the reference without removing this widget
        // from the previous controller.
        documentControler = DocumentsControler.addDocument(this);
    }

    public CubeHandler getOnOpenHandler() {
        return onOpenHandler;
    }

    /**
     * Passing null clears the handler; onClick checks for null before running it.
     */
    public void setOnOpenHandler(CubeHandler onOpenHandler) {
        this.onOpenHandler = onOpenHandler;
    }

}
