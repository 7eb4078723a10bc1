package com.sytavia.ribbon.client;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

import java.util.Set;

/**
 * Fileimport Button group element
 */
public abstract class FileImportGroupElement extends GroupElement implements ChangeHandler {

  /**
   * Fileupload
   */
  private CubeFileUpload fileUpload = null;

  /**
   * Konstruktor mit der Targetgruppe
   * 
   * @param groupBtn Die Gruppe mit dem Button
   * @param ui Name des UI Elementes
   * @param actionName Combined Action name "ui.action"
   */
  public FileImportGroupElement(BaseIcon groupBtn, final String ui, final String actionName) {

    // set button
    super(groupBtn, ui, actionName);

    init();
  }

  /**
   * Initialisiert das FileUpload und registriert den ChangeHandler
   */
  private void init() {

    // get fileupload
    fileUpload = CubeFileUpload.get(fileUpload);

    // add changehandler
    fileUpload.addChangeHandler(this);
  }
  
  /* (non-Javadoc)
   * @see com.sytavia.ribbon.client.GroupElement#onClick()
   */
  @Override
  public void onClick() {

    // start fileupload
    CubeFileUpload.beginUploadProcess(fileUpload);
  }

  /* (non-Javadoc)
   * @see com.google.gwt.event.dom.client.ChangeHandler#onChange(com.google.gwt.event.dom.client.ChangeEvent)
   */
  @Override
  public void onChange(ChangeEvent event) {

    // reinitialize the fileupload
    init();

    // call abstract method with ready filelist
    onFileChange(CubeDOM.getFiles(Event.as(event.getNativeEvent())));
  }

  /**
   * Abstract Method for Override, called when the fileselection was done
   * 
   * @param files FilesList for all files
   */
  public abstract void onFileChange(FileList files);

  /* (non-Javadoc)
   * @see com.sytavia.ribbon.client.GroupElement#setEnabled(boolean)
   */
  @Override
  public void setEnabled(boolean enable) {

    // enable or disable fileupload
    fileUpload.setEnabled(enable);

    // call super
    super.setEnabled(enable);
  }

  /* (non-Javadoc)
   * @see com.google.gwt.user.client.ui.Widget#onLoad()
   */
  @Override
  protected void onLoad() {

    // Fileupload global an das RootPanel hängen
    RootPanel.get().add(fileUpload);

    // super
    super.onLoad();
  }

  /* (non-Javadoc)
   * @see com.google.gwt.user.client.ui.Widget#onUnload()
   */
  @Override
  protected void onUnload() {

    // Fileupload vom RootPanel entfernen
    RootPanel.get().remove(fileUpload);
    
    // super
    super.onUnload();
  }

  public void setAllowedFileExtensions(Set<String> fileExtensions) {
    fileUpload.setAllowedFileExtensions(fileExtensions);
  }
}
