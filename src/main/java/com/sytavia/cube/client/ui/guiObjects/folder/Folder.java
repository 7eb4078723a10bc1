/*
 * Folder entry that opens its folder as a record tab and supports dragging and a context menu. All
 * widgets with the same folder id share one FoldersControler holding the loaded FolderInformation,
 * the search-retention flag, the folder state and the context menu, so a value set through one
 * widget applies to all of them. A click fetches the folder information once and then runs the
 * superclass's open handling, which uses the overrides below for the exclusive-open preference,
 * opening the tab and the no-view-right message.
 */
package com.sytavia.cube.client.ui.guiObjects.folder;

import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.IDragFolder;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectWithOpenExclusiveHandling;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.List;

public class Folder extends GuiObjectWithOpenExclusiveHandling implements IDragFolder {
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * nodeId is still null here; the shared controller is looked up by getFolderId and this widget
	 * is registered with it.
	 */
	FoldersControler folderControler = FoldersControler.addFolder(this);
	
	private String nodeId;

	public Folder(String informationObjectId, String nodeId, AbstractImagePrototype image, Label showPopupLabel, String contextMenuGuiElement, String reference) {
		super(informationObjectId, image, showPopupLabel, contextMenuGuiElement, reference);
		
		this.nodeId = nodeId;
	}
	
	@Override
	protected void onLoad() {
		folderControler.add(this);
		
		super.onLoad();
	}
	
	@Override
	protected void onUnload() {
		folderControler.remove(this);
		
		super.onUnload();
	}

	@Override
	public String getFolderId() {
		return getDragItemIdOrAction();
	}

	@Override
	public int getDragItemType() {
		// Type 10 when the shared search-retention flag is set, 3 otherwise.
		if (isSearchRetention())
			return 10;
		else
			return 3;
	}

	@Override
	public IGuiObjectContextMenu getContextMenu() {
		return folderControler.getContextMenu();
	}
	
	@Override
	public boolean isSearchRetention() {
		return folderControler.isSearchRetention();
	}
	
	public void setSearchRetention(boolean searchRetention) {
		// Stored on the shared controller, so every widget of this folder id sees the new value.
		folderControler.setSearchRetention(searchRetention);
	}
	
	public void setFolderState(int folderState) {
		folderControler.setFolderState(folderState);
	}
	
	@Override
	public void onClick(Event event) {
		// Captured now so the asynchronous callback opens with this click's Ctrl state.
		final boolean ctrlPressed = event.getCtrlKey();
		
		// Information is fetched only while the controller has none; a failure shows the exception
		// and a null result opens nothing, so the next click requests it again.
		if (folderControler.getFolderInformation() == null) {
			final AsyncCallback<FolderInformation> callback = new AsyncCallback<FolderInformation>() {
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
	
				@Override
				public void onSuccess(FolderInformation folderInformation) {
					if (folderInformation != null) {
						folderControler.setFolderInformation(folderInformation);
						
						performOpen(ctrlPressed);
					}
				}
			};
					
			Settings.getDMSService().getFolderInformations(folderControler.getFolderId(), folderControler.isSearchRetention(), MainEntryPoint.get().getCache().getSubSessionName(null), callback);
		} else {
			performOpen(ctrlPressed);
		}
	}
	
	@Override
	protected boolean isOpenExclusiveActiveByUser() {
		return MainEntryPoint.get().getCache().getUserPreferences(null).isRecordToBeOpenedExclusively();
	}
	
	@Override
	protected void performOpenImpl(boolean openExclusive, boolean ctrlPressed) {
		// The Ctrl state is handed to the workspace before the tab is added.
		MainEntryPoint.get().getTabbedWorkSpace().setCtrlPressed(ctrlPressed);
		
		MainEntryPoint.get().addRecordTab(folderControler.getFolderId(), nodeId, null, 
				folderControler.isSearchRetention(), "", openExclusive, null, true, null);
	}

	/**
	 * Liefert das über das Scripting definierte Ribbon-Element zur angegebenen Id
	 * aus dem Context-Menü zurück.
	 */
	@Override
	protected ICubeRibbonElement getScriptingElement(String scriptingClassId) {
		// Needs the folder information to be loaded, because the controller reads it without a
		// null check.
		List<ICubeRibbonElement> scriptingElements = folderControler.getSelectedItemBasedRibbonElements(scriptingClassId);
		
		return folderControler.getContextMenu().findGroupElement(scriptingElements);
	}
	
	@Override
	protected String getNoViewRightErrorMessage() {
		return Intl.getIntl().ERR_NO_VIEW_RIGHT_FOLDER();
	}

	/**
	 * Read by FolderContextMenu to pass this node id when opening or linking the folder.
	 */
	protected String getOpenNodeId() {
		return nodeId;
	}
	
}
