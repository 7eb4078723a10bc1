/*
 * View contract for URL elements: the presenter sets the displayed URL through it, and the view
 * exposes its iframe element and a minimized-in-maximized flag.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

public interface UrlElementView<T extends ElementDefinition> extends DashboardElementPresenter.View<T> {

	void setContentURL(String url);

	void setMinimizedInMaximizedMode(boolean mode);

	boolean isMinimizedInMaximizedMode();

	Element getIFrameElement();
}
