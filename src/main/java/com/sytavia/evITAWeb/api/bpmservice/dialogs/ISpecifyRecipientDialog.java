package com.sytavia.evITAWeb.api.bpmservice.dialogs;

import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;

/**
 * Scripting API view of the specify recipient dialog.
 */
public interface ISpecifyRecipientDialog extends IBaseDialog {

}
