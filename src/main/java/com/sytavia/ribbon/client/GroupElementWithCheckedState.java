/*
 * Builds a menu entry whose icon shows a check mark while checked and an empty image otherwise. It
 * counts as visible or enabled only while its parent does too, and clicks stop propagating before
 * the normal handling runs.
 */
package com.sytavia.ribbon.client;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public abstract class GroupElementWithCheckedState extends GroupElement {
	private boolean checked = false;
	private String guiResourceID;
	private GroupElement parent;
	
	public GroupElementWithCheckedState(final String text, final String guiResourceID, final String groupElementId, final GroupElement parent) {
		super(new GroupIcon(text, HelperImages.getImages().empty16().createImage()), text, groupElementId);
		this.guiResourceID = guiResourceID;
		this.parent = parent;

		// Starts unchecked and tags the initial empty image with the resource id.
		setCheckedState(false);
	}
	
	public void setCheckedState(final boolean checked) {
		this.checked = checked;
		
		Image image;
		if (checked) {
			image = HelperImages.getImages().fontCheck().createImage();
		} else {
			image = HelperImages.getImages().empty16().createImage();
		}
		// Each state change creates a fresh image, so the resource id is set again every time.
		GUIResourceIDHelper.setImageId(image, guiResourceID);
		getEnabledIcon().setImage(image);
	}

	public boolean getCheckedState() {
		return checked;
	}
	
	@Override
	public void onBrowserEvent(Event event) {
		switch (DOM.eventGetType(event)) {
		// Only clicks are intercepted; every event, including clicks, still reaches the parent
		// class handler afterwards.
		case Event.ONCLICK:
			stopPropagationOnClick(event);
			break;
		}
		
		super.onBrowserEvent(event);
	}
	
	/**
	 * Stop propagation on click event.<br>
	 * <br>
	 * <b>Note:</b> Override to change the behavior of the click event<br>
	 * @param event click event
	 */
	protected void stopPropagationOnClick(final Event event) {
		event.stopPropagation();
	}
	
	@Override
	public boolean isVisible() {
		// A null parent makes the entry invisible and disabled whatever its own state.
		return parent != null && parent.isVisible() && super.isVisible();
	}
	
	@Override
	public boolean isEnabled() {
		return parent != null && parent.isEnabled() && super.isEnabled();
	}
}
