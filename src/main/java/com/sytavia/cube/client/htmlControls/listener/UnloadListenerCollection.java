/*
 * Keeps UnloadListener instances in insertion order and notifies each of them, in that order, when
 * fireUnload is called with the sender widget.
 */
package com.sytavia.cube.client.htmlControls.listener;

import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;

public class UnloadListenerCollection extends ArrayList<UnloadListener> {
	private static final long serialVersionUID = 8950883639320464124L;
	
	public void fireUnload(Widget sender) {
		for (UnloadListener listener : this) {
			listener.onUnload(sender);
		}
	}
}
