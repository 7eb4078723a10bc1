/*
 * Loads the record dialog named by the definition id from the record service and renders its
 * controls in a MaskRenderer as the normal view. Loading is asynchronous: createAndShowDialog
 * sends the request and onDialogLoaded stores the reply. A refresh destroys the renderer and loads
 * the dialog again. onClose clears the record component and dialog, so a reply that arrives
 * afterwards is dropped.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dashboard.RecordDialogTransferObject;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

/**
 * Displays the record dialog selected by the
 * {@link RecordMetaDataElementDefinition}.
 */
public class RecordMetaDataElement extends DashboardElement<RecordMetaDataElementDefinition>
        implements RecordMetaDataElementPresenter.View {

    private RecordComponent recordComponent;
    /**
     * Set only when a dialog reply is handled; null before that and after destruction.
     */
    private MaskRenderer maskRenderer;
    /**
     * Stays null between the request and its reply, so a second AVAILABLE_NORMAL state in that
     * window sends another request.
     */
    private RecordDialogTransferObject currentDialog;

    /**
     * Constructor.
     */
    public RecordMetaDataElement() {
        super(ElementType.INSTANCE_METADATA);
    }

    @Override
    public void onStateChanged(ElementState oldState, ElementState newState,
            RecordMetaDataElementDefinition definition, boolean refresh) {
        if (newState.getState() == ElementState.State.AVAILABLE_NORMAL) {
            if (hasDialog()) {
                if (refresh) {
                    // we need to update the dialog (and maskrenderer)
                    destroyMaskRenderer();
                    // The old dialog stays in currentDialog until the new reply replaces it.
                    createAndShowDialog(definition.getId());
                }
            } else {
                createAndShowDialog(definition.getId());
            }
        }
        super.onStateChanged(oldState, newState, definition, refresh);
    }

    private boolean hasDialog() {
        return currentDialog != null;
    }

    private void createAndShowDialog(String dialogId) {
        // The dialog class comes from the record view's controls and needs setRecordComponent to
        // have been called first.
        String dialogClassId = recordComponent.getView().getControlsTransferObject().getDialogClassId();
        RecordActionsHelper.getService().getRecordDialog(dialogClassId, dialogId,
                recordComponent.getTabSessionName(), recordComponent.getSubSessionName(),
                CallbackFactory.instance().create(this::onDialogLoaded, true, this));
    }

    /**
     * Runs asynchronously; a reply that comes after onClose finds a null recordComponent and
     * is ignored.
     */
    private void onDialogLoaded(RecordDialogTransferObject result) {
        if (recordComponent == null) {
            return;
        }
        currentDialog = result;
        // Built from the reply's controls and the record's tab session, then shown as the normal
        // view.
        maskRenderer = new MaskRenderer(result.getControls(), recordComponent.getTabSessionName());
        setNormalView(maskRenderer);
    }

    @Override
    public void setRecordComponent(RecordComponent recordComponent) {
        this.recordComponent = recordComponent;
    }

    @Override
    public void onClose(ExecuteHandler closeExecuteHandler) {
        // The renderer is destroyed before currentDialog is cleared, because destroyMaskRenderer
        // acts only while hasDialog is true; reversing the order would skip destruction.
        super.onClose(closeExecuteHandler);
        destroyMaskRenderer();
        recordComponent = null;
        currentDialog = null;
    }

    private void destroyMaskRenderer() {
        // Requires both a loaded dialog and a live renderer, so repeated calls after the first do
        // nothing.
        if (hasDialog() && maskRenderer != null) {
            // The renderer is detached only when it is attached; it is destroyed either way.
            if (maskRenderer.isAttached()) {
                maskRenderer.removeFromParent();
            }
            maskRenderer.destroy();
            maskRenderer = null;
        }
    }

}
