/*
 * Holds a named group of toolbar buttons and how the group is displayed. Each instance gets a
 * random UUID as its id when it is constructed, and no setter changes that id. Buttons are
 * appended in call order to one Vector, and getButtons returns that same Vector. Display as a
 * dropdown defaults to true and the image path to an empty string, while the display name, name
 * and icon id stay null until set.
 */
package com.sytavia.evITAWeb.components.common.toolbar;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.api.toolbar.ICustomGroup;

import java.util.UUID;
import java.util.Vector;

public class CustomGroupScriptingObject implements ICustomGroup {

	private Vector<Button> 	buttons 			= new Vector<Button>();
	private String 			displayName;
	private String 			id;
	private String 			name;
	private boolean			asDropDownElement 	= true;
	private String 			iconID;
	protected String		imagePath 			= "";
	
	public CustomGroupScriptingObject() {
		// A random UUID gives each group its own id without the caller having to supply one.
		this.id = UUID.randomUUID().toString();
	}
	
	public void addButton(final Button button) throws EvitaWebException {
		// There is no null or duplicate check, so the same button can appear twice.
		this.buttons.add(button);
	}

	@Override
	public Vector<Button> getButtons() {
		// Returns the stored Vector itself, so a caller who adds to or removes from it changes
		// this group's buttons.
		return this.buttons;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public boolean ifDisplayAsDropDown() {
		return this.asDropDownElement;
	}
	
	public void setDisplayAsDropDown ( final boolean drop ) {
		this.asDropDownElement = drop;
	}

	/**
	 * @return the iconID
	 */
	public String getIconID() {
		return iconID;
	}

	/**
	 * @return the imagePath
	 */
	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @param iconID the iconID to set
	 */
	public void setIconID(String iconID) {
		this.iconID = iconID;
	}

	/**
	 * @param imagePath the imagePath to set
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
