/*
 * Shows a dialog for a new dynamic document list once the server has sent its properties, and adds
 * the resulting node to the record tree. When the user confirms, it copies the grid layout of the
 * matching result list, if that list is open, into the properties. It then asks the record service
 * to create the list and inserts the returned node under the stored parent node. The constructor's
 * callbackComponent goes only to the superclass, while recordComponent supplies the sub session,
 * the tab session and the tree.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class AddDynamicDocumentListCallback extends AsyncRecordCallback<DynamicNodeProperties>
{
    /**
     * Key for the result-list cache lookup in onOK, whose grid layout is copied into the new
     * list's properties.
     */
    final String documentListTabSession;
    /**
     * Parent tree node under which the created node is inserted.
     */
    final RecordNode node;
    final RecordComponent recordComponent;

    AddDynamicDocumentListCallback(RecordComponent recordComponent, RecordComponent callbackComponent, String documentListTabSession, RecordNode node)
    {
        super(callbackComponent);
        this.recordComponent = recordComponent;
        this.documentListTabSession = documentListTabSession;
        this.node = node;
    }

    public void onSuccessed(final DynamicNodeProperties nodeProperties)
    {
        AddDynamicNodeDialog dialog = new AddDynamicNodeDialog(nodeProperties, this.recordComponent.subSessionName)
        {
            public void onOK()
            {
                // Nothing is sent to the server unless save() returns true.
                if (save()) {
                    // On the success path this overlay is hidden again by the inner onSuccessed,
                    // together with the dialog.
                    PleaseWaitOverlay.showPleaseWait(0);
                    // take over the current layout of the document list, if it is open
                    ResultComponent component = MainEntryPoint.get().getCache().getResultList(AddDynamicDocumentListCallback.this.documentListTabSession);
                    // If no result list is cached for that tab session, or it has no grid state,
                    // the properties keep whatever layout object they already carried.
                    if (component != null) {
                        CubeSmartGridState state = component.getGridState();
                        if (state != null) {
                            nodeProperties.setLayoutObject(state.getLayoutObject());
                        }
                    }
                    // subSessionName here is the dialog's own member, built from
                    // recordComponent.subSessionName when the dialog was created.
                    RecordActionsHelper.getService().addDynamicDocumentList(nodeProperties, AddDynamicDocumentListCallback.this.recordComponent.getTabSessionName(), this.subSessionName, new AsyncRecordCallback<RecordNode>(AddDynamicDocumentListCallback.this.recordComponent)
                    {
                        public void onSuccessed(RecordNode newNode)
                        {
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            // A null node closes the dialog but leaves the tree and the dirty flag
                            // unchanged.
                            if (newNode != null)
                            {
                                // The new node is attached as a child of the node this callback
                                // was created with, then the component is flagged as changed.
                                AddDynamicDocumentListCallback.this.recordComponent.getRecordTree().addNewNode(newNode, AddDynamicDocumentListCallback.this.node.getNodeId());
                                AddDynamicDocumentListCallback.this.recordComponent.setDirty(true);
                            }
                        }
                    });
                }
            }
        };
        // The time filter box is hidden before the dialog is centred and shown.
        dialog.setTimeFilterBoxVisible(false);
        dialog.center();
    }
}
