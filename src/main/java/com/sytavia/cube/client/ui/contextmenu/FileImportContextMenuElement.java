/*
 * Turns a context menu entry into a file picker: clicking starts the upload dialog of a
 * CubeFileUpload control, and when its selection changes the chosen files go to the subclass's
 * onFileChange, after which the hover style is cleared and the menu hidden. The control is added
 * to the root panel while the entry is loaded and removed on unload.
 */
package com.sytavia.cube.client.ui.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BasicContextMenu;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

import java.util.Set;

public abstract class FileImportContextMenuElement extends ContextMenuElement implements ChangeHandler {

    private CubeFileUpload fileUpload = null;

    public FileImportContextMenuElement(AbstractImagePrototype imagePrototype, String htmlText, BasicContextMenu parent, String elementId, String cubeUsabilityId) {
        super(imagePrototype.createImage(), htmlText, parent, elementId, cubeUsabilityId);
        init();
    }

    /**
     * Passes the current control (null on the first call) to CubeFileUpload.get, keeps the result
     * and registers this element for its change events.
     */
    private void init() {
        fileUpload = CubeFileUpload.get(fileUpload);
        fileUpload.addChangeHandler(this);
    }

    /**
     * Left empty; the dialog is started in onClickEvent instead.
     */
    @Override
    public void onClick(NativeEvent e) {}

    @Override
    public void onClickEvent(NativeEvent e) {
        CubeFileUpload.beginUploadProcess(fileUpload);
    }

    @Override
    public void onChange(ChangeEvent event) {
        // Obtains the control again and registers this element on it before reading the files.
        init();
        this.onFileChange(CubeDOM.getFiles(Event.as(event.getNativeEvent())));
        removeHoverStyle();
        parentMenu.hide();
    }

    public abstract void onFileChange(FileList files);

    @Override
    protected void onLoad() {
        RootPanel.get().add(fileUpload);
        super.onLoad();
    }

    @Override
    protected void onUnload() {
        RootPanel.get().remove(fileUpload);
        super.onUnload();
    }

    /**
     * sets a set of file types allowed to be uploaded
     * 
     * @param allowedFileExtensions the list of file types allowed in this import
     */
    public void setAllowedFileExtensions(Set<String> allowedFileExtensions) {
        fileUpload.setAllowedFileExtensions(allowedFileExtensions);
    }
}
