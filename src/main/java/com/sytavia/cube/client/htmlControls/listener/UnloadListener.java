/*
 * Declares a callback that receives the widget being unloaded.
 */
package com.sytavia.cube.client.htmlControls.listener;

import com.google.gwt.user.client.ui.Widget;

public interface UnloadListener {
	void onUnload(Widget sender);
}
