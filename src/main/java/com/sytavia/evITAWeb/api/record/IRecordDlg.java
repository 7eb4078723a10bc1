package com.sytavia.evITAWeb.api.record;

import com.sytavia.evITAWeb.api.IDialog;

/**
 * Scripting API view of the record dlg.
 */
public interface IRecordDlg extends IDialog {

}
