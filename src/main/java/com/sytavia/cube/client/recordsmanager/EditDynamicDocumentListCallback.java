/*
 * Opens the dynamic-node dialog to edit an existing dynamic document list, using the properties
 * the server returned. On confirmation it saves them with saveDynamicDocumentList. It then renames
 * the tree item that matches the saved node's id and marks the record component dirty. The node
 * being edited is handed to the dialog before the dialog is shown.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

class EditDynamicDocumentListCallback extends AsyncRecordCallback<DynamicNodeProperties>
{
    final RecordNode node;
    final RecordComponent recordComponent;

    /**
     * callbackComponent goes only to the superclass; recordComponent supplies the sub session, the
     * tab session and the tree.
     */
    EditDynamicDocumentListCallback(RecordComponent recordComponent, RecordComponent callbackComponent, RecordNode node)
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
                    RecordActionsHelper.getService().saveDynamicDocumentList(nodeProperties, EditDynamicDocumentListCallback.this.recordComponent.getTabSessionName(), this.subSessionName, new AsyncRecordCallback<RecordNode>(EditDynamicDocumentListCallback.this.recordComponent)
                    {
                        public void onSuccessed(RecordNode savedNode)
                        {
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            // A null result only closes the dialog and removes the overlay.
                            if (savedNode != null)
                            {
                                // The item is found by the id the server returned, not by the id
                                // of the stored node.
                                BasicTreeItem item = EditDynamicDocumentListCallback.this.recordComponent.getRecordTree().searchTreeItem(savedNode.getNodeId());
                                // The instanceof check also rejects a null result, so a missing
                                // item is skipped.
                                if (item instanceof BasicTreeItem)
                                {
                                    item.setTreeLabelText(savedNode.getNodeText());
                                }
                                // The component is marked dirty even when no matching tree item
                                // was found to relabel.
                                EditDynamicDocumentListCallback.this.recordComponent.setDirty(true);
                            }
                        }
                    });
                }
            }
        };
        dialog.setTimeFilterBoxVisible(false);
        // The dialog receives the existing node, which separates this edit flow from the add flow
        // that reuses the same dialog class.
        dialog.setNode(this.node);
        dialog.center();
    }
}
