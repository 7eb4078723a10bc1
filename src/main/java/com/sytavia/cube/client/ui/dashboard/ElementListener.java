/*
 * Receives resize, move and close notifications for single box elements by id, plus events that
 * cover all elements at once.
 */
package com.sytavia.cube.client.ui.dashboard;

public interface ElementListener {


	void onElementResizeStart(String boxElementId);

	void onElementResizeStop(String boxElementId);

	void onElementResized(String boxElementId);

	void onAllElementsResized();

	void onElementMoved(String boxElementId);

	void onAllElementsMoved();

	void onElementClosed(String boxElementId);

}
