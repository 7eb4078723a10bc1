package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

/**
 * Scripting API view of the recall dialog.
 */
public interface IRecallDialog extends IBaseDialog {

}
