package com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;

/**
 * A floating import button. Subclasses implement
 * {@link #onFileChange(FileList)}.
 * The file upload control is added to or removed from the root panel when the button is loaded or unloaded.
 * 
 *
 */
public abstract class FloatingImportButton extends FloatingMenuEntry implements ChangeHandler {
	
	private CubeFileUpload fileUpload = null; 
	
	/**
	 * Create a new import button.
	 * @param image the icon for the button
	 */
	public FloatingImportButton(Image image) {
		super(image);
		initFileUpload();
	}
	
	public FloatingImportButton() {
		super(HelperImages.getImages().fabImport().createImage());
		initFileUpload();
	}
	
	private void initFileUpload() {
		// The current instance is passed to CubeFileUpload.get, which returns the control this
		// button uses from now on.
		fileUpload = CubeFileUpload.get(fileUpload);
		fileUpload.addChangeHandler(this);
	}
	
	@Override
	public void execute() {
		// Deferred so the upload dialog opens after the current event handling has finished.
		Scheduler.get().scheduleDeferred(() -> CubeFileUpload.beginUploadProcess(fileUpload));
	}
	
	@Override
	public void onChange(ChangeEvent event) {
		// The upload control is fetched again before the files are read, so the next selection
		// goes through a fresh change handler registration.
		initFileUpload();
		onFileChange(
			CubeDOM.getFiles(Event.as(event.getNativeEvent()))
		);
	}
	
	/**
	 * Action to perform when a file has been chosen using the dialog of this floating
	 * action button.
	 * 
	 * @param file the files that the user selected.
	 */
	public abstract void onFileChange(FileList file);

	@Override
	protected void onLoad() {
		// The upload control lives in the root panel only while this button is attached; onUnload
		// removes it again.
		RootPanel.get().add(fileUpload);
		super.onLoad();
	}
	
	@Override
	protected void onUnload() {
		RootPanel.get().remove(fileUpload);
		super.onUnload();
	}
}
