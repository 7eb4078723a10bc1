/*
 * Strategy that styles the container's opener button and returns the root widget that the
 * container wraps.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButtonStateful;

interface IRenderingMethod {

	Widget render(FloatingActionButtonStateful stateful);

}
