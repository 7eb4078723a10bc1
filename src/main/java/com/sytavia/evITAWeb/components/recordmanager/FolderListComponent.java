/*
 * Shows a folder's elements as grid rows, with one column per attribute name, and lets the user
 * insert, rename, delete and edit those attribute columns and cells. Column and cell building
 * wraps each IAttribute in an Items holder stored under the row and the attribute's name.
 * Request-driven actions read their parameters from requestData and then change the elements'
 * attributes. Each structural or cell change is bracketed by a "before" and an "after"
 * record-scripting hook, called with this.node set on the scripting object only for the duration
 * of the call. Subclass type decides the list id and widget type passed to scripts and to
 * client-side handlers.
 */
package com.sytavia.evITAWeb.components.recordmanager;

import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderAttributeListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderDocumentListComponent;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderLinkListComponent;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.record.IElementList;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.Icon;
import com.sytavia.evITAWeb.components.common.table.columns.SvgColumnIcon;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IAttribute;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.INode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base grid for folder lists; the folder and node fields must be set through setFolder and setNode
 * before any scripting, rename or edit method runs, since those methods dereference folder and
 * read node.
 */
public abstract class FolderListComponent extends CubeInformationObjectsGrid implements IElementList  {

    /**
     * Value of the "dlaction" request parameter that makes handleCustomFormAction delete a column.
     */
    public static final String CUSTOM_ACTION_DELETE_ATTRIBUTE_COLUMN = "deletecolumn";
    public static final String FORM_NAME = "mainForm";
    private static final String RECORD_IMAGES_PATH = "images/recordmanagement";
    protected Toolbar additionalToolbar;
    /**
     * Supplies the record scripting object and the edit permission; setFolder also adopts its web
     * session.
     */
    protected CubeFolder folder;
    /**
     * Node handed to every scripting hook, and the source of the elements whose attributes are
     * renamed.
     */
    protected INode node;


    /**
     * Places each named attribute of one element into the given row, under the column whose name
     * equals the attribute name, as a single-item Items holder; null slots are skipped silently,
     * and unnamed attributes only produce an info log.
     */
    public void addAttributesToColumns(IElement element, Row row, boolean editable) {
        IAttributes atts = element.getAttributes();

        for(int i = 0; i <  atts.getCount(); i++) {
            if (atts.getItem(i) != null) {
                IAttribute attribute = atts.getItem(i);
                String name = attribute.getName();

                if(name != null) {
                    if (getLog().isDebugEnabled()) {
                        getLog().debug("attribute on index "+i+" attribute name["+name+"] attribute value["+attribute.getValue()+"]");
                    }

                    List<Item> itemList = new ArrayList<>();
                    Item item = new Item(table);
                    item.setItem(attribute);
                    itemList.add(item);

                    Items items = new Items(table, itemList);

                    // Editability is only ever switched on here, never off, so the Items default
                    // applies when editable is false.
                    if(editable) {
                        items.setEditable(true);
                    }

                    table.setItems(row, name, items);
                }else {
                    if(getLog().isInfoEnabled()){
                        getLog().info("There was an attribute on index "+i +" with attribute name[null] and attribute value["+attribute.getValue()+"]. This Attribute will be ignored and not displayed in the grid.");
                    }
                }

            }
        }
    }



    /**
     * Appends one grid column per named attribute in the order given, collecting the resulting
     * column keys in pAttributeKeyColumnList; attributes without a name get no column.
     */
    public void addColumns(IAttributes attributes, List<KeyObject> pAttributeKeyColumnList, boolean isEdit, String listID) {
        for (int i = 0; i < attributes.getCount(); i++) {
            String attributeName = attributes.getItem(i).getName();


            if(attributeName !=null) {
                if (getLog().isDebugEnabled()) {
                    getLog().debug("Append attribute column for name[" + attributeName + "]  attribute index[" + i + "]");
                }

                appendColumn(pAttributeKeyColumnList, isEdit, listID, attributeName);
            }else {
                if(getLog().isInfoEnabled()){
                    getLog().info("There was an attribute name on index "+i +" which was set to null. This attribute column will be ignored.");
                }
            }
        }
    }

    /**
     * Same as the IAttributes overload but for plain names, so a null array entry is skipped with
     * an info log instead of becoming a column.
     */
    public void addColumns(String[] attributes, List<KeyObject> pAttributeKeyColumnList, boolean isEdit, String listID) {
        for (int i = 0; i < attributes.length; i++) {
            String attributeName = attributes[i];


            if(attributeName !=null) {
                if (getLog().isDebugEnabled()) {
                    getLog().debug("Append attribute column for name[" + attributeName + "]  attribute index[" + i + "]");
                }

                appendColumn(pAttributeKeyColumnList, isEdit, listID, attributeName);
            }else {
                if(getLog().isInfoEnabled()){
                    getLog().info("There was an attribute name on index "+i +" which was set to null. This attribute column will be ignored.");
                }
            }
        }
    }



    /**
     * Deletes the attribute column named by the "columnname" request parameter from every element
     * in the map, surrounded by the delete and deleted scripting hooks.
     */
    public void deleteColumn(Map<String, IElement> map) throws EvitaWebException {

        String oldAtttName = EvitaWebHelper.getValueWithoutNull(requestData
                .getParameter("columnname"));

        RecordScripting recordScripting = folder.getRecordScripting();
        // The "before" hook runs ahead of any removal, so scripts still see the attribute on every
        // element.
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnDelete(oldAtttName, listID);
            recordScripting.setNode(null);
        }

        // Only the elements passed in the map are touched; other elements of the node keep the
        // attribute.
        for (String key : map.keySet()) {
            IElement element = map.get(key);
            IAttributes attrs = element.getAttributes();

            for (int j = 0; j < attrs.getCount(); j++) {
                String attrName = attrs.getItem(j).getName();
                // A null attribute name here simply does not match, like the null checks in the
                // column-building methods.
                if (oldAtttName.equals(attrName)) {
                    attrs.remove(j);
                }
            }
        }

        // The "after" hook runs once, after all elements in the map have been processed.
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnDeleted(oldAtttName, listID);
            recordScripting.setNode(null);
        }

    }

    protected void loadScripting()
            throws EvitaWebException {
    }


    public Toolbar getAdditionalToolbar() {
        return this.additionalToolbar;
    }

    public CubeFolder getFolder() {
        return folder;
    }

    public INode getNode() {
        return this.node;
    }

    /**
     * Turns the semicolon-separated "preselect" parameter into a set of ids; for example "a;b;a"
     * gives {a, b}, "a;;b" also yields an empty-string id, and a missing or empty parameter gives
     * an empty set.
     */
    public Set<String> getSelectedRelationShipSet() {

        String preselect = requestData.getParameter("preselect");

        Set<String> ids = new HashSet<>();

        if(preselect != null && !"".equals(preselect)) {
            String[] multipleIDs = preselect.split(";");
            for(String ids_ : multipleIDs) {
                ids.add(ids_);
            }
        }


        return ids;
    }

    /**
     * Dispatches a form action; only the "deletecolumn" value of "dlaction" does anything, and
     * without request data the call is a no-op.
     */
    public void handleCustomFormAction(Map<String, IElement> map)
            throws EvitaWebException {

        if(this.requestData != null){
            // The parameter passes through getValueWithoutNull before compareTo is called on it.
            String action = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("dlaction"));
            if(action.compareTo(CUSTOM_ACTION_DELETE_ATTRIBUTE_COLUMN) == 0 ){
                deleteColumn(map);
            }
        }
    }


    /**
     * inserts a new column
     * @param map                    a map<ID of element , element>
     * @param node                   the selected node
     * @param defaultName            the name of the new column - a generated name is used if null or empty
     * @throws EvitaWebException     something went wrong (scripting is not able to be called)
     */
    public void insertNewAttributeColumn(Map<String, IElement> map, INode node, String defaultName)
            throws EvitaWebException {


        // A blank or missing defaultName is replaced by "attribute_" followed by the current time
        // in milliseconds, so two inserts within the same millisecond would produce the same name.
        String newAtttName = null;
        if(defaultName == null || defaultName.isEmpty())
            newAtttName = "attribute_" + System.currentTimeMillis();
        else
            newAtttName = defaultName;


        RecordScripting recordScripting = folder.getRecordScripting();
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnInsert(newAtttName, listID);
            recordScripting.setNode(null);
        }

        // Every element in the map gets the new attribute with an empty value, so the column has a
        // cell in each row.
        for (String key : map.keySet()) {
            IElement element = map.get(key);
            IAttributes attrs = element.getAttributes();
            attrs.addAttributeValue(newAtttName, "");
        }

        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnInserted(newAtttName, listID);
            recordScripting.setNode(null);
        }
    }

    /**
     * renames an attribute column
     * @param oldAttName             the old attribute name
     * @param newAttName             the new attribute name
     * @throws EvitaWebException     something went wrong
     */
    public void renameAttributeColumn(String oldAttName, String newAttName)  throws EvitaWebException{

        // The rename hooks run even when there is no node or element list, in which case nothing
        // is renamed between them.
        RecordScripting recordScripting = folder.getRecordScripting();
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnRename(oldAttName,
                    newAttName, listID);
            recordScripting.setNode(null);
        }

        if ((this.node != null) && (this.node.getElements() != null)) {

            // getLinkTypes is treated as a List of FMLinkType, and the Sedna branch reads index 0,
            // so it expects at least one entry.
            List linkTypes = (List) getLinkTypes();

            // In a Sedna DMS session the rename is applied for the first link type only; otherwise
            // it is applied once for each link type.
            if (getWebSession().getDMSSession().isSedna()) {
                this.node
                        .getElements()
                        .changeAttributeName(
                                (FMLinkType) linkTypes
                                        .get(0),
                                oldAttName, newAttName);
            } else {

                    for (int i = 0; i < linkTypes.size(); i++) {
                        this.node
                                .getElements().changeAttributeName(
                                        (FMLinkType) linkTypes
                                                .get(i),
                                        oldAttName, newAttName);
                    }


            }
        }


        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeColumnRenamed(oldAttName,
                    newAttName, listID);
            recordScripting.setNode(null);
        }
    }

    /**
     * Marks every attribute cell in every row as editable and registers each under a generated
     * item id in the table's editable-items map; does nothing when the folder cannot be edited.
     */
    public void setAttributeCellToEditable(List<KeyObject> pAttributeKeyColumnList){

        if(!folder.canEdit())
            return;

        for (int i = 0; i < table.getRowMap().size(); i++) {
            Row row = table.getRow(i);


            for (int j = 0; j < pAttributeKeyColumnList.size(); j++) {
                KeyObject key = pAttributeKeyColumnList.get(j);
                // The key's id is cleared in the caller's list itself before it is used for the
                // column lookup and id generation.
                key.setId("");

                Column column = row.getColumnMap().get(key);

                // The item id combines the column key number, the row index i and the row, so each
                // cell gets its own id.
                String id = table.makeItemId(key.getNumber(), i, row);

                Items items = column.getItems();
                items.setEditable(true);
                items.getItem().setId(id);

                table.getEditableItemsIds().put(id, items);
            }
        }
    }

    public void setFolder(CubeFolder pFolder) {
        this.folder = pFolder;
        // The grid's web session is taken from the folder, so later isSedna checks follow the
        // folder's session.
        setWebSession(pFolder.getWebSession());
    }

    public void setNode(INode pINode) {
        this.node = pINode;
    }

    /**
     * Writes a new value into an editable cell and returns the item id together with the
     * HTML-escaped stored value; it returns null for an empty id or one not present in itemMap.
     */
    public UpdateAttributeObject updateItem(String itemId, String value,
                                            Map<String, Items> itemMap) throws EvitaWebException {

        if(itemId == null || itemId.isEmpty()) {
            return null;
        }

        if (!itemMap.containsKey(itemId)) {
            return null;
        }

        Table.ItemMeta itemMeta = this.table.getItemById(itemId);
        // The row's backing object is expected to be a RowContainer, which gives the element that
        // owns the cell.
        RowContainer rowContainer = (RowContainer) itemMeta.getTableRow().getObject();

        IElement el = rowContainer.getElement();

        Items items = itemMap.get(itemId);
        Object object = items.getItem().getItem();
        // Cell already bound to an attribute: update it in place between the two scripting hooks.
        if ((object instanceof IAttribute)) {
            IAttribute attribute = (IAttribute) object;
            String attributeName = attribute.getName();

            callScripting4UpdateCell(value, el, attributeName);

            attribute.setValue(value);

            callScripting4UpdatedCell(value, el, attributeName);

            UpdateAttributeObject updateObject = new UpdateAttributeObject();
            updateObject.setName(itemId);
            // The returned value is read back from the attribute after setValue, not taken from
            // the request, and is escaped for HTML output.
            String html_value = OWASPHelper.escapeHtml(attribute.getValue());
            updateObject.setValue(html_value);

            return updateObject;
        }


        // Cell with no attribute yet: a new attribute is added to the element and named after the
        // column at this cell's position.
        int columnNumber = itemMeta.getCellNumber();
        String cName = this.table.getColumnName(columnNumber);
        IAttribute attribute = el.getAttributes().addNew();

        // The "before" hook runs after addNew but before the name and value are set on the new
        // attribute.
        callScripting4UpdateCell(value, el, cName);

        attribute.setName(cName);
        attribute.setValue(value);

        callScripting4UpdatedCell(value, el, cName);

        // Binding the new attribute to the item means later edits of this cell take the in-place
        // branch above.
        items.getItem().setItem(attribute);

        UpdateAttributeObject updateObject = new UpdateAttributeObject();
        updateObject.setName(itemId);
        String html_value = OWASPHelper.escapeHtml(attribute.getValue());
        updateObject.setValue(html_value);

        return updateObject;
    }

    /**
     * Configures the pencil icon on the left of a column header and, when editable, the optional
     * cross icon on the right.
     */
    private void addIcons(Column col, String displayedColumnTitle, boolean isEdit, String listID) {

        String iconSize = "21px";

        SvgColumnIcon pen = new SvgColumnIcon(SvgIcons.get().getToolPencilFlat());

        pen.setSize(iconSize);

        if (isEdit) {

            pen.setStyleClass("column-mutable");
            col.getConfiguration().setUseIcons(true);
            // The rename call receives the JavaScript-escaped column title, the list's widget
            // type, the list id and the opener tab session.
            pen.setOnClick("getMainWindow().renameRecordAttribute('"+OWASPHelper.escapeJavaScript(displayedColumnTitle)+"',"+getListTabWidgetType() + ",'" + 	listID + "','"+openerTabSession+"');");
            pen.setPosition(Icon.Position.LEFT);

            // The delete cross is left out in Sedna DMS sessions, so columns there can only be
            // renamed.
            if (!this.webSession.getDMSSession().isSedna()) {
                SvgColumnIcon cross = new SvgColumnIcon(SvgIcons.get().getButtonCancel());
                cross.setStyleClass("column-x");
                cross.setSize(iconSize);
                cross.setOnClick("submitDocumentListAction('" + OWASPHelper.escapeJavaScript(displayedColumnTitle)+ "');");
                cross.setPosition(Icon.Position.RIGHT);
                col.getConfiguration().setRightIcon(cross);
            }
        } else {

            // In read-only mode the pencil is still shown, but styled as disabled and given an
            // empty click handler.
            pen.setStyleClass("column-mutable icon-disabled");
            pen.setOnClick("");
            pen.setPosition(Icon.Position.LEFT);
        }

        col.getConfiguration().setLeftIcon(pen);
    }



    /**
     * Creates a column for one attribute name, adds header icons when the user's menu permission
     * allows, and records the table's key for it.
     */
    private final  void appendColumn(List<KeyObject> pAttributeKeyColumnList, boolean isEdit, String listID, String attributeName)	{

        Column col = Column.createColumn(this.table, attributeName);


        boolean isAttListEnabled = false;

        // The "attlist" list id is checked against the non-link attribute-name permission; every
        // other id is checked against the link attribute-name permission.
        if(listID == "attlist")
            isAttListEnabled =isession.canUseMenuItem("ID_FolderEditNonLinkAttributeNames");
        else
            isAttListEnabled = isession.canUseMenuItem("ID_FolderEditLinkAttributeNames");


        if(isAttListEnabled) {
            col.getConfiguration().setUseIcons(true);
            addIcons(col, attributeName, isEdit, listID);
        }


        KeyObject key = this.table.appendColumn(col, attributeName);
        // A null key from the table is not added to the list, so the list can be shorter than the
        // number of names passed in.
        if (key != null)
            pAttributeKeyColumnList.add(key);
    }

    /**
     * Runs the scripting hook before a cell's value changes; nothing happens when the folder has
     * no record scripting.
     */
    private void callScripting4UpdateCell(String value, IElement element,
                                          String attributeName) throws EvitaWebException {
        RecordScripting recordScripting = folder.getRecordScripting();
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeCellUpdate(element, attributeName,
                    value, listID);
            recordScripting.setNode(null);
        }
    }

    /**
     * Runs the scripting hook after a cell's value has been stored; nothing happens when the
     * folder has no record scripting.
     */
    private void callScripting4UpdatedCell(String value, IElement element,
                                           String attributeName) throws EvitaWebException {
        RecordScripting recordScripting = folder.getRecordScripting();
        if (recordScripting != null) {
            String listID = getListType();
            recordScripting.setNode(this.node);
            recordScripting.onAttributeCellUpdated(element, attributeName,
                    value, listID);
            recordScripting.setNode(null);
        }
    }

    /**
     * Widget type passed to the client-side rename handler; the default applies to any subclass
     * other than the three checked types, and a later matching check overrides an earlier one.
     */
    private int getListTabWidgetType() {
        int result = 29;

        if ((this instanceof CubeFolderDocumentListComponent)) {
            result = 30;
        }
        if ((this instanceof CubeFolderLinkListComponent)) {
            result = 31;
        }
        if ((this instanceof CubeFolderAttributeListComponent)) {
            result = 32;
        }
        return result;
    }

    /**
     * List id passed to scripting hooks and client handlers; like the widget type, it is chosen by
     * subclass, with "wilist" as the fallback when no check matches.
     */
    private String getListType() {
        String listID = "wilist";

        if ((this instanceof CubeFolderDocumentListComponent)) {
            listID = "doclist";
        }

        if ((this instanceof CubeFolderLinkListComponent)) {
            listID = "urllist";
        }

        if ((this instanceof CubeFolderAttributeListComponent)) {
            listID = "attlist";
        }

        return listID;
    }
}
