/*
 * Creates notification elements for record dashboards. Each createPresenter call makes a new
 * RecordSubscriptionsElement view and wires it to a new presenter, together with the dashboard
 * service and the element type availability cache from the client factory. The element has no
 * setting screens, and new definitions are empty RecordSubscriptionsElementDefinition instances.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.RecordSubscriptionsElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

/**
 * Factory for instance {@link RecordSubscriptionsElement}
 */
public class RecordSubscriptionsElementFactory implements ElementFactory<RecordSubscriptionsElementDefinition> {

   @Override public DashboardElementPresenter<?, ?, ?> createPresenter(
         final RecordSubscriptionsElementDefinition theElementDefinition, final DashboardPanelPresenter theParent) {
      final RecordSubscriptionsElement view = new RecordSubscriptionsElement();
      return new RecordSubscriptionsElementPresenter(
            view,
            theParent,
            theElementDefinition,
            DashboardService.Instance.getInstance(),
            MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
   }

   @Override public RecordSubscriptionsElementDefinition newElementDefinitionInstance() {
      return new RecordSubscriptionsElementDefinition();
   }

   @Override public List<SettingScreen<?, ?>> createSettingScreens(final ObjectContext theContext) {
      // Nothing to configure, so an empty list is returned; Collections.emptyList cannot be
      // modified.
      return Collections.emptyList();
   }

   @Override public String getTypeDisplayName() {
      // Same text as the navigation tab title used in RecordSubscriptionsElement.
      return Intl.getIntl().TXT_NOTIFICATIONS();
   }
}
