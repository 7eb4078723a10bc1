/*
 * Dashboard element that shows a record's notifications in a NotificationDocumentDisplayTab placed
 * in the element's tab container. The presenter hands over the record component through
 * setRecordComponent, and a new tab is built from it each time the element's state changes to
 * AVAILABLE_NORMAL, so the component must be set before that. When the tab's ribbon state changes,
 * it installs its navigation tab only the first time, building it with the tab's own notification
 * ribbon group.
 */
package com.sytavia.cube.client.ui.dashboard.element.record;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.dashboard.definition.RecordSubscriptionsElementDefinition;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.NotificationDocumentDisplayTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElement;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Dashboard Element which displays the notifications tab
 */
public class RecordSubscriptionsElement extends TabWrapperElement<RecordSubscriptionsElementDefinition>
      implements RecordSubscriptionsElementPresenter.View {

   /**
    * Must be set before createAndShowElementTab runs, since that method reads it without a null
    * check.
    */
   private RecordComponent recordComponent;

   /**
    * For internal usage
    * @param theElementType element type
    */
   protected RecordSubscriptionsElement(final ElementType theElementType) {
      super(theElementType);
   }

   /**
    * Creates instance of {@link RecordSubscriptionsElement}
    */
   public RecordSubscriptionsElement() {
     // Uses INSTANCE_SUBSCRIPTIONS as the element type; the protected constructor lets another
     // type be passed.
     this(ElementType.INSTANCE_SUBSCRIPTIONS);
   }

   @Override
   public void setRecordComponent(final RecordComponent theRecordComponent) {
      recordComponent = theRecordComponent;
   }

   public void createAndShowElementTab() {
      // The tab gets a fresh tab session plus the record's folder id, navigation info and
      // information transfer object; the instance is not kept, and each call makes a new one.
      new NotificationDocumentDisplayTab(
            recordComponent.getNavigationTabInfo(),
            recordComponent.getRecordDisplay().getInformationTransferObject(),
            CubeTab.generateTabSession(), recordComponent.getFolderId(), getTabContainer()) {
         private NavigationTabInfo tabinfo;

         @Override
         protected void changeRibbonState() {
            // The null check means the navigation tab is built and added only on the first ribbon
            // state change of this tab instance.
            if (tabinfo == null) {
               tabinfo = createNavigationTabInfo(this);
               getNavigation().clearAndAddNavigationTab(tabinfo);
            }
         }
      };
   }

   private NavigationTabInfo createNavigationTabInfo(final NotificationDocumentDisplayTab tab) {
      // Navigation tab at the record ribbon location, titled with the notifications text; its
      // icons are made on demand through createInstance.
      return new NavigationTabInfo(Intl.getIntl().TXT_NOTIFICATIONS(),
            "notify toolbar",
            64,
            "rbnNotificationSearch", ICubeRibbonElement.CubeMenuElementLocation.RECORD,
            GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_NOTIFICATIONS()) {
         @Override
         public NavigationIcons createInstance() {
            return createNavigationIcons(tab);
         }
      };
   }

   private NavigationIcons createNavigationIcons(final NotificationDocumentDisplayTab tab) {
      // Empty anonymous subclass whose only group is the tab's modular notification ribbon group.
      final NavigationIcons navigationIcons = new NavigationIcons(tab) {
      };
      navigationIcons.addGroup(tab.getModularNotificationRibbonGroup());
      return navigationIcons;
   }

   @Override
   public void onStateChanged(final ElementState theOldState, final ElementState theElementState,
         final RecordSubscriptionsElementDefinition theDefinition, final boolean refresh) {
      super.onStateChanged(theOldState, theElementState, theDefinition, refresh);
      // Other states only reach the superclass; each AVAILABLE_NORMAL report creates a new tab.
      if(theElementState.getState() == ElementState.State.AVAILABLE_NORMAL) {
         createAndShowElementTab();
      }
   }
}
