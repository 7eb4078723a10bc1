/*
 * Shows the URL links attached to one folder node as an editable grid, and adds, edits and deletes
 * those links. createLinksList reads the node and document ids from the request, resolves the node
 * in the folder and then calls createGrid, which builds one row per URL element with a URL column
 * plus attribute columns. addUrl, updateURL and deleteURL change the node's element collection and
 * wrap each change in the folder's RecordScripting callbacks, setting the scripting node before
 * each callback and clearing it afterwards. The fields node, folder and table are shared state set
 * by earlier calls; updateItem and updateURL work on the table that createGrid built.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.record.IElementList;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.recordmanager.FolderListComponent;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class CubeFolderLinkListComponent extends FolderListComponent implements IElementList {

	/**
	 * Column key used both when createGrid appends the URL column and when updateItem looks up
	 * that column's number to recognise a URL cell edit.
	 */
	private static final String COLUMN_NAME_URL = "URL";

	public void addUrl(CubeFolder folder, INode node, final String url) throws EvitaWebException {
		if (node == null) {
			return;
		}

		if(doxisServer == null){
			getLog().error("doxisServer null");
		}
		else{
			IElements elems = node.getElements();
			IElement elem = elems.addNew(FMLinkType.URL);
			// The node is kept in the field because the scripting callbacks below are handed
			// this.node.
			this.node = node;
			int index = elem.getIndex();
			try {

				// Check for URL
				if (url == null || "".equals(url)) {
					elem.setLink("http://" + index);
				} else {
					String firstTwoLetters = "";
					// A one-character url leaves firstTwoLetters empty, so it is still checked by
					// URL parsing.
					if (url.length() > 1) {
						firstTwoLetters = url.substring(0, 2);
					}
					if (!firstTwoLetters.equals("\\\\")) {
						// The constructed URL is discarded; it is built only so that a malformed
						// address throws MalformedURLException.
						new URL(url);
					}
					elem.setLink(url);
				}
			} catch (FMException | MalformedURLException e) {
				//we need to delete the newly added url, if an error occured.
				node.getElements().remove(index);
				throw new EvitaWebException(e);
			}
			// Both callbacks run only after setLink has succeeded, so scripting always sees an
			// element that already holds its link.
			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null) {
				recordScripting.setNode(this.node);
				recordScripting.onUrlAdd(elem);
				recordScripting.setNode(null);
			}
			if (recordScripting != null) {
				recordScripting.setNode(this.node);
				recordScripting.onUrlAdded(elem);
				recordScripting.setNode(null);
			}
		}
	}

	/**
	 * Builds the table only when a folder is set and otherwise does nothing; node must already be
	 * set, because the attribute names come from its DOCUMENT element definition. Cells are
	 * editable only if the folder can be edited and the node passes checkRights(64L), and that
	 * result also decides whether the editable item map is kept.
	 */
	public void createGrid() throws EvitaWebException {
		if (folder != null) {
			loadScripting();
			setConfig();

			// The map is keyed by link, so two URL elements with the same address give a single
			// row.
			Map<String, IElement> mapElements 	= getElements4List(folder, node, getWebSession());
			handleCustomFormAction(mapElements);

			String[] attrdefNames = node.getElementDefinition(FMLinkType.DOCUMENT).getAttributeNames();
			table = new Table(0, 0, this);
			initializeBaseColumns();
			boolean editableCellDefinedByUser	= folder.canEdit() && getNode().checkRights(64L);

			List<KeyObject> attributeColumns	= new ArrayList<KeyObject>();

			Column columnUrl = Column.createColumn(table, COLUMN_NAME_URL);
			attributeColumns.add(table.appendColumn(columnUrl, COLUMN_NAME_URL));
			
			// Cube has attributes
			if( getWebSession().getDMSSession().isSedna() ) { 
				// Header attribute columns are editable only in a Sedna session on a local node;
				// in any other session they are read-only.
				addColumns(attrdefNames, attributeColumns, editableCellDefinedByUser && node.isLocal(), "urllist");
			} else {
				addColumns(attrdefNames, attributeColumns, false, "urllist");
			}

			int i = 0;
			Set<String> selectedItems			= getSelectedRelationShipSet();
			Set<String> keys 					= mapElements.keySet();
			for (String key : keys) {
				
				// offset is the row count before this row is appended and i stays 0, so the rows
				// are numbered 1, 2, 3 in the order they are added.
				int offset = table.getNumberOfRows();
				IElement elem = mapElements.get(key);

				if (elem != null) {
					RowContainer rowContainer = new RowContainer();
					rowContainer.setElement(elem);

					int index = elem.getIndex();
					// The row id and checkbox value are the element's position in the node's
					// element list, the same kind of index that deleteURL parses.
					Row row = Row.createRow(table, rowContainer, String.valueOf(index));
					row.setRowNumber(offset+i+1);
					table.appendRow(row);
					row.getCheckBox().setValue(String.valueOf(index));

					// A row starts checked when either its element id or its link is in the
					// selected set.
					if (selectedItems.contains(elem.getId()) || selectedItems.contains(elem.getLink())) {
						row.getConfiguration().setChecked(true);
					}
					
					// Each element's own attribute names are passed to addColumns as well as the
					// definition's names.
					addColumns(elem.getAttributes(), attributeColumns, editableCellDefinedByUser, "urllist");
					addCellValuesForStandardColumns(row);
					addAttributesToColumns(elem, row, editableCellDefinedByUser);
					addUrl(row, elem);
				}
			}

			// Without edit rights the editable item map is replaced by an empty one, so a later
			// updateURL finds no cell id and returns null.
			if( editableCellDefinedByUser ) {
				setAttributeCellToEditable(attributeColumns);
			} else {
				getTable().setEditableItemsIds(new HashMap<String, Items>());
			}
		}
	}

	@Override
	public void createJavascriptMethods() {
		StringBuilder jsScriptSave = new StringBuilder(512);
		jsScriptSave.append("function save(cell,value){\n");
		// 31 is the list-type code passed to updateRecordAttribute for this list; the work-item list
		// passes 29.
		jsScriptSave.append("    getMainWindow().updateRecordAttribute(cell,value,'" + openerTabSession + "', " + 31 + ");\n");
		jsScriptSave.append("}\n\n");
		javaScripts.addMethod("save", jsScriptSave.toString());

		// The generated script asks for confirmation with the localized message, then posts
		// mainForm with dlaction set to deletecolumn and the chosen column name in the hidden
		// fields that createLinksList declares.
		StringBuilder jsScriptSubmit = new StringBuilder(512);
		jsScriptSubmit.append("function submitDocumentListAction(columnname){\n");
		jsScriptSubmit.append("    if( window.confirm(\"");
		jsScriptSubmit.append(getWebSession().getLocalization().getLocaleString("MSG_DELETE_COLUMN"));
		jsScriptSubmit.append("\") ){\n");
		jsScriptSubmit.append("        var formName = document.mainForm;\n");
		jsScriptSubmit.append("        formName.action=\"\";\n");
		jsScriptSubmit.append("        formName.columnname.value=columnname;\n");
		jsScriptSubmit.append("        formName.dlaction.value = '");
		jsScriptSubmit.append("deletecolumn");
		jsScriptSubmit.append("';\n");
		jsScriptSubmit.append("        formName.submit();\n");
		jsScriptSubmit.append("    }\n");
		jsScriptSubmit.append("}\n\n");
		javaScripts.addMethod("submitDocumentListAction", jsScriptSubmit.toString());

		// refresh posts the same form with columnname and dlaction cleared, which requests a plain
		// redisplay.
		StringBuilder jsScriptRefresh = new StringBuilder(512);
		jsScriptRefresh.append("function refresh(){\n");
		jsScriptRefresh.append("    var formName = document.mainForm;\n");
		jsScriptRefresh.append("    formName.action=\"\";\n");
		jsScriptRefresh.append("    formName.columnname.value=\"\";\n");
		jsScriptRefresh.append("    formName.dlaction.value = \"\";\n");
		jsScriptRefresh.append("    formName.submit();\n");
		jsScriptRefresh.append("}\n\n");
		javaScripts.addMethod("refresh", jsScriptRefresh.toString());

		super.createJavascriptMethods();
	}

	/**
	 * Reads node and docid from the request (docid only when a node parameter is present), stores
	 * the DMS session handles, resolves the node, declares the hidden form fields and builds the
	 * grid. A blank docid, which includes the case where no node parameter came, is logged and
	 * rethrown as EvitaWebException. An empty id parameter marks the first initialization. The
	 * method returns false on every path that completes.
	 */
	public boolean createLinksList() throws EvitaWebException {

		String docId = "";
		String nodeId = "";
		if (requestData.getParameter("node") != null) {
			nodeId = requestData.getParameter("node");
			docId = requestData.getParameter("docid");
		}

		getConfiguration().setContextMenuVisibility(true);

		if (getWebSession() != null) {
			documentServer = getWebSession().getDMSSession().getDocumentServer();
			isession = getWebSession().getDMSSession().getSession();
		}

		try {
			String id = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("id"));
			if( id.compareTo("") == 0) {
				firstTimeInitialize = true;
			}

			if (StringHelper.isBlank(docId)) {
				throw new EvitaWebException("docId not set");
			}

			// With a null folder the node field keeps whatever value it had, and createGrid then
			// builds nothing.
			if (folder != null) {
				node = CubeFolder.findNode(folder.getNodes(), nodeId);
			}
		} catch (EvitaWebException e) {
			getLog().error("", e);
			throw new EvitaWebException(e);
		}

		getConfiguration().setContextMenuVisibility(true);

		// These hidden fields carry the ids back on every post, and the generated scripts fill
		// dlaction and columnname. countofdocs is the row count taken before createGrid rebuilds
		// the table.
		configuration.setHiddenVariables(new HTMLHelper.Parameters[] { 	new HTMLHelper.Parameters("docid", docId),
																		new HTMLHelper.Parameters("node", nodeId),
																		new HTMLHelper.Parameters("dlaction", ""),
																		new HTMLHelper.Parameters("columnname", ""),
																		new HTMLHelper.Parameters("countofdocs", Integer.toString(getNumberOfRows())),
																		new HTMLHelper.Parameters("openertabsession", openerTabSession )});
		createGrid();

		return false;
	}

	/**
	 * Removes the elements at the given positions from the node, firing onUrlDelete before and
	 * onUrlDeleted after each removal. The index strings are parsed as integers, so a non-number
	 * throws NumberFormatException. They are sorted ascending so that subtracting the number
	 * already removed gives the current position: indexes 2 and 5 remove position 2, then position
	 * 5 - 1 = 4.
	 */
	public void deleteURL(CrossVector<String> indexes, INode node)
			throws EvitaWebException {

		this.node = node;
		loadScripting();

		ArrayList<Integer> tmpIndexes = new ArrayList<Integer>();
		for (String index : indexes) {
			tmpIndexes.add(Integer.parseInt(index));
		}
		Collections.sort(tmpIndexes);

		Map<String, IElement> mapEls = getElements4List(folder, node, getWebSession());
		for (int i = 0; i < tmpIndexes.size(); i++) {
			// every removal shifts the following elements down by one
			int index = tmpIndexes.get(i) - i;

			// The scripting hook sees the element before it is removed; onUrlDeleted afterwards
			// receives no element.
			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null) {
				IElement element = node.getElements().getItem2(index);
				element.getLink();
				recordScripting.setNode(this.node);
				recordScripting.onUrlDelete(element);
				recordScripting.setNode(null);
			}
			node.getElements().remove(index);

			mapEls.remove(index + i);
			if (recordScripting != null) {
				recordScripting.setNode(this.node);
				recordScripting.onUrlDeleted();
				recordScripting.setNode(null);
			}
		}
	}

	@Override
	public int getDragItemState() {
		return 0;
	}

	@Override
	public int getDragListState() {
		return 0;
	}

	/**
	 * Returns the element behind the row object at index, or null when there is none; the object
	 * is cast to RowContainer.
	 */
	public IElement getElement(final int index) throws EvitaWebException {
		RowContainer rowCont = (RowContainer) getObject(index);
		if (rowCont != null) {
			return rowCont.getElement();
		}
		return null;
	}

	/**
	 * Only URL links belong to this list.
	 */
	@Override
	public ArrayList<FMLinkType> getLinkTypes() {
		ArrayList<FMLinkType> linkTypes = new ArrayList<FMLinkType>();
		linkTypes.add(FMLinkType.URL);
		return linkTypes;
	}

	@Override
	public INode getNode() {
		return node;
	}

	/**
	 * Builds the open icon for a row, returning an empty string when the row is null, has no
	 * object, or its object is not a RowContainer. The icon's id is "id" plus the row number, and
	 * the link is JavaScript-escaped before it is placed in the onclick call.
	 */
	@Override
	public String getOpenLink(final Row row) throws EvitaWebException {
		String link = "";

		if(row == null)
			return link;

		if (row.getObject() == null) {
			return link;
		}
		if (!(row.getObject() instanceof RowContainer)) {
			return link;
		}

		RowContainer rowContainer = (RowContainer) row.getObject();
		IElement elem = rowContainer.getElement();
		link = elem.getLink();
		// Only a link starting with two backslashes has every backslash replaced by a forward
		// slash, so \\srv\dir becomes //srv/dir.
		if (link != null && link.startsWith("\\\\")){
			link = link.replaceAll("\\\\", "/");
		}
		String rowNumber = "id" + row.getRowNumber();
		return HTMLHelper.createImgDiv("images/icons2015/grid", "document.png", "", "getMainWindow().openUrlFromUrlList('" + OWASPHelper.escapeJavaScript(link) + "', tabsession ,event);", 16, 16, rowNumber, null);
	}

	/**
	 * Hands the node's URL elements, collected the same way as for the grid, to
	 * insertNewAttributeColumn for the new column.
	 */
	public void insertColumn(final CubeFolder folder, final INode node, final String columnName) throws EvitaWebException {
		Map<String, IElement> mapElements = getElements4List(folder, node, getWebSession());
		insertNewAttributeColumn(mapElements, node, columnName);
	}

	public void renameAttributeColumnName(final String oldColumnName, final String newColumnName) throws EvitaWebException {
		renameAttributeColumn(oldColumnName, newColumnName);
	}

	/**
	 * A new toolbar is created on each call and passed to the scripting together with this list,
	 * and the scripting node is set only for the duration of the call; folder must not be null.
	 */
	@Override
	public void scriptOnInit() throws EvitaWebException {
		RecordScripting recordScripting = folder.getRecordScripting();
		if (recordScripting != null) {
			recordScripting.setNode(node);
			additionalToolbar 	= new Toolbar();
			recordScripting.onInitURLList(node, this, additionalToolbar);
			recordScripting.setNode(null);
		}
	}

	@Override
	public void setNode(final INode node) {
		this.node = node;
	}

	/**
	 * Routes a cell edit: a cell id ending in the delimiter plus the URL column's number is a URL
	 * edit, and any other cell id is an attribute edit. A URL value must parse as a URL unless it
	 * starts with two backslashes; otherwise MalformedURLException reaches the caller before
	 * anything changes.
	 */
	public UpdateAttributeObject updateItem(final String cellId, final String value)throws EvitaWebException, MalformedURLException {
		Map<String, Items> tableItems = table.getEditableItemsIds();
		// Matching is by the delimited column number at the end of the cell id.
		if (cellId.endsWith(Table.getDelimiter() + String.valueOf(table.getColumnNumber(COLUMN_NAME_URL)))) {
			String firstTwoLetters = "";
			if (value != null && value.length() > 1) {
				firstTwoLetters = value.substring(0, 2);
			}
			if(!firstTwoLetters.equals("\\\\")){
				new URL(value);
			}
			return updateURL(cellId, value, tableItems);
		} else {
			return updateItem(cellId, value, tableItems);
		}
	}

	/**
	 * Returns null for a null or empty cell id, or for one missing from the editable map, which is
	 * always the case when editing is off. The element's link is changed between onUrlUpdate and
	 * onUrlUpdated, and the result pairs the cell id with the link read back from the element.
	 */
	public UpdateAttributeObject updateURL(final String cellId, final String urlName, final Map<String, Items> itemMap) throws EvitaWebException {
		if( cellId == null || cellId.equals("") )
			return null;

		if( itemMap.containsKey(cellId) == false )
			return null;

		// The cell id is split on the table delimiter; its second token is the row number used to
		// find the row.
		StringTokenizer st      = new StringTokenizer(cellId, Table.getDelimiter());

		// skip the leading id token
		st.nextToken();
		String rowId            = st.nextToken();

		int rowNumber           = Integer.parseInt(rowId);

		Row	row                 = table.getRow(rowNumber);
		RowContainer rowCont    = (RowContainer) row.getObject();
		IElement elem 	        = rowCont.getElement();
		RecordScripting recordScripting = folder.getRecordScripting();
		if (recordScripting != null) {
			recordScripting.setNode(node);
			recordScripting.onUrlUpdate(elem, urlName);
			recordScripting.setNode(null);
		}

		elem.setLink(urlName);
		if (recordScripting != null) {
			recordScripting.setNode(node);
			recordScripting.onUrlUpdated(elem);
			recordScripting.setNode(null);
		}

		// The displayed cell item is updated too, so a redraw shows the new address without
		// rebuilding the grid.
		itemMap.get(cellId).getItem().setItem(urlName);

		UpdateAttributeObject updateAttributeObj    = new UpdateAttributeObject();
		updateAttributeObj.setName(cellId);
		updateAttributeObj.setValue(elem.getLink());

		return updateAttributeObj;
	}

	/**
	 * Puts the element's link into the row's URL cell, editable under the same folder and rights
	 * test as in createGrid.
	 */
	private void addUrl(final Row row, final IElement elem) {
		List<Item> items	= new ArrayList<Item>();

		Item urlList		= new Item(table);
		urlList.setItem(elem.getLink());
		items.add(urlList);

		Items urlNameList	= new Items(table, items);
		urlNameList.setEditable(folder.canEdit() && getNode().checkRights(64L));

		table.setItems(row, COLUMN_NAME_URL, urlNameList);
	}

	/**
	 * Collects the node's URL-type elements in list order; a null node gives an empty map.
	 */
	protected Map<String, IElement> getElements4List(CubeFolder folder, INode node, final WebSession webSession) throws EvitaWebException {
		Map<FMLinkType, String> allowedForms = new HashMap<FMLinkType, String>();
		allowedForms.put(FMLinkType.URL, "");

		// A LinkedHashMap keeps the element order; a later element with a link already present
		// replaces the stored element but keeps the earlier position.
		Map<String, IElement> mapElements = new LinkedHashMap<String, IElement>();
		if (node != null) {
			IElements docs = node.getElements();
			for (int i = 0; i < docs.getCount2(); i++) {
				IElement element = docs.getItem2(i);
				if( allowedForms.containsKey(element.getLinkType()) ) {
					mapElements.put(element.getLink(), element);
				}
			}
		}
		return mapElements;
	}

	/**
	 * Names the form mainForm, which the generated scripts address as document.mainForm, and turns
	 * on grouping, sorting, filters, open links, row numbers and checkboxes.
	 */
	protected void setConfig() {
		GridConfiguration config = getConfiguration();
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

}
