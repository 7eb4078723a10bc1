/*
 * Defines the DMS hit list entry of the GUI object tree, which can be dragged and clicked. Its
 * drag item type depends on the retention flag: 11 when set and 6 otherwise. A click does nothing
 * until a list context menu is assigned; once one is, the click defers opening the list to that
 * menu.
 */
package com.sytavia.cube.client.ui.guiObjects.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.dragndrop.IDragDmsHitlist;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class DmsHitlist extends GuiObject implements IDragDmsHitlist {

	private boolean searchRetention = false;
	protected ListContextMenu contextMenu;

	public DmsHitlist(String objectID, AbstractImagePrototype icon, Label guiObjectLabel, String ressourceID, String tooltip) {
		super(objectID, icon, guiObjectLabel, ressourceID, tooltip);
	}

	@Override
	public int getDragItemType() {
		// drag item types of the retention hit list and the DMS hit list
		return isSearchRetention() ? 11 : 6;
	}

	@Override
	public boolean isSearchRetention() {
		return searchRetention;
	}

	/**
	 * Flipping the flag changes the type that getDragItemType reports from then on, between 11 and
	 * 6.
	 */
	public void setSearchRetention(boolean dang) {
		this.searchRetention = dang;
	}

	@Override
	public IGuiObjectContextMenu getContextMenu() {
		return contextMenu;
	}

	@Override
	public void onClick(Event event) {
		// Clicks are ignored while contextMenu is null, and it stays null unless a subclass or
		// same-package code sets it.
		if (getContextMenu() != null) {
			// The Ctrl state is read from the event now and kept for the deferred command, which
			// runs later.
			final boolean crtlPressed = DOM.eventGetCtrlKey(event);
			// Deferred, so the opening runs after the current browser event has been handled; with
			// Ctrl held it calls openInSameTab, otherwise openInNewTab.
			Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
				@Override
				public void execute() {
					if (crtlPressed) {
						contextMenu.openInSameTab();
					} else {
						contextMenu.openInNewTab();
					}
				}
			});
		}
	}

}
