/*
 * Serializable carrier for one quick access toolbar save request, holding the toolbar's XML as a
 * list of strings, its name and its type, each filled through a setter after the empty
 * constructor. It also declares int codes for the result of a save.
 */
package com.sytavia.cube.client.quickaccesstoolbar.transfer;

import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class QuickAccessToolbarSaveObject implements IsCubeSerializable{

	private static final long serialVersionUID = 7360028655343029409L;
	/**
	 * Toolbar XML as a list of strings rather than one string; the order of the list is kept
	 * exactly as the caller set it.
	 */
	private List<String> toolbarXml;
	private String toolbarName;
	private WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType;
	
	/**
	 * Save outcome codes. The values are distinct, so one returned int identifies exactly one of
	 * the three cases.
	 */
	public final static int SAVE_TOOLBAR_EXIST = 0;
	public final static int SAVE_TOOLBAR_FAILED = 1;
	public final static int SAVE_TOOLBAR_DONE = 3;
	
	
	public List<String> getToolbarXml() {
		return toolbarXml;
	}
	public void setToolbarXml(List<String> toolbarXml) {
		this.toolbarXml = toolbarXml;
	}
	
	public String getToolbarName() {
		return toolbarName;
	}
	public void setToolbarName(String toolbarName) {
		this.toolbarName = toolbarName;
	}
	public WebCubeCollaborationParameters.QuickAccessToolbarType getQuickAccessToolbarType() {
		return quickAccessToolbarType;
	}
	public void setQuickAccessToolbarType(
			WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType) {
		this.quickAccessToolbarType = quickAccessToolbarType;
	}

	/**
	 * Builds an empty object; every field stays null until its setter is called.
	 */
	public QuickAccessToolbarSaveObject() {
		super();
	}

	@Override
	public String toString() {
		// Calls getValue() on the type without a null check, so the type must be set before this
		// is called; the toolbar XML list and the name may be null and print as "null".
		return "QuickAccessToolbarObject [toolbarXml=" + toolbarXml
				+ ", QuickAccessToolbarType=" + quickAccessToolbarType.getValue()
				+ ", toolbarName=" + toolbarName + "]";
	}
	
}
