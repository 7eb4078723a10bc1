/*
 * View for the send-cc dialog; it adds no fields to the shared receiver view, only its own serial
 * version id.
 */
package com.sytavia.cube.client.workflow.dialogs.tasksendcc;

import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskSendCcDialogView extends SendToReceiverBaseDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = 6994298066673349405L;

}
