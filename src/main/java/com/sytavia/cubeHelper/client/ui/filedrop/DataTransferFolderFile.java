/*
 * Pairs the name and parent of a dropped entry with the browser File object it wraps.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

public class DataTransferFolderFile extends DataTransferFolderBase {

    private File file;

    DataTransferFolderFile() {
        super();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
