/*
 * Builds the notification tab's split view and routes grid events into the editor beside it, with
 * a NotificationSmartGrid on the left and a NotificationModificiationPropertyPanel on the right.
 * The constructor only prepares the sub session and the grid parameter map. init must run
 * afterwards, because refreshGrid, isExpandPossible and the ribbon updates use the grid or panel
 * it creates. A row click reaches the base grid handling only after the property panel has settled
 * unsaved edits. A finished load in the panel comes back through
 * updateRibbonInformationTransferObject to refresh ribbon rights.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.floatingelements.CubeFloatingElementsManager;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.ribbon.client.GroupElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The display panel of a notification tab. Shows a list of available notifications
 * and a property panel for editing the notification.
 */
public class NotificationDisplayPanel extends Composite implements ResizeListener, IsDestroyable {

  public static final String PARAM_SOURCE_OBJECT = "sourceObject";
  public static final String ATTRIBUTE_OBJECT_ID = "objectid";
  public static final String PARAM_VIEWER_TABSESSION_ID = "viewertabsession";

  private CubeHorizontalSplitPanel mainPanel = new CubeHorizontalSplitPanel(true, false);
  private NotificationSmartGrid smartGrid = null;
  private NotificationModificiationPropertyPanel propertyPanel = null;
  private String selectedNotificationObjectId = null;
  private String subSession = null;
  private String sourceObjectTabSession = null;
  private String sourceDocId = null;
  private NotificationTab parentNotificationTab = null;
  /**
   * Handed as the same map instance to the grid in init; setSourceDocId and the enclosing tab add
   * keys to it later.
   */
  private Map<String, String> smartGridParams;
  private CubeFloatingElementsManager floatingElementsManager;



  public NotificationDisplayPanel(String sourceObjectTabSession, String sourceDocId, NotificationTab parent) {
    // The sub session name is looked up in the cache for the given tab session.
    this.subSession = MainEntryPoint.get().getCache().getSubSessionName(sourceObjectTabSession);
    this.sourceObjectTabSession = sourceObjectTabSession;
    this.sourceDocId = sourceDocId;
    this.parentNotificationTab = parent;
    // Must follow the sourceDocId assignment, since the source object key is added only when that
    // id is non-null.
    this.smartGridParams = createSmartGridParameters();

    initWidget(mainPanel);
    floatingElementsManager = CubeFloatingElementsManager.get();

    ResizeController.setResizeListenerOnDom(this, this);
  }

  /**
   * Falls back to the parent tab's session when none was given; the grid and the property panel
   * are both created with this value.
   */
  public String getCacheTabSession() {
    return this.sourceObjectTabSession != null
        ? this.sourceObjectTabSession
        : parentNotificationTab.getTabSessionName();
  }

  public NotificationTab getNotificationTab() {
    return parentNotificationTab;
  }

  public NotificationModificiationPropertyPanel getPropertyPanel() {
    return propertyPanel;
  }

  protected String getSubSession() {
    return subSession;
  }

  public String getReferenceDocId() {
    return this.selectedNotificationObjectId;
  }

  /**
   * Goes through NotificationSmartGrid.refresh, so the panel's selection marks are reset before
   * reloading; init must have run, as smartGrid is null before it.
   */
  public void refreshGrid() {
    smartGrid.refresh(true);
  }

  protected void init(Navigation navigation) {
    smartGrid = new NotificationSmartGrid(getCacheTabSession(), 37, smartGridParams, 0, 250, 200, navigation);
    // Runs right after the grid exists, because the manager is told to manage this grid, and its
    // refresh action calls refreshGrid.
    initFloatingElements();

    propertyPanel = new NotificationModificiationPropertyPanel(getCacheTabSession(), this);

    mainPanel.setLeftWidget(smartGrid);
    mainPanel.setRightWidget(propertyPanel);

    this.mainPanel.setResizeHandler(MainEntryPoint.get());
  }

  protected void initFloatingElements() {
    CubeFloatingElementsManager floatingElementsManager = getFloatingElementsManager();
    floatingElementsManager.manage(smartGrid);
    floatingElementsManager.enableRowFloatingAccessMenu(true);
    floatingElementsManager.setRefreshAction(this::refreshGrid);
  }

  /**
   * False until init has run and a subscription is loaded in the panel; otherwise the grid decides
   * by the loaded subscription's id.
   */
  public boolean hasRibbonElementRight(GroupElement element) {
    if (this.propertyPanel != null) {
      NotificationSubscription notificationSubscription = this.propertyPanel.getNotificationSubscription(false);
      if (notificationSubscription != null) {
        return this.smartGrid.hasElementIdRight(notificationSubscription.getId(), element);
      }
    }
    return false;
  }

  public SmartGrid getSmartGrid() {
    return smartGrid;
  }

  private Map<String, String> createSmartGridParameters() {
    Map<String, String> parameters = new HashMap<>();
    if (sourceDocId != null) {
      parameters.put(PARAM_SOURCE_OBJECT, sourceDocId);
    }
    return parameters;
  }

  public Map<String, String> getSmartGridParams() {
    return smartGridParams;
  }

  /**
   * Calls the base grid implementation rather than the override below, which would start loading
   * the first selected row again; the panel's load callback ends here.
   */
  public void updateRibbonInformationTransferObject() {
    if (this.smartGrid != null) {
      this.smartGrid.changeModifiedRibbonElementsSuper();
      parentNotificationTab.getRibbon().updateRights();
    }
  }

  @Override
  public void onResize(int type) {
    if (this.propertyPanel != null) {
      this.propertyPanel.resize();
    }
  }

  public void setSourceDocId(String sourceDocId) {
    this.sourceDocId = sourceDocId;
    // Writes into the map shared with the grid; a null id is stored as a null value instead of
    // removing the key.
    getSmartGridParams().put(PARAM_SOURCE_OBJECT, sourceDocId);
    if (smartGrid != null) {
      smartGrid.setUnload(false);
    }
  }

  protected class NotificationSmartGrid extends SmartGrid {

    @Override
    public void refresh(boolean showPleaseWait) {
      // Clearing the marks empties the panel's selected id, so after reloading, a click on the
      // formerly shown row counts as new and loads it again.
      if (NotificationDisplayPanel.this.propertyPanel != null) {
        NotificationDisplayPanel.this.propertyPanel.resetCurrentSelectionMarks();
      }
      super.refresh(showPleaseWait);
    }

    public NotificationSmartGrid(String tabSessionId, int rightsSourceElementId, Map<String, String> params,
                                 int elementId,
                                 int index, int displayedEntries, Navigation navigation) {
      super(tabSessionId, rightsSourceElementId, params, elementId, index, displayedEntries, navigation);
      this.setFetchInformationTransferObjects(true);
      this.setPostLoadUpdater((elementSet) -> {
        NotificationDisplayPanel.this.getNotificationTab().getRibbon().onGridLoaded(elementSet);
        // An empty result also empties the property panel, so no notification stays shown without
        // a row.
        if (elementSet.getNumberOfRows() == 0) {
          // we have no more rows in the table
          NotificationDisplayPanel.this.propertyPanel.clearPanel();
          NotificationDisplayPanel.this.getNotificationTab().getRibbon().refresh();
        }
      });
    }



    /**
     * Handles cursor selection in grid row.
     */
    @Override
    @SuppressWarnings("synthetic-access")
    protected void handleRowClickKeyEvents(final Element clickedRow, final Event evt, final boolean showDetails) {
      // check, if we have already this informationObject in ribbon and property panel
      String clickedInformationObject = getProperty(clickedRow, "value");
      // A click on the row already shown is dropped, base handling included. For another row the
      // handler runs at once when nothing is unsaved, after a successful save on Yes, after
      // discarding on No, and not at all on Cancel or under a forced close confirmation.
      if (NotificationDisplayPanel.this.propertyPanel.isNewSelection(clickedInformationObject)) {
        NotificationDisplayPanel.this.propertyPanel.checkDirtyState(new CubeHandler() {

          @Override
          public void execute() {
            // continue with refreshing of property panel
            NotificationSmartGrid.this.superHandleRowClickKeyEvents(clickedRow, evt, showDetails);
          }
        });
      }
    }

    /**
     * Calls the super implementation, which cannot be reached from the anonymous handler above.
     *
     * @param clickedRow
     * @param evt
     * @param showDetails
     */
    private void superHandleRowClickKeyEvents(final Element clickedRow, final Event evt,
                                              final boolean showDetails) {
      super.handleRowClickKeyEvents(clickedRow, evt, showDetails);
    }

    @Override
    public void changeModifiedRibbonElements() {
      NotificationDisplayPanel that = NotificationDisplayPanel.this;
      // Acts only when a row is selected, loading the first selected one if it differs from the
      // panel's current notification.
      if (that.smartGrid.getSelectionCount() > 0) {
        this.selectNotificationAndUpdateRibbonAfterThat();
      }
    }

    protected void changeModifiedRibbonElementsSuper() {
      super.changeModifiedRibbonElements();
    };

    private void selectNotificationAndUpdateRibbonAfterThat() {
      NotificationDisplayPanel that = NotificationDisplayPanel.this;
      Element gridRowElem = that.smartGrid.getFirstSelectedRow();
      String clickedInformationObject = that.smartGrid.createSmartGridElement(gridRowElem).getInformationObjectId();
      if (that.propertyPanel.isNewSelection(clickedInformationObject)) {
        this.selectNotification(clickedInformationObject, gridRowElem);
      }
    };

    @Override
    protected void onDblClick(Event event, Element gridRowElem) {
      // Opens the object id kept by the last selectNotification, not one read from this row,
      // passing the Ctrl key state; base handling runs either way.
      if (selectedNotificationObjectId != null && parentNotificationTab != null) {
        parentNotificationTab.openDocument(selectedNotificationObjectId, event.getCtrlKey());
      }
      super.onDblClick(event, gridRowElem);
    }

    private void selectNotification(String clickedInformationObject, Element RowClicked) {
      String notificationObjectId = NotificationDisplayPanel.this.smartGrid.getProperty(RowClicked,
          NotificationDisplayPanel.ATTRIBUTE_OBJECT_ID);
      // An empty objectid attribute becomes null, so a later double click opens nothing.
      if ("".equals(notificationObjectId)) {
        notificationObjectId = null;
      }
      NotificationDisplayPanel.this.selectedNotificationObjectId = notificationObjectId;
      NotificationDisplayPanel.this.propertyPanel.selectNotification(clickedInformationObject);

    }

  }

  public void setActionEnabled(String buttonId, boolean enable) {
    if (this.floatingElementsManager != null) {
      this.floatingElementsManager.setButtonEnabled(buttonId, enable);
    }
  }

  public boolean isExpandPossible() {
    return this.propertyPanel.isExpandPossible();
  };

  @Override
  public void destroy() {
    // Afterwards only null-checking methods such as onResize, setActionEnabled and
    // updateRibbonInformationTransferObject still run safely.
    this.smartGrid = null;
    this.propertyPanel = null;
    this.parentNotificationTab = null;
    this.floatingElementsManager = null;
  }

  public CubeFloatingElementsManager getFloatingElementsManager() {
    return floatingElementsManager;
  }
}
