/*
 * Callback that the event bus invokes for each fired ReplaceElement event.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface ReplaceElementHandler extends EventHandler
{

	public void onReplaceElement(ReplaceElement event);

}
