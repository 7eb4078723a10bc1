package com.sytavia.evITAWeb.api.checkin;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;

/**
 * Scripting API view of the checkin dlg.
 */
public interface ICheckinDlg extends IDialog {

	/**
	 * Call on init scripting.
	 */
	void callOnInitScripting(IDocument document) throws EvitaWebException;

	/**
	 * Checkin.
	 */
	IBasicAction checkin(UploadInfo uploadInfo) throws EvitaWebException;

	/**
	 * Cancle prepared checkin.
	 */
	void canclePreparedCheckin(boolean refresh);

	/**
	 * Delete file.
	 */
	void deleteFile();

	/**
	 * Returns the change descriptors option.
	 */
	IDialogCheckBox getChangeDescriptorsOption() throws EvitaWebException;

	/**
	 * Show file upload.
	 */
	void showFileUpload(boolean showFileUpload) throws EvitaWebException;
}
