/*
 * Gives the dashboard tab's environment: dashboard type, rights check, session names, async
 * dashboard service, ids and object context. The settings screen uses the tab session name to find
 * its cube tab.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

public interface DashboardTabContext {
  DashboardType getDashboardType();

  boolean hasRight(final DashboardInstanceRight right);

  String getSubSessionName();

  String getTabSessionName();

  DashboardServiceAsync getDashboardService();

  String getDashboardTabId();

  ObjectContext getObjectContext();

  String getContextInformationObjectId();
}
