package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

/**
 * Scripting API view of the task jump to dialog.
 */
public interface ITaskJumpToDialog extends IBaseDialog {

}
