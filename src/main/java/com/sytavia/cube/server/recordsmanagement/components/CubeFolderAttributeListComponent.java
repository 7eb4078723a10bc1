/*
 * Shows and edits the free attributes of a folder node, meaning its elements of link type NONE.
 * getElements4List collects those elements into a TreeMap keyed by their index as text.
 * initializeAttributeList reads the request parameters, resolves the node, sets the hidden fields
 * and calls createTable, which builds one row per element and its attribute columns. addAttribute
 * and deleteAttributeRow change the node's element list and call the folder's record scripting
 * hooks before and after each change. The generated JavaScript posts the mainForm back with the
 * dlaction and columnname hidden fields set.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.recordmanager.FolderListComponent;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CubeFolderAttributeListComponent
  extends FolderListComponent
{
  /**
   * Must match the form name set in configureGrid and the document.mainForm references in the
   * generated JavaScript.
   */
  public static final String FORM_NAME = "mainForm";
  
  /**
   * Scripting comes from the component's own folder field; the folder argument is not read.
   */
  public void addAttribute(CubeFolder folder, INode node, String columnname)
    throws EvitaWebException
  {
    this.node = node;
    
    IElement newElement = node.getElements().addNew(FMLinkType.NONE);
    int idx = newElement.getIndex();
    RecordScripting recordScripting = this.folder.getRecordScripting();
    if (recordScripting != null) {
      try
      {
        recordScripting.setNode(this.node);
        recordScripting.onAttributeAdd(newElement);
        recordScripting.setNode(null);
      }
      catch (EvitaWebException e)
      {
        // If onAttributeAdd throws, the new element is removed again by its index and the
        // exception rethrown, so the node keeps its former elements.
        node.getElements().remove(idx);
        throw e;
      }
    }
    getElements4List(node, getWebSession()).put(String.valueOf(newElement.getIndex()), newElement);
    if (recordScripting != null)
    {
      recordScripting.setNode(this.node);
      recordScripting.onAttributeAdded(newElement);
      recordScripting.setNode(null);
    }
  }
  
  public void createJavascriptMethods()
  {
    StringBuilder buffer = new StringBuilder(512);
    buffer.append("function save(cell,value){\n");
    // The fixed 32 is passed through to updateRecordAttribute on the main window as it stands.
    buffer.append("    getMainWindow().updateRecordAttribute(cell,value,'" + this.openerTabSession + "', " + 32 + ");\n");
    buffer.append("}\n\n");
    this.javaScripts.addMethod("save", buffer.toString());
    
    buffer = new StringBuilder(512);
    buffer.append("function submitDocumentListAction(columnname){\n");
    // The prompt text is localized; on confirmation the form is posted to its current page with
    // dlaction set to deletecolumn and the chosen column name.
    buffer.append("    if( window.confirm(\"");
    buffer.append(getWebSession().getLocalization().getLocaleString("MSG_DELETE_COLUMN"));
    buffer.append("\") ){\n");
    buffer.append("        var formName = document.mainForm;\n");
    buffer.append("        formName.action=\"\";\n");
    buffer.append("        formName.columnname.value=columnname;\n");
    buffer.append("        formName.dlaction.value = '");
    buffer.append("deletecolumn");
    buffer.append("';\n");
    buffer.append("        formName.submit();\n");
    buffer.append("    }\n");
    buffer.append("}\n\n");
    this.javaScripts.addMethod("submitDocumentListAction", buffer.toString());
    
    buffer = new StringBuilder(512);
    // refresh clears both action fields before posting, so the page only reloads.
    buffer.append("function refresh(){\n");
    buffer.append("    var formName = document.mainForm;\n");
    buffer.append("    formName.action=\"\";\n");
    buffer.append("    formName.columnname.value=\"\";\n");
    buffer.append("    formName.dlaction.value = \"\";\n");
    buffer.append("    formName.submit();\n");
    buffer.append("}\n\n");
    this.javaScripts.addMethod("refresh", buffer.toString());
    
    super.createJavascriptMethods();
  }
  
  /**
   * Removes the elements whose indices arrive as strings; an entry that is not a number makes
   * parseInt throw NumberFormatException.
   */
  public void deleteAttributeRow(CubeFolder folder, INode node, CrossVector<String> cvk)
    throws EvitaWebException
  {
    this.node = node;
    List<Integer> sorterdCrossVector = new ArrayList<>();
    for (String index : cvk) {
      sorterdCrossVector.add(Integer.valueOf(Integer.parseInt(index)));
    }
    // Ascending order matters because each removal shifts the later elements down by one.
    Collections.sort(sorterdCrossVector);
    
    RecordScripting recordScripting = this.folder.getRecordScripting();
    for (int t = 0; t < sorterdCrossVector.size(); t++)
    {
      // The t-th removal subtracts t from its index; for input 5, 2 and 7 the sorted list 2, 5, 7
      // removes positions 2, 4 and 5.
      int idx = sorterdCrossVector.get(t).intValue() - t;
      if (recordScripting != null)
      {
        IElement element = node.getElements().getItem2(idx);
        recordScripting.setNode(this.node);
        recordScripting.onAttributeDelete(element);
        recordScripting.setNode(null);
      }
      node.getElements().remove(idx);
      if (recordScripting != null)
      {
        recordScripting.setNode(this.node);
        recordScripting.onAttributeDeleted();
        recordScripting.setNode(null);
      }
    }
  }
  
  public int getDragItemState()
  {
    return 0;
  }
  
  public int getDragListState()
  {
    return 0;
  }
  
  public IElement getElement(int rowIndex)
    throws EvitaWebException
  {
    // The row object is expected to be a RowContainer; null is returned when no object exists for
    // the row.
    RowContainer container = (RowContainer)getObject(rowIndex);
    if (container != null) {
      return container.getElement();
    }
    return null;
  }
  
  public ArrayList<FMLinkType> getLinkTypes()
  {
    // Only the NONE link type belongs in this list.
    ArrayList<FMLinkType> linkTypes = new ArrayList<>();
    linkTypes.add(FMLinkType.NONE);
    
    return linkTypes;
  }
  
  public String getOpenLink(Row row)
    throws EvitaWebException
  {
    // The open link is a blank 16 by 16 image whose id is id followed by the row number.
    return HTMLHelper.createImgDiv("images", "transparentpixel.gif", "", "", 16, 16, "id" + row.getRowNumber(), null);
  }
  
  public boolean initializeAttributeList()
    throws EvitaWebException
  {
    String nodeId = "";
    String docId = "";
    if (this.requestData.getParameter("node") != null)
    {
      nodeId = this.requestData.getParameter("node");
      docId = this.requestData.getParameter("docid");
    }
    if (EvitaWebHelper.getValueWithoutNull(this.requestData.getParameter("id")).compareTo("") == 0) {
      this.firstTimeInitialize = true;
    }
    // docid is required; a request without a node parameter also fails here, because docId then
    // stays empty.
    if (docId == null || docId.isEmpty())
    {
      throw new EvitaWebException("docId not set");
    }
    // Without a folder the node is left unchanged, and createTable returns before building
    // anything.
    if (this.folder != null) {
      this.node = CubeFolder.findNode(this.folder.getNodes(), nodeId);
    }
    // countofdocs is taken before createTable runs.
    this.configuration.setHiddenVariables(new HTMLHelper.Parameters[] {
      new HTMLHelper.Parameters("docid", docId), 
      new HTMLHelper.Parameters("node", nodeId), 
      new HTMLHelper.Parameters("dlaction", ""), 
      new HTMLHelper.Parameters("columnname", ""), 
      new HTMLHelper.Parameters("openertabsession", this.openerTabSession), 
      new HTMLHelper.Parameters("countofdocs", getNumberOfRows() + "") });
    createTable();
    
    return false;
  }
  
  public void insertColumn(CubeFolder folder, INode node, String columnname)
    throws EvitaWebException
  {
    Map<String, IElement> elements = getElements4List(node, getWebSession());
    
    insertNewAttributeColumn(elements, node, columnname);
  }
  
  public void renameAttributeColumnName(String from, String to)
    throws EvitaWebException
  {
    renameAttributeColumn(from, to);
  }
  
  public void scriptOnInit()
    throws EvitaWebException
  {
    // A new toolbar is created only when scripting exists and is handed to onInitAttributeList to
    // fill.
    RecordScripting recordScripting = this.folder.getRecordScripting();
    if (recordScripting != null)
    {
      recordScripting.setNode(this.node);
      
      this.additionalToolbar = new Toolbar();
      recordScripting.onInitAttributeList(this.node, this, this.additionalToolbar);
      
      recordScripting.setNode(null);
    }
  }
  
  public UpdateAttributeObject updateItem(String cellId, String newValue)
    throws EvitaWebException
  {
    // Requires createTable to have built the table; the editable ids it set decide which cells may
    // change.
    return updateItem(cellId, newValue, this.table.getEditableItemsIds());
  }
  
  private void createTable()
    throws EvitaWebException
  {
    if (this.folder == null) {
      return;
    }
    loadScripting();
    
    configureGrid();
    
    Map<String, IElement> elements = getElements4List(this.node, getWebSession());
    
    // Custom form actions run against the element map before the columns and rows are built.
    handleCustomFormAction(elements);
    
    String[] linkAttributes = this.node.getElementDefinition(FMLinkType.NONE).getAttributeNames();
    
    this.table = new Table(0, 0, this);
    
    initializeBaseColumns();
    
    List attributeColumns = new ArrayList<>();
    // Editing requires both folder edit rights and rights bit 64 on the node.
    boolean editable = (this.folder.canEdit()) && (getNode().checkRights(64L));
    // On Sedna the columns come from the element definition and are editable only for local nodes;
    // otherwise they are first added read-only and then again per element from its own attributes.
    if (getWebSession().getDMSSession().isSedna()) {
      addColumns(linkAttributes, attributeColumns, editable && this.node.isLocal(), "attlist");
    } else {
      addColumns(linkAttributes, attributeColumns, false, "attlist");
    }
    int rn = 0;
    Set<String> selectedObjectIds = getSelectedRelationShipSet();
    // Rows follow the TreeMap's text key order, so index 10 comes before index 2.
    for (String key : elements.keySet())
    {
      int rc = this.table.getNumberOfRows();
      
      IElement element = elements.get(key);
      RowContainer rowContainer = new RowContainer();
      rowContainer.setElement(element);
      int idx = element.getIndex();
      
      Row row = Row.createRow(this.table, rowContainer, String.valueOf(idx));
      // rn stays 0, so each row is numbered one past the row count before it is appended, giving
      // 1, 2, 3 and so on.
      row.setRowNumber(rc + rn + 1);
      
      this.table.appendRow(row);
      
      addCellValuesForStandardColumns(row);
      
      // The checkbox carries the element index as its value.
      row.getCheckBox().setValue(String.valueOf(idx));
      if (element != null)
      {
        // A row is pre-checked when either the element id or its link is in the selected set.
        if ((selectedObjectIds.contains(element.getId())) || (selectedObjectIds.contains(element.getLink()))) {
          row.getConfiguration().setChecked(true);
        }
        if (!getWebSession().getDMSSession().isSedna()) {
          addColumns(element.getAttributes(), attributeColumns, editable, "attlist");
        }
      }
      addAttributesToColumns(element, row, editable);
    }
    if (editable) {
      setAttributeCellToEditable(attributeColumns);
    } else {
      // A read-only table gets an empty editable-id map, so updateItem finds no editable cells.
      getTable().setEditableItemsIds(new HashMap<>());
    }
  }
  
  protected void configureGrid()
  {
    GridConfiguration config = getConfiguration();
    config.setContextMenuVisibility(true);
    config.setName("mainForm");
    config.setShowGroupView(true);
    config.getGroupConfiguration().setAdHocGrouping(true);
    config.getGroupConfiguration().setShowCollapseAll(true);
    config.getGroupConfiguration().setShowExpandAll(true);
    config.setColumnSort(true);
    config.setShowFilters(true);
    config.setShowOpenLink(true);
    config.setShowNumbers(true);
    config.getCheckBox().setAvailable(true);
  }
  
  protected Map<String, IElement> getElements4List(INode node, WebSession webSession)
    throws EvitaWebException
  {
    // Acts as a filter set; only elements whose link type is a key here are kept.
    Map<FMLinkType, String> linkTypes = new HashMap<>();
    linkTypes.put(FMLinkType.NONE, "");
    
    // A fresh TreeMap is built on each call, keyed by the element index as text, and it stays
    // empty for a null node.
    Map<String, IElement> elements = new TreeMap<>();
    if (node != null)
    {
      IElements current = node.getElements();
      for (int i = 0; i < current.getCount2(); i++)
      {
        IElement element = current.getItem2(i);
        if (linkTypes.containsKey(element.getLinkType())) {
          elements.put(String.valueOf(element.getIndex()), element);
        }
      }
    }
    return elements;
  }
}
