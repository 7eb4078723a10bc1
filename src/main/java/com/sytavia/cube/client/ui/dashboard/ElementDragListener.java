/*
 * Notified when an element drag starts and when a box element is dragged.
 */
package com.sytavia.cube.client.ui.dashboard;

public interface ElementDragListener {
	void onElementDragStart();
	void onElementDragged(String boxElementId);
}
