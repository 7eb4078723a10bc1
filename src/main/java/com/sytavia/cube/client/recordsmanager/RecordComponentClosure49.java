package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cube.client.recordsmanager.callbacks.AsyncRecordCallback;
import com.sytavia.cube.client.recordsmanager.dialogs.AddDynamicNodeDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

/**
 * Same flow as the document list variant, but creates a dynamic workflow list and takes over no
 * grid layout.
 */
class RecordComponentClosure49 extends AsyncRecordCallback<DynamicNodeProperties>
{
    final RecordNode node;
    final RecordComponent recordComponent;

    RecordComponentClosure49(RecordComponent recordComponent, RecordComponent callbackComponent, RecordNode node)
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
                // When save() fails nothing is sent and the dialog stays open.
                if (save()) {
                    PleaseWaitOverlay.showPleaseWait(0);
                    RecordActionsHelper.getService().addDynamicWorkflowList(nodeProperties, RecordComponentClosure49.this.recordComponent.getTabSessionName(), this.subSessionName, new AsyncRecordCallback<RecordNode>(RecordComponentClosure49.this.recordComponent)
                    {
                        public void onSuccessed(RecordNode newNode)
                        {
                            hide();
                            PleaseWaitOverlay.hidePleaseWait();
                            // On a null result the dialog is still closed but the tree and dirty
                            // flag stay unchanged.
                            if (newNode != null)
                            {
                                // The new node goes under the node passed to the constructor.
                                RecordComponentClosure49.this.recordComponent.getRecordTree().addNewNode(newNode, RecordComponentClosure49.this.node.getNodeId());
                                RecordComponentClosure49.this.recordComponent.setDirty(true);
                            }
                        }
                    });
                }
            }
        };
        dialog.setTimeFilterBoxVisible(false);
        dialog.center();
    }
}
