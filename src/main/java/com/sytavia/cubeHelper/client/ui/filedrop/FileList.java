/*
 * Wraps an array-like list of browser File objects that is read and written by index. canAddFiles
 * checks a list against a drop target's size and extension limits. It stops at the first file that
 * breaks a limit, shows an error dialog and returns false. An empty list passes.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cubeHelper.client.images.ClientFileTypeImageHelper;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Set;

public class FileList extends JavaScriptObject {

    protected FileList() {
    }

    public final native int getLength() /*-{
                return this.length;
                }-*/;

    public final native File getItem(int index) /*-{
                return this[index];
                }-*/;

    public final native void setItem(int index, File file) /*-{
                this[index] = file;
                }-*/;

    public static boolean canAddFiles(FileList fileList, IFileDropPossibility object2Check) {
        int fileCount = fileList.getLength();

        long maximumFileSize = object2Check.getMaximumFileSize();

        Set<String> allowedFileExtensions = object2Check.getAllowedFileExtensions();

        /*
         * Check if there are restrictions that have to be taken into account. If there is at least
         * one restriction to be taken into account then 'limitationsToTakeIntoAccount' is true.
         */
        boolean limitationsToTakeIntoAccount = allowedFileExtensions.size() > 0;

        for (int i = 0; i < fileCount; i++) {
            File file = fileList.getItem(i);

            int fileSize = file.getFileSize();

            // A maximum of 0 means no size limit, and a file exactly at the limit passes. For
            // example, with limit 1000, size 1000 is accepted and size 1001 is rejected.
            if ((maximumFileSize != 0) && (maximumFileSize < fileSize)) {
                ExceptionDialog.showError(Intl.getIntl().ERROR_ADDING_FILE_TO_BIG()
                                .replace("%size", ClientFormatHelper.getFileSize(fileSize))
                                .replace("%limit", ClientFormatHelper.getFileSize(maximumFileSize)));
                return false;
            }

            // Set.contains compares this extension string exactly, so the allowed set must use the
            // same form the helper returns.
            String fileExtension = ClientFileTypeImageHelper.getExtension(file.getFileName());

            // Only check if there are limitations to take into account.
            if (limitationsToTakeIntoAccount) {
                if (!allowedFileExtensions.contains(fileExtension)) {
                    ExceptionDialog.showError(Intl.getIntl().ERROR_INVALID_FILE_EXTENSION());

                    return false;
                }
            }
        }

        return true;
    }

    public final void addItem(File item) {
        // Writes at index getLength(), which extends the list by one when the object is a
        // JavaScript array, such as the one created with createArray in DataTransferFolder.
        setItem(getLength(), item);
    }

    public final boolean isEmpty() {
        return getLength() == 0;
    }
}
