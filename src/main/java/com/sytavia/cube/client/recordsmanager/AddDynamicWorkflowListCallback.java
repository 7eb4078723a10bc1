/*
 * Shows a dialog for a new dynamic workflow list once the server has sent its properties, and adds
 * the created node to the record tree. When the user confirms and save() succeeds, the properties
 * go to the service's addDynamicWorkflowList. The returned node is inserted under the stored
 * parent node and the record component is marked dirty. The flow matches the document-list
 * variant, except that no grid layout is copied.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class AddDynamicWorkflowListCallback extends AsyncRecordCallback<DynamicNodeProperties>
{
    final RecordNode node;
    final RecordComponent recordComponent;

    /**
     * callbackComponent is handed only to the superclass; recordComponent supplies the sub
     * session, the tab session and the tree.
     */
    AddDynamicWorkflowListCallback(RecordComponent recordComponent, RecordComponent callbackComponent, RecordNode node)
    {
        super(callbackComponent);
        this.recordComponent = recordComponent;
        this.node = node;
    }

    public void onSuccessed(final DynamicNodeProperties nodeProperties)
    {
        AddDynamicNodeDialog dialog = new AddDynamicNodeDialog(nodeProperties, this.recordComponent.subSessionName)
        {
            public void onOK()
            {
                // The request is made only when save() returns true.
                if (save()) {
                    PleaseWaitOverlay.showPleaseWait(0);
                    // The overlay shown just above is hidden in the success handler, which also
                    // closes the dialog.
                    RecordActionsHelper.getService().addDynamicWorkflowList(nodeProperties, AddDynamicWorkflowListCallback.this.recordComponent.getTabSessionName(), this.subSessionName, new AsyncRecordCallback<RecordNode>(AddDynamicWorkflowListCallback.this.recordComponent)
                    {
                        public void onSuccessed(RecordNode newNode)
                        {
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            // With a null result the dialog closes and the tree stays as it was.
                            if (newNode != null)
                            {
                                // node.getNodeId() identifies the parent that receives the new
                                // child.
                                AddDynamicWorkflowListCallback.this.recordComponent.getRecordTree().addNewNode(newNode, AddDynamicWorkflowListCallback.this.node.getNodeId());
                                AddDynamicWorkflowListCallback.this.recordComponent.setDirty(true);
                            }
                        }
                    });
                }
            }
        };
        // The time filter box is hidden for workflow lists as well.
        dialog.setTimeFilterBoxVisible(false);
        dialog.center();
    }
}
