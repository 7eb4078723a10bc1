package com.sytavia.evITAWeb.api.search;

import com.sytavia.evITAWeb.api.IDialog;

/**
 * Scripting API view of the search dlg.
 */
public interface ISearchDlg extends IDialog {

}
