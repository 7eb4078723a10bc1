package com.sytavia.evITAWeb.api.workflow;

import com.sytavia.evITAWeb.api.IDialog;

/**
 * Scripting API view of the search dlg.
 */
public interface ISearchDlg extends IDialog {

}
