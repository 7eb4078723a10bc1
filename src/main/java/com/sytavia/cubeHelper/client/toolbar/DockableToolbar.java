package com.sytavia.cubeHelper.client.toolbar;

import com.google.gwt.dom.client.DataTransfer;
import com.google.gwt.event.dom.client.DragStartEvent;
import com.google.gwt.event.dom.client.DragStartHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Object for realizing dockable Toolbars
 */
public class DockableToolbar extends Composite {

	/**
	 * Unique per instance, so it serves as the drag payload and as the key in the DockingBar
	 * cache.
	 */
	private String uuid = DOM.createUniqueId();
	private List<HandlerRegistration> handlerRegistrations = new ArrayList<HandlerRegistration>();
	
	
	private FlowPanel mainFlowPanel = new FlowPanel();
	
	private FlowPanel firstWidgetPanel = new FlowPanel();
	private SimplePanel lastWidgetPanel= new SimplePanel();
	
	private FlowPanel middleFlowPanel= new FlowPanel();
	private boolean dragAndDorpEnabled = false;
	
	/**
	 * Initialize a new objct
	 * 
	 * @param dragAndDrop		True, if drag&drop for this objekt is enabled, later
	 */
	public DockableToolbar(boolean dragAndDrop) {
		dragAndDorpEnabled  = dragAndDrop;
		// Registered before anything else so a drop can find this toolbar by id; the cache is
		// static and keeps every toolbar ever created.
		DockingBar.cacheDockableToolbar(this);
		
		// The placeholder label keeps the first panel from being empty; addFirstGroup appends
		// after it rather than replacing it.
		Label label = new Label(".");
		label.setStyleName("empty-panel");

		firstWidgetPanel.add(label);

		mainFlowPanel.add(firstWidgetPanel);
		mainFlowPanel.add(middleFlowPanel);
		mainFlowPanel.add(lastWidgetPanel);
		
		firstWidgetPanel.setStyleName("first-panel");
		middleFlowPanel.setStyleName("middle-panel");
		lastWidgetPanel.setStyleName("last-panel");
		
		mainFlowPanel.setStyleName("dockable-toolbar");
		initWidget(mainFlowPanel);
		if(dragAndDrop){
			// Without the draggable attribute the browser never fires dragstart, so the handler
			// below would be useless.
			getElement().setDraggable("true");
			handlerRegistrations.add(
					addDomHandler((DragStartHandler) event -> onDragStartEvent(Event.as(event.getNativeEvent())),
					DragStartEvent.getType()));

		}
	}




	/**
	 * Add an element after the empty panel, if it existing
	 * 
	 * @param widget	Element
	 */
	public void addFirstGroup(Widget widget) {
		firstWidgetPanel.add(widget);
	}

	/**
	 * Set the last element
	 * 
	 * @param widget	Element
	 */
	public void setLastGroup(Widget widget) {
		// A SimplePanel holds one widget, so each call replaces the previous last group.
		lastWidgetPanel.setWidget(widget);
	}

	/**
	 * Add widget between LastTElement and the First (may be empty panel)
	 * 
	 * @param widget	Element
	 */
	public void addMiddleGroup(Widget widget) {
		middleFlowPanel.add(widget);
	}



	/**
	 * Get the ID
	 * 
	 * @return		Id, each dockable toolBar has its own identify
	 */
	public String getID() {
		return uuid;
	}



	/**
	 * On dragstart event
	 * 
	 * @param event	Event
	 */
	public void onDragStartEvent(Event event) {
		if (dragAndDorpEnabled) {
			// The toolbar id is the only data carried; DockingBar reads the same "Text" key on
			// drop.
			event.getDataTransfer().setData("Text", getID());
			// only allow move, no copy
			event.getDataTransfer().setDropEffect(DataTransfer.DropEffect.MOVE);
			// Stops an enclosing draggable toolbar from overwriting this id with its own.
			event.stopPropagation();
		}
	}
}
