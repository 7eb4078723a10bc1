/*
 * GWT overlay type for a toolbar DOM element; instances come from casting, hence the protected
 * constructor.
 */
package com.sytavia.cubeHelper.client.smoothtoolbar;

import com.google.gwt.dom.client.Element;

public class SmoothToolbar extends Element
{

	protected SmoothToolbar()
	{
	}
}
