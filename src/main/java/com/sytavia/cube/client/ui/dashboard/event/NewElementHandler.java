/*
 * Callback for NewElement events, including the NewDroppedElement subclass.
 */
package com.sytavia.cube.client.ui.dashboard.event;

import com.google.gwt.event.shared.EventHandler;

public interface NewElementHandler extends EventHandler
{

	public void onNewElement(NewElement event);

}
