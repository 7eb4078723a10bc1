package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.dialogs.IDialogView;

/**
 * Scripting API view of the work item view.
 */
public interface IWorkItemView extends IDialogView {

}
