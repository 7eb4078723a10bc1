/*
 * Defines the workflow hit list entry of the GUI object tree, reporting a fixed drag item type of
 * 7. A click is handed to its list context menu, deferred, to open the list.
 */
package com.sytavia.cube.client.ui.guiObjects.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.dragndrop.IDragWorkflowHitlist;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.IGuiObjectContextMenu;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class WorkflowHitlist extends GuiObject implements IDragWorkflowHitlist {

	/**
	 * Stays null unless a subclass or same-package code sets it; while it is null, clicks do
	 * nothing.
	 */
	protected ListContextMenu contextMenu;

	public WorkflowHitlist(String actionId, AbstractImagePrototype icon, Label guiObjectLabel, String guiResourceId, String tooltip) {
		super(actionId, icon, guiObjectLabel, guiResourceId, tooltip);
	}

	@Override
	public int getDragItemType() {
		// drag item type of the workflow hit list
		return 7;
	}

	@Override
	public IGuiObjectContextMenu getContextMenu() {
		return contextMenu;
	}

	@Override
	public void onClick(Event event) {
		if (getContextMenu() != null) {
			// Ctrl is captured from the event now; the deferred command then calls openInSameTab
			// when Ctrl was held and openInNewTab otherwise.
			final boolean crtlPressed = DOM.eventGetCtrlKey(event);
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
