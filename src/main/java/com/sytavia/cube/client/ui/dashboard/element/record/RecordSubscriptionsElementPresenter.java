/*
 * Presenter that gives a RecordSubscriptionsElement view the record component of the dashboard
 * holding it. Once the superclass constructor has run, it asks the parent presenter's record
 * dashboard tab for a new context and passes that context's record component to the view. The view
 * needs this component before it can build its notifications tab.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.RecordSubscriptionsElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;
import com.sytavia.cube.client.ui.dashboard.record.RecordDashboardTab;

/**
 * Presenter for {@link RecordSubscriptionsElement}
 */
public class RecordSubscriptionsElementPresenter
      extends TabWrapperElementPresenter<RecordSubscriptionsElementPresenter.View, RecordSubscriptionsElementDefinition, RecordDashboardTab> {
   /**
    * Creates instance of {@link RecordSubscriptionsElementPresenter}
    *
    * @param theView view
    * @param theParentPresenter parent presenter
    * @param theDefinition definition
    * @param theDashboardService dashboard service async
    * @param theAvailabilityCache availability cache
    */
   public RecordSubscriptionsElementPresenter(final View theView,
         final DashboardPanelPresenter theParentPresenter,
         final RecordSubscriptionsElementDefinition theDefinition,
         final DashboardServiceAsync theDashboardService,
         final ElementTypeAvailabilityCache theAvailabilityCache) {
      super(theView, theParentPresenter, theDefinition, theDashboardService, theAvailabilityCache);
      // Uses the inherited parentDashboardPresenter and view, so it must come after the super
      // call; the context is created only to read its record component.
      final RecordDashboardTabContext context = parentDashboardPresenter.getDashboardTab()
            .createContext();
      view.setRecordComponent(context.getRecordComponent());
   }

   /**
    * View contract: the tab wrapper view plus a setter for the record component, which
    * RecordSubscriptionsElement implements.
    */
   public interface View extends
         TabWrapperElementPresenter.View<RecordSubscriptionsElementDefinition> {

      /**
       * Sets the recordComponent
       *
       * @param recordComponent record component
       */
      void setRecordComponent(RecordComponent recordComponent);
   }
}
