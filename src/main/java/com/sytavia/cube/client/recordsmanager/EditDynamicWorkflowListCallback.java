/*
 * Opens the dynamic-node dialog to edit an existing dynamic workflow list, using the properties
 * the server returned. On confirmation it saves them with saveDynamicWorkflowList. It then updates
 * the label of the tree item whose id matches the saved node and marks the record component dirty.
 * The node being edited is passed to the dialog before the dialog is shown.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class EditDynamicWorkflowListCallback extends AsyncRecordCallback<DynamicNodeProperties>
{
    final RecordNode node;
    final RecordComponent recordComponent;

    /**
     * callbackComponent is handed only to the superclass; recordComponent supplies the sub
     * session, the tab session and the tree.
     */
    EditDynamicWorkflowListCallback(RecordComponent recordComponent, RecordComponent callbackComponent, RecordNode node)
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
                // The save request is sent only when save() returns true.
                if (save()) {
                    PleaseWaitOverlay.showPleaseWait(0);
                    RecordActionsHelper.getService().saveDynamicWorkflowList(nodeProperties, EditDynamicWorkflowListCallback.this.recordComponent.getTabSessionName(), this.subSessionName, new AsyncRecordCallback<RecordNode>(EditDynamicWorkflowListCallback.this.recordComponent)
                    {
                        public void onSuccessed(RecordNode savedNode)
                        {
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            // A null result only closes the dialog and removes the overlay.
                            if (savedNode != null)
                            {
                                // The lookup uses the id from the server's reply.
                                BasicTreeItem item = EditDynamicWorkflowListCallback.this.recordComponent.getRecordTree().searchTreeItem(savedNode.getNodeId());
                                // The instanceof test also guards against a null item when no node
                                // with that id is in the tree.
                                if (item instanceof BasicTreeItem)
                                {
                                    item.setTreeLabelText(savedNode.getNodeText());
                                }
                                // The component is flagged dirty whether or not a label was
                                // changed.
                                EditDynamicWorkflowListCallback.this.recordComponent.setDirty(true);
                            }
                        }
                    });
                }
            }
        };
        dialog.setTimeFilterBoxVisible(false);
        // Passing the existing node is what makes this dialog edit an existing node rather than
        // add a new one.
        dialog.setNode(this.node);
        dialog.center();
    }
}
