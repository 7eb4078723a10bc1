/*
 * Serializable state for the jump-to dialog. It holds the caption, id and comment text, the
 * selectable receivers and the chosen one, and the listed task definitions and the chosen one. The
 * panel reads these to build its widgets, and the panel and dialog write the chosen definition,
 * receiver and comment back into it.
 */
package com.sytavia.cube.client.workflow.dialogs.taskjumpto;

import com.sytavia.cube.client.workflow.dialogs.BpmDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.LinkedList;
import java.util.List;

public class TaskJumpToDialogView extends BpmDialogView implements IsCubeSerializable {
	
	private static final long serialVersionUID = -7581948077629017925L;
	
	/**
	 * The three strings start empty rather than null, so the panel can put infoText into its text
	 * area and the dialog can use the caption without null checks.
	 */
	private String infoText = "";
	private String id = "";
	private String dialogCaption = "";

	/** selected receiver (may be null) **/
	private TaskReceiver selectedReceiver = null;
	
	/** selectable receivers to which the task can be jumped to **/
	private List<TaskReceiver> toReceivers = new LinkedList<TaskReceiver>();
	
	/**
	 * Listed in the grid in this order; starts as an empty list.
	 */
	private List<TaskJumpToDefinition> definitions = new LinkedList<TaskJumpToDefinition>();
	
	/**
	 * If set before the panel is built, the definition with the same id is preselected; otherwise
	 * the panel selects the first row and stores it here.
	 */
	private TaskJumpToDefinition selectedDefinition = null;

	public TaskJumpToDialogView() {
		super();
	}

	public String getInfoText() {
		return infoText;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDialogCaption() {
		return dialogCaption;
	}

	public void setDialogCaption(String dialogCaption) {
		this.dialogCaption = dialogCaption;
	}

	public TaskReceiver getSelectedReceiver() {
		return selectedReceiver;
	}

	public void setSelectedReceiver(TaskReceiver selectedReceiver) {
		this.selectedReceiver = selectedReceiver;
	}

	public List<TaskReceiver> getToReceivers() {
		return toReceivers;
	}

	public void setToReceivers(List<TaskReceiver> toReceivers) {
		this.toReceivers = toReceivers;
	}

	public List<TaskJumpToDefinition> getDefinitions() {
		return definitions;
	}

	public void setDefinitions(List<TaskJumpToDefinition> definitions) {
		this.definitions = definitions;
	}

	public TaskJumpToDefinition getSelectedDefinition() {
        return selectedDefinition;
    }

    public void setSelectedDefinition(TaskJumpToDefinition selectedDefinition) {
        this.selectedDefinition = selectedDefinition;
    }
	
}
