/*
 * View contract for the empty element that adds access to the configure button, so the presenter
 * can listen for clicks on it.
 */
package com.sytavia.cube.client.ui.dashboard.element.empty;

import com.google.gwt.dom.client.Element;
import com.sytavia.cube.client.dashboard.definition.EmptyElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

public interface EmptyElementView extends DashboardElementPresenter.View<EmptyElementDefinition>{

	Element getReplaceConfigureButton();
}
