/*
 * Serializable view object for the recall dialog, adding no fields or behaviour to the base
 * receiver dialog view.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrecall;

import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskRecallDialogView extends SendToReceiverBaseDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = -3098923605108475686L;
}
