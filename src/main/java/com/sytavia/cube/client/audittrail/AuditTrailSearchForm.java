/*
 * Builds the audit-trail search form and turns its selections into search parameters. The form has
 * a category/operation tree, a database checklist and an organisational-element input. Tree
 * selections are written into the shared AuditTrailSearchClientObject. That object then decides
 * whether the database checklist is enabled and, together with the checked databases, whether the
 * ribbon's show-results button is enabled. Callers must first supply the client object,
 * organisation cache and search tab, then call initializeData before createFormTable, because the
 * layout adds the organisation panel that initializeData creates.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusWidget;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.collaboration.UserInputOrgaPanel;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.ui.tree.ClassicTree;
import com.sytavia.cube.client.ui.tree.TreeImageHandler;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.table.ClientGrid;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Das Formular für die Suchparameter und dessen Basiselemente
 */
public class AuditTrailSearchForm extends Composite {
  
  /**
   * Owning tab; provides the session values for the organisation panel and the ribbon whose
   * show-results button this form switches on and off.
   */
  private AuditTrailSearchTab auditTrailSearchTab;
  
  /**
   * Shared search state: it supplies categories and databases and receives the selected operation
   * ranges.
   */
  private AuditTrailSearchClientObject auditTrailSearchClientObject;
 
  private FlowPanel basePanel = new FlowPanel();
  
  /**
   * Outer box wrapping basePanel; it becomes this composite's root widget in the constructor.
   */
  private CubeBoxPanel auditTrailSearchPanel = new CubeBoxPanel(basePanel);
  /**
   * Database checklist; row 0 is the header with the select-all checkbox, so row loops start at
   * index 1.
   */
  private ClientGrid databaseList = new ClientGrid(false);
  
  private Label organisationElementsLabel = new Label(Intl.getIntl().TXT_DLG_FILTER_RULES_ORGA_ELEMENTS_COLUMN_TITLE() + ":");
  /**
   * Stays null until createOrgaElementsPanel runs, so setBaseTable cannot be called earlier.
   */
  private AuditTrailUserInputOrgaPanel organisationElementsPanel = null;
  private DoxisOrga orgaCache = null;
  /**
   * Ids offered by the organisation input; a null or empty list is replaced by all role and user
   * ids from orgaCache.
   */
  private List<String> possibleOrgaElementsIds = new LinkedList<>();
  
  private Label categoryLabel = new Label(Intl.getIntl().category_special_title() + ":");
  private SimplePanel treePanel = new SimplePanel();
  private ClassicTree categoryAndOperationTypeTree = new ClassicTree();
  
  private Label databaseLabel = new Label(Intl.getIntl().TXT_QUERY_DATABASE() + ":");
  private ScrollPanel databaseListPanel = new ScrollPanel();
  
  public AuditTrailSearchForm() {
    initWidget(auditTrailSearchPanel);
  }

  public void setOrgaCache(DoxisOrga organisationCache) {
    orgaCache = organisationCache;
  }
  
  /**
   * Stores the caller's reference; if that list is empty, createOrgaElementsPanel replaces the
   * field with a new list and does not fill the caller's list.
   */
  public void setPossibleOrgaElementsIds(List<String> possibleOrgaElementsIds) {
    this.possibleOrgaElementsIds = possibleOrgaElementsIds;
  }

  public void setAuditTrailSearchTab(AuditTrailSearchTab auditTrailSearchTab) {
    this.auditTrailSearchTab = auditTrailSearchTab;
  }

  public AuditTrailSearchClientObject getAuditTrailSearchClientObject() {
    return auditTrailSearchClientObject;
  }

  public void setAuditTrailSearchClientObject(AuditTrailSearchClientObject auditTrailSearchClientObject) {
    this.auditTrailSearchClientObject = auditTrailSearchClientObject;
  }

  /**
   * Styles the widgets and stacks them in order: category label, tree, database label, database
   * list, organisation label, organisation panel.
   */
  private void setBaseTable() {
    categoryLabel.getElement().getStyle().setMargin(5, Style.Unit.PX);
    Style style = databaseLabel.getElement().getStyle(); 
    style.setMarginTop(10, Style.Unit.PX);
    RTLController.setMarginLeft(style, 5, Style.Unit.PX);
    databaseListPanel.getElement().getStyle().setMargin(5, Style.Unit.PX);
    databaseListPanel.setWidth("100%");
    databaseListPanel.setHeight("120px");
    Style style2 = organisationElementsLabel.getElement().getStyle();
    RTLController.setMarginLeft(style2, 5, Style.Unit.PX);
    style2.setMarginTop(10, Style.Unit.PX);
    // Dereferences the organisation panel, so initializeData must already have run.
    organisationElementsPanel.setWidth("100%");
    organisationElementsPanel.getElement().getStyle().setMargin(5, Style.Unit.PX);
    
    basePanel.add(categoryLabel);
    treePanel.addStyleName("scrollPanel");
    treePanel.setWidth("100%");
    treePanel.setHeight("450px");
    treePanel.add(categoryAndOperationTypeTree.getTreeWidget());
    basePanel.add(treePanel);
    basePanel.add(databaseLabel);
    basePanel.add(databaseListPanel);
    basePanel.add(organisationElementsLabel);
    basePanel.add(organisationElementsPanel);
    basePanel.setWidth("520px");
    basePanel.getElement().getStyle().setPadding(5, Style.Unit.PX);
  }

  /**
   * Only lays out widgets; the data must already be loaded by initializeData.
   */
  public void createFormTable() {
    setBaseTable();
  }
  
  /**
   * Order matters less here than prerequisites: the client object, orga cache and search tab must
   * be set, since each step reads one of them.
   */
  public void initializeData() {
    initializeCategoriesAndOperationTypes();
    initializeDatabases();    
    createOrgaElementsPanel();    
  }
  
  // =========================================================
  // Kategorien und Operationstypen
  // =========================================================
  
  private void initializeCategoriesAndOperationTypes() {
    // Configures a single-selection tree without checkboxes that starts collapsed. init is called
    // last so the settings are in place before it runs.
    List<TreeNode> categoriesAndOperationTypesTrees = createCategoryAndOperationNodeList();
    categoryAndOperationTypeTree.setCheckBoxUsed(false);
    categoryAndOperationTypeTree.setMultiValuesAllowed(false);
    categoryAndOperationTypeTree.setReadOnly(false);
    categoryAndOperationTypeTree.setEnabled(true);
    categoryAndOperationTypeTree.setTreeNodeList(categoriesAndOperationTypesTrees);
    categoryAndOperationTypeTree.setOpenAllNodes(false);
    categoryAndOperationTypeTree.setMaxDepthExpand(0);
    categoryAndOperationTypeTree.addSelectionHandler(this::onCategoryAndOperationSelection);
    // Picks icons by the node image id set in createCategoryTreeNode (1) and
    // createOperationTreeNode (2); other ids get an empty icon.
    categoryAndOperationTypeTree.setTreeImageHandler (new TreeImageHandler() {
      @Override
      public Image getImage(TreeNode treeNode) {
        if (isCategoryNode(treeNode)) {
          return MainEntryPoint.get().getImages().folder().createImageBackground();
        }
        else
        if (isOperationNode(treeNode)) {
          return MainEntryPoint.get().getImages().categorySearch().createImageBackground();
        }
        else {
          return MainEntryPoint.get().getImages().empty16().createImageBackground();
        }
      }
    });
    categoryAndOperationTypeTree.init();
  }
  
  private boolean isCategoryNode(TreeNode treeNode) {
    // Image id 1 marks category nodes; createCategoryTreeNode sets it.
    return treeNode.getNodeImageId() == 1;
  }
  
  // =========================================================
  // Datenbanken
  // =========================================================
  
  private void initializeDatabases() {
    // Header checkbox; its handler copies its checked state to every row checkbox.
    CheckBox selectAllCheckBox = new CheckBox();
    selectAllCheckBox.addClickHandler(new AuditTrailDatabaseHeaderClickHandler());
    ClientGrid.Column checkBoxColumn = databaseList.createColumn(selectAllCheckBox);
    checkBoxColumn.setWidth("10px");
    databaseList.addColumn(checkBoxColumn);
    ClientGrid.Column databaseNameColumn = databaseList.createColumn(Intl.getIntl().TXT_QUERY_DATABASE(), false);
    databaseList.addColumn(databaseNameColumn);

    // One row per database map entry: the key becomes the checkbox name (what getSelectedDatabases
    // returns), and the value is shown and kept as the row's user object.
    for (Map.Entry<String, String> database : auditTrailSearchClientObject.getDatabaseMap().entrySet()) {
      ClientGrid.Row row = databaseList.createRow();
      CheckBox databaseCheckBox = new CheckBox();
      // Re-evaluates the search button after each single toggle, because some operations need at
      // least one database.
      databaseCheckBox.addClickHandler((event) -> {
        updateSearchButtonState();
      });
      databaseCheckBox.setName(database.getKey());
      row.put(checkBoxColumn, databaseList.getNewCell((HasValue) databaseCheckBox));
      row.setUserObject(database.getValue());
      row.put(databaseNameColumn, databaseList.getNewCell(database.getValue()));
      databaseList.addRow(row);
    }
    databaseList.renderRows();
    databaseList.setWidth("100%");
    databaseListPanel.add(databaseList);
    databaseListPanel.addStyleName("scrollPanel");
    // Enables the list at start; it is enabled or disabled again on each tree selection.
    enableAllChildren(true, databaseListPanel);
  }
  
  // =========================================================
  // Organisationselemente
  // =========================================================
  
  /**
   * Erstellt das Eingabefeld für Organisationselemente. Sind keine
   * Organisationselemente vorgegeben, werden alle Rollen und Benutzer zugelassen.
   */
  private void createOrgaElementsPanel() {
    if(possibleOrgaElementsIds == null || possibleOrgaElementsIds.isEmpty()) {
      possibleOrgaElementsIds = new LinkedList<>();
      List<OrganizationalElement> organizationalElements = new LinkedList<>();
      // Throws if orgaCache was never set while no ids were given.
      organizationalElements.addAll(orgaCache.getRoles().values());
      organizationalElements.addAll(orgaCache.getUsers().values());
      for (OrganizationalElement organizationalElement : organizationalElements) {
        possibleOrgaElementsIds.add(organizationalElement.getId());
      }
    }
    try {
      // If the constructor throws CryptoException, only an error dialog is shown and the field is
      // not assigned here.
      organisationElementsPanel = new AuditTrailUserInputOrgaPanel(orgaCache, possibleOrgaElementsIds, auditTrailSearchTab.getSubSession(), auditTrailSearchTab.getTabSessionName());
    } 
    catch (CryptoException e) {
      ExceptionDialog.showError(e);
    }
  }

  /**
   * Organisation input for the search form: it has its own placeholder, rejects external mail
   * addresses that have no organisation pointer, and ignores count changes and values typed when
   * no proposal matches.
   */
  private class AuditTrailUserInputOrgaPanel extends UserInputOrgaPanel {

    public AuditTrailUserInputOrgaPanel(DoxisOrga orga,
                                        List<String> possibleOrgaElementsIds,
                                        String subSession, 
                                        String tabSessionName) throws CryptoException {
      super(orga, possibleOrgaElementsIds, subSession, tabSessionName);
    }

    @Override
    protected String getDefaultPlaceHolder() {
      return Intl.getIntl().TXT_ADD_ORGA_ELEMENTS();
    }

    @Override
    protected boolean canUseExternalMailAdressesWithoutOrgaPointing() {
      return false;
    }

    @Override
    protected void onItemCountChanged(int count, boolean added) {
    }

    @Override
    protected void addValueOnEmptyProposal(String value) {
    }
    
  }
  
  /**
   * Walks the widget tree depth-first and enables or disables every FocusWidget it finds,
   * including the checkboxes inside the grid cells.
   */
  private void enableAllChildren(boolean enable, Widget widget) {
    if (widget instanceof HasWidgets) {
      Iterator<Widget> it = ((HasWidgets)widget).iterator();
      while (it.hasNext()) {
        Widget child = it.next();
        enableAllChildren(enable, child);
        if (child instanceof FocusWidget) {
          ((FocusWidget)child).setEnabled(enable);
          // Unchecking on disable keeps getSelectedDatabases from reporting databases that were
          // checked before the list was disabled.
          if (!enable) {
            // Reset checked state of check boxes.
            if (child instanceof CheckBox) {
              ((CheckBox)child).setValue(false);
            }
          }
        }
      }
    }
  }
  
  // =========================================================
  // Formularwerte
  // =========================================================
  
  /** 
   * Liste aller ausgewählten Datenbanken
   */
  public List<String> getSelectedDatabases() {
    // Returns the names (database map keys) of the checked rows, in grid order; it is empty when
    // nothing is checked.
    List<String> selectedDatabases = new LinkedList<>();
    for (int i=1; i < databaseList.getRowCount(); i++) {
      Widget widget = databaseList.getWidget(i, 0);
      // Defaults to a new unchecked CheckBox, so a row whose cell holds no CheckBox counts as not
      // selected.
      CheckBox databaseCheck = new CheckBox();
      if (widget instanceof ClientGrid.Cell) {
        ClientGrid.Cell cell = (ClientGrid.Cell)widget;
        if (cell.getWidget() instanceof CheckBox) {
          databaseCheck = (CheckBox)cell.getWidget();        
        }
      }
      if (databaseCheck.getValue()) {
        selectedDatabases.add(databaseCheck.getName());
      }
    }
    return selectedDatabases;
  }
  
  /**
   * Alle ausgewählten Rollen
   */
  public List<String> getSelectedOrgaElementsRole() {
    return organisationElementsPanel.getSelectedIds(2);
  }
  
  /**
   * Alle ausgewählten Benutzer
   */
  public List<String> getSelectedOrgaElementsUser() {
    return organisationElementsPanel.getSelectedIds(4);
  }
  
  /**
   * Die Suche wird erlaubt, wenn mindestens eine Operation ausgewählt wurde. 
   * (Für bestimmte Operationen muss zusätzlich mindestens eine Datenbank ausgewählt sein.)
   */
  private void updateSearchButtonState() {
    // Runs after each tree selection, row checkbox click and header click, so the button always
    // reflects the current state.
    auditTrailSearchTab.getAuditTrailSearchRibbon().getShowResults().setEnabled(isSearchAllowed());
  }
  
  /**
   * Example: an operation is selected that requires information object databases, but no row is
   * checked, so the result is false. Checking one row gives true. With no operation selected, the
   * result is always false.
   */
  private boolean isSearchAllowed() {
    if (auditTrailSearchClientObject.getSelectedAuditTrailOperations().isEmpty()) {
      return false;
    }
    if (auditTrailSearchClientObject.requiresInformationObjectDatabases()){
      return !getSelectedDatabases().isEmpty();
    }
    else {
      return true;
    }
  }
  
  // =========================================================
  // Auswahl von Kategorien und Operationstypen
  // =========================================================
  
  private TreeNode getSelectedTreeNode(TreeItem selectedTreeItem) {
    // Throws for a null item or an item whose user object is not a TreeNode; every item built from
    // createCategoryAndOperationNodeList carries one.
    if ((selectedTreeItem != null) && (selectedTreeItem.getUserObject() != null) && (selectedTreeItem.getUserObject() instanceof TreeNode)) {
      return (TreeNode) selectedTreeItem.getUserObject();
    }
    else {
      throw new IllegalStateException("Unsupported tree item: " + selectedTreeItem);
    }
  }
  
  /**
   * Resolves the category through the numeric node id. For operation nodes the parent item's node
   * id is used. Example: operation "12" under category "3" gives getAuditCategoryMap().get(3). A
   * non-numeric id makes parseInt throw NumberFormatException.
   */
  private AuditTrailCategory getSelectedCategory(TreeItem selectedTreeItem) {
    TreeNode selectedTreeNode = getSelectedTreeNode(selectedTreeItem);
    if (isOperationNode(selectedTreeNode)) {
      String categoryNr = ((TreeNode)selectedTreeItem.getParentItem().getUserObject()).getNodeId();
      return auditTrailSearchClientObject.getAuditCategoryMap().get(Integer.parseInt(categoryNr));
    } 
    else {
      return auditTrailSearchClientObject.getAuditCategoryMap().get(Integer.parseInt(selectedTreeNode.getNodeId()));
    }
  }
  
  private boolean isOperationNode(TreeNode treeNode) {
    // Image id 2 marks operation nodes; createOperationTreeNode sets it.
    return treeNode.getNodeImageId() == 2;
  }
  
  private boolean isOperationSelected(TreeItem selectedTreeItem) {
    return (selectedTreeItem != null) && isOperationNode(getSelectedTreeNode(selectedTreeItem));
  }
  
  /**
   * Operation nodes store the operation number as their node id, so parsing it back gives that
   * number.
   */
  private int getSelectedOperationNr(TreeItem selectedTreeItem) {
    return Integer.parseInt(getSelectedTreeNode(selectedTreeItem).getNodeId());
  }
  
  /**
   * Ignores events without a selected item. Otherwise it stores the new range, enables the
   * database list only when the client object requires databases (disabling also unchecks rows),
   * and then refreshes the button.
   */
  private void onCategoryAndOperationSelection(SelectionEvent<TreeItem> result) {
    if (result.getSelectedItem() != null) {
      auditTrailSearchClientObject.setSelectedAuditTrailOperations(getSelectedAuditTrailOperationRange(result.getSelectedItem()));
      enableAllChildren(auditTrailSearchClientObject.requiresInformationObjectDatabases(), databaseListPanel);
      updateSearchButtonState();
    }
  }
  
  /**
   * Always returns a set with exactly one range. Example: operation 12 selected gives (category,
   * 12, 12); a category node selected gives a range covering the whole category.
   */
  private Set<AuditTrailOperationRange> getSelectedAuditTrailOperationRange(TreeItem selectedTreeItem) {
    Set<AuditTrailOperationRange> auditTrailOperationRangeList = new HashSet<>();
    AuditTrailCategory auditTrailCategory = getSelectedCategory(selectedTreeItem);
    if (isOperationSelected(selectedTreeItem)) {
      // Ein Operationstyp
      int operationNr = getSelectedOperationNr(selectedTreeItem);
      auditTrailOperationRangeList.add(new AuditTrailOperationRange(auditTrailCategory, operationNr, operationNr));
    }
    else {
      // Alle Operationen der Kategorie
      auditTrailOperationRangeList.add(new AuditTrailOperationRange(auditTrailCategory));
    }
    return auditTrailOperationRangeList;
  }
  
  /**
   * Erstellt die Baumknoten für Kategorien und Operationstypen
   * - Für jede Kategorie werden ihre Operationstypen als Unterknoten angelegt
   * - Alle Kategorien mit mindestens EINEM Operationstyp werden gezeigt
   */
  private List<TreeNode> createCategoryAndOperationNodeList() {
    // Node order follows the iteration order of the category map's values.
    List<TreeNode> categoryNodes = new ArrayList<>();
    for (AuditTrailCategory auditTrailCategory : auditTrailSearchClientObject.getAuditCategoryMap().values()) {
      if (auditTrailCategory.hasOperations()) {
        categoryNodes.add(createCategoryTreeNode(auditTrailCategory));
      }
    }
    return categoryNodes;
  }

  private TreeNode createCategoryTreeNode(AuditTrailCategory auditTrailCategory) {
    TreeNode categoryNode = new TreeNode();
    categoryNode.setNodeText(auditTrailCategory.getLocalizedName());
    categoryNode.setNodeId(String.valueOf(auditTrailCategory.getCategoryNr()));
    categoryNode.setNodeImageId(1);
    // Child nodes keep the order of getOperations(); hasOperations in the caller makes sure the
    // list is not empty.
    categoryNode.setChildNodes(auditTrailCategory.getOperations().stream().map(this::createOperationTreeNode).collect(Collectors.toList()));
    categoryNode.setOpen(false);
    return categoryNode;
  }
  
  private TreeNode createOperationTreeNode(AuditTrailOperation auditTrailOperation) {
    TreeNode operationNode = new TreeNode();
    operationNode.setNodeText(auditTrailOperation.getLocalizedName());
    operationNode.setNodeId(String.valueOf(auditTrailOperation.getOperationNr()));
    operationNode.setNodeImageId(2);
    operationNode.setOpen(false);
    return operationNode;
  }
  
  /**
   * Select-all for the database list: it copies the header checkbox state to each row checkbox
   * from row 1 onward.
   */
  private class AuditTrailDatabaseHeaderClickHandler implements ClickHandler {
    @Override
    public void onClick(ClickEvent event) {
      boolean checked = ((CheckBox)event.getSource()).getValue();
      // skip header row
      for (int i=1; i < databaseList.getRowCount(); i++) {
        Widget widget = databaseList.getWidget(i, 0);
        CheckBox item = new CheckBox();
        if (widget instanceof ClientGrid.Cell) {
          ClientGrid.Cell cell = (ClientGrid.Cell)widget;
          if (cell.getWidget() instanceof CheckBox) {
            item = (CheckBox)cell.getWidget();
          }
        }
        if (item != null) {
          // Setting the value from code does not fire the row checkbox's own click handler, so the
          // button is refreshed once after the loop instead.
          item.setValue(checked);
        }
      }
      updateSearchButtonState();
    }
  }

}
