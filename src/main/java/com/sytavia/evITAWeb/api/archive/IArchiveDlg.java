package com.sytavia.evITAWeb.api.archive;

import com.sytavia.evITAWeb.api.IDialog;

/**
 * Scripting API view of the archive dlg.
 */
public interface IArchiveDlg extends IDialog {

}
