package com.sytavia.cubeHelper.client.toolbar;

import com.google.gwt.event.dom.client.DragOverEvent;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DropEvent;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Panel for realizing static or dockable Toolbars
 */
public class DockingBar extends FlowPanel {
	
	private List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
	/**
	 * Static and shared by all docking bars, so a toolbar created for one bar can be dropped onto
	 * any other.
	 */
	private static Map<String, DockableToolbar> dockableToolbarCache = new HashMap<String, DockableToolbar>();

	/**
	 * Iniitalize the dockingbar
	 * 
	 * @param uniqueName	Name of dockingtoolbar
	 */
	public DockingBar(String uniqueName) {
		setStyleName("dockingbar");
		addStyleName(uniqueName);
		
		handlerRegistrations.add(
				addDomHandler((DropHandler) event -> onDropEvent(Event.as(event.getNativeEvent())),
				DropEvent.getType()));
		handlerRegistrations.add(
				addDomHandler((DragOverHandler) event -> onDragOverEvent(Event.as(event.getNativeEvent())), 
				DragOverEvent.getType()));
	}


	/**
	 * Cache the Toolbars by their id to get the moved toolbars again on drop
	 * 
	 * @param dockableToolbar			DockableToolbar to cache
	 */
	public static void cacheDockableToolbar(DockableToolbar dockableToolbar) {
		dockableToolbarCache.put(dockableToolbar.getID(), dockableToolbar);
	}


	/**
	 * Callback when element is dropped onto dockingbar
	 * 
	 * @param event		Event
	 */
	private void onDropEvent(Event event) {
		// get the id of the data we're transferring (there will be only one)
		String id = event.getDataTransfer().getData("Text");

		// stop event from bubbling up and make the browser not handle it
		event.preventDefault();
		// Keeps a nested docking bar's drop from also being handled by an outer bar, which would
		// move the toolbar twice.
		event.stopPropagation();

		// add the toolbar to this docking bar, if the dropped data is a known toolbar
		DockableToolbar dockableToolbar = dockableToolbarCache.get(id);
		// Drops of foreign text or unknown ids yield null here and are ignored.
		if (dockableToolbar != null) {
			// Adding a widget that already has a parent detaches it first, so this moves the
			// toolbar rather than copying it.
			addToolbar(dockableToolbar);
		}
	}


	private void onDragOverEvent(Event event) {
		// Cancelling dragover marks this bar as a valid drop target; without it the drop event is
		// never fired.
		event.preventDefault();
	}


	/**
	 * Add a new toolbar for moveable toolbar functionality
	 * 
	 * @param dockableToolbar		ToolBar
	 */
	public void addToolbar(DockableToolbar dockableToolbar) {
		add(dockableToolbar);
	}


	@Override
	public void setStyleName(String style) {
		// Always keeps the "dockingbar" class, so calling setStyleName later cannot remove the
		// base styling.
		super.setStyleName("dockingbar "+style);
	}
}
