/*
 * Read-only access to a dashboard's current display state: the saved layout per element id,
 * maximized, one-column and auto-layout modes, edit permission, and lookup of element presenters
 * by id.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;

import java.util.LinkedHashMap;

public interface DashboardStatusProvider {

  LinkedHashMap<String, GridBounds> getLayoutBackup();

  boolean isMaximizedMode();

  boolean isOneColumnMode();

  boolean isAutoLayout();

  boolean isPrivateOrModifiablePublicDashboard();

  DashboardElementPresenter getElementPresenterById(String id);

  String getCurrentlyMaximizedElementId();
}
