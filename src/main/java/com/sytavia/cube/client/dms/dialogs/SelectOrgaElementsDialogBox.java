/*
 * Dialog for picking users, units, groups and roles from tabs on the left and collecting them in a
 * grid on the right. Ids travel through hidden fields of the SmartGrid: the ">" button and drops
 * write ids to the add field, while the "<" button and double clicks write to the remove field,
 * each followed by a grid refresh. On OK the current list is read back from the values field and
 * sorted against the DoxisOrga cache into per-type id lists plus a display string. The add, remove
 * and OK paths do nothing until show() has built the grid, and subclasses receive the result in
 * onConfirmed.
 */
package com.sytavia.cube.client.dms.dialogs;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.rights.OrgaTab;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDs;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Dialog zur Auswahl von Elementen aus der Organisation
 * 
 */
public abstract class SelectOrgaElementsDialogBox extends CubeDialogBox {
  /**
   * Hidden grid field names: onOK reads the current selection from the first, and the other two
   * carry ids to add or remove on the next refresh.
   */
  public static final String GRID_INTERNAL_RECEIVER_VALUES = "values";
  public static final String GRID_INTERNAL_RECEIVER_VALUES_ADD = "valuesadd";
  public static final String GRID_INTERNAL_RECEIVER_VALUES_REMOVE = "valuesremove";
  /**
   * Handed to the grid through the drop listener's getPossibleDragElements.
   */
  private static final int[] POSSIBLE_DRAG_ON_ELEMENETS = new int[] { 5 };

  private CubeTabPanel tabpanel = null;
  private SmartGrid smartGrid = null;
  /**
   * Grid session key, unique per instance through the creation time in milliseconds;
   * setTabSessionGrid only takes effect if called before show(), because initGrid reads it there.
   */
  private String tabSessionGrid = "tab" + System.currentTimeMillis();

  private Map<String, String> extraParams = null;

  /**
   * After updateListAndDisplayData this holds only ids found in the cache, ordered users, units,
   * groups, roles.
   */
  private List<String> selectedItems = new ArrayList<>();
  private List<String> userIds = new ArrayList<>();
  private List<String> unitIds = new ArrayList<>();
  private List<String> groupIds = new ArrayList<>();
  private List<String> roleIds = new ArrayList<>();
  private List<String> csbWbIds = new ArrayList<>();
  private String display = "";
  /**
   * Sticky: onOK can set it to true but nothing resets it to false.
   */
  private boolean isDirty = false;
  private boolean showMail;

  DoxisOrga cache = null;

  FlowPanel fp = new FlowPanel();

  /**
   * Erstellt ein neuen Dialog
   * 
   * @param cache Organisationsdaten
   */
  public SelectOrgaElementsDialogBox(DoxisOrga cache, boolean showMail) {
    // Only the resizable container is built here; tabs and grid are created in show().
    super();
    setCaption(Intl.getIntl().TXT_SELECT_ORGA_ELEMENTS());

    this.cache = cache;
    this.showMail = showMail;
    setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
    fp.addStyleName("orga-dialog-container");
    setResizingSingleWidget(fp);
    getWorkPanel().add(fp);
  }

  /**
   * Erstellt ein neuen Dialog
   * 
   * @param cache Organisationsdaten
   * @param preselectedIds Liste von Elementen
   */
  public SelectOrgaElementsDialogBox(DoxisOrga cache, boolean showMail, String[]... preselectedIds) {
    // Merges all arrays, skipping null arrays and repeated ids, so {"a","b"},{"b","c"} yields a,
    // b, c.
    this(cache, showMail);
    if (preselectedIds != null) {
      for (String[] userarray : preselectedIds) {
        if (userarray != null) {
          for (String user : userarray) {
            if (!selectedItems.contains(user)) {
              selectedItems.add(user);
            }
          }
        }
      }
    }
    // The returned dirty flag is discarded, so isDirty stays false after construction.
    updateListAndDisplayData();
  }

  /**
   * Erstellt ein neuen Dialog
   * 
   * @param cache Organisationsdaten
   * @param preselectedIds Liste von Elementen
   */
  public SelectOrgaElementsDialogBox(DoxisOrga cache, Collection<String> preselectedIds, boolean showMail) {
    // The collection is added as is, without the duplicate check of the varargs constructor.
    this(cache, showMail);
    if (preselectedIds != null) {
      selectedItems.addAll(preselectedIds);
    }
    updateListAndDisplayData();
  }

  /**
   * Wurden Mitglieder geändert?
   * 
   * @return true, if any
   */
  public boolean isDirty() {
    return isDirty;
  }

  /**
   * No-op before show(), because the grid is still null then.
   */
  protected void addValues(Collection<String> ids) {
    if (ids != null && smartGrid != null) {
      String values = StringHelper.join(ids);
      smartGrid.setValueOfHiddenField(GRID_INTERNAL_RECEIVER_VALUES_ADD, values);
      smartGrid.refresh(true);
    }
  }

  @Override
  public void show() {

    // Builds the whole UI again on each call; fp is cleared below so content is not added twice.
    GUIResourceIDs ids = GUIResourceIDHelper.getGUIResourceIDs();

    tabpanel = new CubeTabPanel(ids.TAB_PANEL_ORGANISATION_TABS());
    tabpanel.removeTabWidgetMinWidth();
    GUIResourceIDHelper.setUIObjectId(tabpanel, ids.TAB_PANEL_ORGANISATION_TABS());

    Button right = new Button("&gt;");
    // Acts only when the selected left tab is an OrgaTab, and passes its selected ids to
    // addValues.
    right.addClickHandler(event -> {
      CubeTab selTab = tabpanel.getSelectedCubeTab();
      if (selTab instanceof OrgaTab) {
        addValues(((OrgaTab) selTab).getSelectedIds());
      }
    });

    Button left = new Button("&lt;");
    left.addClickHandler(event -> {
      removeSelectedItems();
    });

    // The grid must exist before SelectedOrgaTab wraps it.
    initGrid();
    CubeTabPanel sgTabPanel = new CubeTabPanel(ids.TAB_PANEL_SELECTED_ORGANISATION_TAB());
    SelectedOrgaTab sgTab = new SelectedOrgaTab(smartGrid);
    sgTabPanel.addStyleDependentName("rights");
    sgTabPanel.add(sgTab, new TabWidget(Intl.getIntl().TXT_SELECTED_ELEMENTS(), sgTab, false, 54));
    GUIResourceIDHelper.setUIObjectId(sgTabPanel, ids.TAB_PANEL_SELECTED_ORGANISATION_TAB());

    tabpanel.getElement().getStyle().setPadding(2, Style.Unit.PX);
    sgTabPanel.getElement().getStyle().setPadding(2, Style.Unit.PX);

    fp.clear();
    fp.add(tabpanel);

    resetResizingSingleWidgetSize();

    FlowPanel center = new FlowPanel();
    center.add(right);
    center.add(left);

    fp.add(new SimplePanel(tabpanel));
    fp.add(center);
    fp.add(new SimplePanel(sgTabPanel));

    super.show();
    // Left tabs are added after the dialog is shown, and selectTab(0) then picks the first tab
    // added, the user tab.
    initLeftTabs();

    tabpanel.selectTab(0);
  }

  protected void initGrid() {
    // Double clicking a row removes the grid's selected rows, like the "<" button.
    smartGrid = new SmartGrid(tabSessionGrid, GridMapping.SELECT_ORGA_ELEMENTS_LIST, null, 0, 250, 200, null) {

      @Override
      protected void onDblClick(Event event, Element rowElement) {
        SelectOrgaElementsDialogBox.this.removeSelectedItems();
      }

      @Override
      public void onGridLoaded(CubeSmartGridState smartGridState) {
        super.onGridLoaded(smartGridState);
        Element e = getElementOnDomOnly("mainForm").getParentElement();
        if (e != null) {
          GUIResourceIDHelper.setCubeId(e, GUIResourceIDHelper.getGUIResourceIDs().SELECTED_ORGANISATION_TABLE());
        }
      }
    };

    // The grid stays hidden until the post-load updater has seeded it, so its first visible state
    // already includes the preselection.
    CubeDOM.setVisibility(smartGrid.getElement(), false);
    smartGrid.setPostLoadUpdater(new SmartGridCallback() {
      // Only the first load pushes selectedItems; later loads, including those caused by this
      // refresh, skip the block.
      boolean inited = false;

      @Override
      public void onGridLoaded(CubeSmartGridState smartGridState) {
        if (!inited) {
          inited = true;
          String values = StringHelper.join(selectedItems);
          smartGrid.setValueOfHiddenField(GRID_INTERNAL_RECEIVER_VALUES_ADD, values);
          smartGrid.refresh(true);
          CubeDOM.setVisibility(smartGrid.getElement(), true);
        }
      }
    });

    smartGrid.setDropListener(new DropListener() {

      @Override
      public String getElementId() {
        return null;
      }

      @Override
      public String getElementNodeId() {
        return null;
      }

      @Override
      public int[] getPossibleDragElements() {
        return POSSIBLE_DRAG_ON_ELEMENETS;
      }

      @Override
      public void onDropped(Event event, DragItemInfo dragItemInfo) {
        // Collects the id of each non-null drag item; dragType keeps the type ordinal of the first
        // one.
        CrossVector<String> vec = new CrossVector<String>();
        int dragType = -1;
        if (dragItemInfo.getDragItems() != null) {
          for (int i = 0; i < dragItemInfo.getDragItems().size(); i++) {
            DragItemInfo.DragItem item = dragItemInfo.getDragItems().getItem(i);
            if (item != null) {
              vec.add(item.getId());
              if (dragType == -1) {
                dragType = item.getType().ordinal();
              }
            }
          }
        }
        addValues(vec);
      }

      @Override
      public void onDragOver(DragOverInformation dragInfo) {
      }

      @Override
      public void onDragLeave(Event event, DragItemInfo dragItemInfo) {
      }
    });
  }

  /**
   * Call order sets tab order, and therefore which tab index 0 in show() selects;
   * initRoleTabOnLeft is not called here.
   */
  protected void initLeftTabs() {
    initUserTabOnLeft(); // UserTab
    initOrgaTabOnLeft(); // OrgaTab
    initGroupTabOnLeft(); // GroupTab
  }

  protected void addTabImpl(String type, int uiType, String name) {
    // The dialog's extraParams are added after the tab's own params, so on equal keys the dialog's
    // values win. The field is read each time, so it reflects the latest setExtraParams.
    OrgaTab orgaTab = new OrgaTab(type, false, showMail) {
      @Override
      protected void addExtraParams(Map<String, String> params) {
        super.addExtraParams(params);
        if (SelectOrgaElementsDialogBox.this.extraParams != null) {
          params.putAll(SelectOrgaElementsDialogBox.this.extraParams);
        }
      }
    };
    tabpanel.add(orgaTab, new TabWidget(name, orgaTab, false, uiType));
  }

  protected void initGroupTabOnLeft() {
    addTabImpl("group", 40, Intl.getIntl().TXT_GROUPS());
  }

  protected void initOrgaTabOnLeft() {
    addTabImpl("unit", 41, Intl.getIntl().TXT_UNITS());
  }

  protected void initUserTabOnLeft() {
    addTabImpl("user", 42, Intl.getIntl().TXT_USER());
  }

  protected void initRoleTabOnLeft() {
    addTabImpl("role", 39, Intl.getIntl().TXT_ROLE());
  }

  protected void removeSelectedItems() {
    if (smartGrid == null) {
      return;
    }
    // Sends the grid's selected rows to the remove field; nothing happens if the grid returns
    // null.
    CrossVector<String> selectedIds = smartGrid.getSelectedValues();
    if (selectedIds != null) {
      String values = StringHelper.join(selectedIds);

      smartGrid.setValueOfHiddenField(GRID_INTERNAL_RECEIVER_VALUES_REMOVE, values);
      smartGrid.refresh(true);
    }
  }

  @Override
  public final void onOK() {
    if (smartGrid == null) {
      return;
    }
    String val = smartGrid.getValueOfHiddenField(GRID_INTERNAL_RECEIVER_VALUES);
    if (val != null) {
      // Splitting with limit -1 keeps trailing empty parts; "u1;g2" gives [u1, g2]. The list is
      // copied into a new ArrayList, so a reference taken earlier from getSelectedOrgaItems no
      // longer tracks the selection.
      List<String> asList = Arrays.asList(val.split(";", -1));
      selectedItems = new ArrayList<>(asList);
    } else {
      selectedItems.clear();
    }
    boolean dirty = updateListAndDisplayData();
    // isDirty only changes from false to true, while onConfirmed receives just this round's
    // result.
    if (!isDirty) {
      isDirty = dirty;
    }
    // The dialog is hidden before onConfirmed runs.
    hide();

    onConfirmed(dirty);
  }

  protected boolean updateListAndDisplayData() {
    // Compares selectedItems with the previous per-type lists, ignoring order. Example: before,
    // users [a] and units [b] give c = 2. Selecting [b, a] brings c down to 0, so the result is
    // not dirty. Selecting [a, x] leaves c at 1, so it is dirty.
    boolean dirty = false;
    int c = userIds.size() + unitIds.size() + groupIds.size() + roleIds.size();
    if (c != selectedItems.size()) {
      dirty = true;
    } else {
      for (String id : selectedItems) {
        if (userIds.contains(id) || unitIds.contains(id) || groupIds.contains(id) || roleIds.contains(id)) {
          c--;
        }
      }
      if (c != 0) {
        dirty = true;
      }
    }

    // The lists are cleared before refilling. If the cache is null they stay empty and
    // selectedItems keeps its raw ids.
    userIds.clear();
    unitIds.clear();
    groupIds.clear();
    roleIds.clear();
    if (cache != null) {
      final List<String> usernames = new ArrayList<String>();

      fillData(cache.getUsers(), userIds, usernames, true);
      fillData(cache.getUnits(), unitIds, usernames, false);
      fillData(cache.getGroups(), groupIds, usernames, false);
      fillData(cache.getRoles(), roleIds, usernames, false);

      // Rebuilt from the per-type lists, so ids unknown to the cache are dropped.
      selectedItems.clear();
      selectedItems.addAll(userIds);
      selectedItems.addAll(unitIds);
      selectedItems.addAll(groupIds);
      selectedItems.addAll(roleIds);

      display = StringHelper.join(usernames);

    } else {
      display = "";
    }
    return dirty;
  }

  protected void fillData(Map<String, OrganizationalElement> elements, List<String> ids, List<String> usernames,
      boolean isUser) {
    for (String userId : selectedItems) {
      OrganizationalElement user = elements.get(userId);
      if (user != null) {
        ids.add(userId);
        usernames.add(getFillDataDisplayText(user, isUser));
      }
    }
  }

  protected String getFillDataDisplayText(OrganizationalElement user, boolean isUser) {
    // Users are shown by their full name, resolved with the main entry point's sub session name;
    // other elements use their display string.
    return isUser
        ? DoxisOrga.getUserFullName(user, MainEntryPoint.get().getCache().getSubSessionName())
        : user.getDisplayString();
  }

  /**
   * @return the display
   */
  public String getDisplayString() {
    return display;
  }

  /**
   * @return the user ids
   */
  public String[] getSelectedUsers() {
    return getAsArray(userIds);
  }

  public List<String> getSelectedUsersAsList() {
    // Returns the live list, which each updateListAndDisplayData clears and refills.
    return userIds;
  }

  public List<String> getSelectedRolesAsList() {
    return roleIds;
  }

  /**
   * @return the unit ids
   */
  public String[] getSelectedUnits() {
    return getAsArray(unitIds);
  }

  /**
   * @return the group ids
   */
  public String[] getSelectedGroups() {
    return getAsArray(groupIds);
  }

  public String[] getAsArray(List<String> liste) {
    // Returns a new array, so changing it does not affect the list.
    return liste.toArray(new String[0]);
  }

  /**
   * Method called by ok
   */
  public abstract void onConfirmed(boolean dirty);

  public List<String> getSelectedOrgaItems() {
    return selectedItems;
  }

  public DoxisOrga getCache() {
    return cache;
  }

  /**
   * Setzt den Anzeige-String
   * 
   * @param display
   */
  public void setDisplay(String display) {
    // The next updateListAndDisplayData overwrites this value, as long as the cache is set.
    this.display = display;
  }

  public List<String> getCsbWbIds() {
    // updateListAndDisplayData never fills or clears this list.
    return csbWbIds;
  }

  public void setTabSessionGrid(String tabSessionGrid) {
    this.tabSessionGrid = tabSessionGrid;
  }

  public void setExtraParams(Map<String, String> extraParams) {
    this.extraParams = extraParams;
  }

  /**
   * Wraps the selection grid as the only tab of the right-hand panel, adding the "rights"
   * dependent style each time it is shown.
   */
  private class SelectedOrgaTab extends CubeTab {

    public SelectedOrgaTab(Widget wgt) {
      super();
      setWidget(wgt);
    }

    @Override
    public void onShow() {
      addStyleDependentName("rights");
      super.onShow();
    }

    @Override
    public CubeTabInfo getTabInfo() {
      return CubeTabInfo.create("123", 1, "123", null);
    }
  }

}
