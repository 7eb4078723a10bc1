/*
 * Holds the name and parent folder shared by dropped folder and file entries. The name starts as
 * an empty string and the parent stays null until it is set.
 */
package com.sytavia.cubeHelper.client.ui.filedrop;

public abstract class DataTransferFolderBase {

    private String name = "";

    private DataTransferFolder parent;

    public DataTransferFolderBase() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataTransferFolder getParent() {
        return parent;
    }

    public void setParent(DataTransferFolder parent) {
        this.parent = parent;
    }
}
