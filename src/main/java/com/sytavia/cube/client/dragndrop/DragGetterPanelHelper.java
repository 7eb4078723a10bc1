/*
 * Shared mouse handling for drop-target panels: it sinks the mouse events, turns a mousedown
 * followed by pointer movement into a drag start, and on hover, leave and mouseup updates
 * DragControler and calls the panel's drag callbacks. The pending-drag state (the pressed element
 * and its start coordinates) is static and shared by all panels. It is set on mousedown and
 * cleared once a drag starts, when DragControler.stopDrag runs, and by the static initializer.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Panel;

public abstract class DragGetterPanelHelper {
	private static final String DARGHOVER = "darghover";

	private DragGetterPanelHelper() {
	}

	public static void sinkEvents(final Panel panel) {
		panel.sinkEvents(Event.ONMOUSEDOWN | Event.ONMOUSEUP | Event.ONMOUSEOVER | 
				Event.ONMOUSEOUT | Event.ONMOUSEMOVE);
	}

	public static void updateStyleName(final Panel panel) {
		panel.setStyleName("draggetterpanel");
	}



	/**
	 * dragId and dragMode are the listener's own id and type, used to detect a drop onto the
	 * element being dragged.
	 */
	public static void onBrowserEvent(final IDragGetterPanel eventListener,
			Event event, Object dragId, int dragMode) {
		switch (DOM.eventGetType(event)) {
		case Event.ONMOUSEDOWN:
			setPossibleDragStartValues(eventListener, event);
			break;
		case Event.ONMOUSEUP:
			// a drop of the dragged element onto itself is ignored
			boolean selfDrop = DragControler.getDragMode() == dragMode
			&& DragControler.getDragIds() != null
			&& !DragControler.getDragIds().isEmpty()
			&& DragControler.getDragIds().get(0).equals(dragId);
		if (!selfDrop) {
			// A drop is delivered only when the current drag mode is in the panel's accepted list;
			// stopDragGetDragInfo ends the drag and returns its info.
			if (DragControler.isPossibleDragOnEvent(eventListener.getPossibleDragElements())) {
				eventListener.onDropped(event, DragControler.stopDragGetDragInfo());
			}
		}
		eventListener.removeStyleDependentName(DARGHOVER);
		// Runs on every mouseup, whether or not a drop was delivered.
		eventListener.stopDrag();
		break;
		case Event.ONMOUSEOVER:
		case Event.ONMOUSEMOVE:
			// Runs first, so a drag started by this very move is already active for the hover
			// check below.
			checkPossibleDragStart(event);
			if (DragControler.isDragActive()) {
				if (DragControler.isPossibleDragOnEvent(eventListener.getPossibleDragElements())) {
					DragControler.showDrop();
					DragControler.setDropListener(eventListener);
				} else {
					eventListener.onDragOver(new DragOverInformation());
				}
				eventListener.addStyleDependentName(DARGHOVER);
			}
			break;
		case Event.ONMOUSEOUT:
			checkPossibleDragStart(event);
			if (DragControler.isDragActive()) {
				DragControler.showNODrop();
				DragControler.setDropListener(null);
				eventListener.onDragLeave(event,null);
			}
			eventListener.removeStyleDependentName(DARGHOVER);
		break;
		default:
			break;
		}

	}
	
	private static boolean isPossibleDragActive;
	private static IDragGetterPanel possibleDragStartElement;
	private static int possibleDragStartMouseX;
	private static int possibleDragMouseY;
	
	static {
		clearPossibleDragStartValues();
	}
	
	public static void clearPossibleDragStartValues() {
		isPossibleDragActive = false;
		possibleDragStartElement = null;
		// -1 marks that no mousedown position is stored.
		possibleDragStartMouseX = -1;
		possibleDragMouseY = -1;
	}
	
	private static void setPossibleDragStartValues(IDragGetterPanel eventListener, Event event) {
		isPossibleDragActive=true;
		possibleDragStartElement = eventListener;
		possibleDragStartMouseX=event.getClientX();
		possibleDragMouseY=event.getClientY();
	}
	

	
	public static void checkPossibleDragStart(Event event) {
		if (isPossibleDragActive) {
			int actMouseX=event.getClientX();
			int actMouseY=event.getClientY();
			// Any change in client coordinates starts the drag on the element that received the
			// mousedown: a press at (10,20) followed by a move to (11,20) starts it.
			if (possibleDragStartMouseX != actMouseX || possibleDragMouseY != actMouseY ) {
				possibleDragStartElement.startDrag();
				clearPossibleDragStartValues();
			}
		}
	}
}
