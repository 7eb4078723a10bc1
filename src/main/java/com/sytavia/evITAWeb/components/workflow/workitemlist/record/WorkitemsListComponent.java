/*
 * Shows the workflow work items of the process instances linked to one node of a record folder as
 * an editable grid, and links further process instances to that node. setFolder must run before
 * initialize, because initialize builds the table only when a folder is set. initialize then
 * resolves the node from the request, reads the linked process instance ids and loads the result
 * dialog. initializeTable builds the base, locking, result-dialog, descriptor and node-attribute
 * columns, then one row per work item. The inner FolderListComponent shares the same folder, node
 * and table and handles attribute columns and cell edits; addProcess adds new PROCESS links with
 * record-scripting hooks around each one.
 */
package com.sytavia.evITAWeb.components.workflow.workitemlist.record;

import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IWFResultControl;
import com.sytavia.cube.client.recordsmanager.UpdateAttributeObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.record.IWorkItemList;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBox;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.KeyObject;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.recordmanager.FolderListComponent;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.recordmanager.FolderHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.INode;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class WorkitemsListComponent extends WFSearchResultForDoxisWorkflow implements IWorkItemList {

	/**
	 * Result dialog id for PROCESS links, resolved in initialize before the table is built;
	 * intializeResultTemplate reads it.
	 */
	private String listId = "";
	private Toolbar additionalToolbar;
	/**
	 * Node id taken from the "node" request parameter in initialize; it stays empty until then.
	 */
	private String nodeId = "";
	/**
	 * Helper that works on this component's rows: a row's element is the IElement stored in its
	 * RowContainer, only PROCESS links are treated as list links, and reinitializeTable does
	 * nothing because initializeTable rebuilds the table itself.
	 */
	protected final FolderListComponent flc = new FolderListComponent() {
		public IElement getElement(int row) throws EvitaWebException {
			RowContainer object = (RowContainer) getObject(row);
			if (object != null)
				return object.getElement();
			return null;
		}

		@Override
		public ArrayList<FMLinkType> getLinkTypes() {
			ArrayList<FMLinkType> linkTypes = new ArrayList<>();
			linkTypes.add(FMLinkType.PROCESS);
			return linkTypes;
		}

		@Override
		public void reinitializeTable() throws EvitaWebException {
		}
	};

	protected CubeFolder folder;
	protected INode node;
	/**
	 * Filled in initialize from the node's linked process instances; its keys decide which
	 * instances become rows in initializeTable.
	 */
	protected Map<String, IElement> processInstanceIds = new HashMap<>();

	/**
	 * Links the process instance of each given work item to the node as a PROCESS element. Returns
	 * true when no node is given and false otherwise, including when the document server is
	 * missing. Work items that can't be found, have no process instance or whose process is
	 * already linked are skipped.
	 */
	public boolean addProcess(INode node, CubeFolder cubeFolder, String[] workflowIds) throws BpmLineException, EvitaWebException {
		this.node = node;
		try {
			// loadScripting runs before the node check, so a subclass override is loaded even when
			// nothing is added; its reflection errors come back as EvitaWebException.
			loadScripting();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			log.error("", e);
			throw new EvitaWebException(e);
		}

		if (node == null) {
			return true;
		}
		if (doxisServer == null) {
			log.error("doxisServer null");
			return false;
		}
		IWFSession wfSession = doxisServer.getWorkFlowSession();
		if (wfSession == null) {
			log.error("workflowSession null");
		}
		Map<FMLinkType, String> linkTypes = new HashMap<>();
		linkTypes.put(FMLinkType.PROCESS, "");

		Set<String> existingLinksByLinkType = new HashSet<>();

		IElements elements = node.getElements();
		for (int i = 0; i < elements.getCount2(); i++) {
			IElement element = elements.getItem2(i);
			if (linkTypes.containsKey(element.getLinkType())) {
				existingLinksByLinkType.add(element.getLink());
			}
		}

		for (int i = 0; i < workflowIds.length; i++) {
			IWFWorkItem wfWorkItem = wfSession.getWorkItem(workflowIds[i]);
			if (wfWorkItem == null) {
				log.error("can't find item for workflowId:" + workflowIds[i]);
				continue;
			}
			if (wfWorkItem.getProcessInstance() == null) {
				continue;
			}
			String processGuid = wfWorkItem.getProcessInstance().getGUID();
			if (existingLinksByLinkType.contains(processGuid)) {
				// nodeId is set only by initialize, so this message shows an empty node when
				// addProcess runs without it.
				log.info("Ignore process add for Record[" + cubeFolder.getID() + "] : Node [" + nodeId + "] already contains process" + processGuid + "]");
				continue;
			}
			// The element is created before the scripting hook so that its index is known and the
			// element can be removed again if the hook rejects the add.
			IElement myElement = node.getElements().addNew(FMLinkType.PROCESS);
			int elementIndex = myElement.getIndex();

			RecordScripting scripting = cubeFolder.getRecordScripting();
			if (scripting != null) {
				scripting.setNode(node);
				try {
					// An EvitaWebException from onWorkItemAdd works as a veto: the new element is
					// removed and the exception goes up, which also stops the remaining work item
					// ids. The finally block clears the node from the scripting object in every
					// case.
					scripting.onWorkItemAdd(wfWorkItem, processGuid);
				} catch (EvitaWebException e1) {
					node.getElements().remove(elementIndex);
					throw e1;
				} finally {
					scripting.setNode(null);
				}
			}
			try {
				myElement.setLink(processGuid);
				existingLinksByLinkType.add(processGuid);
			} catch (FMException err) {
				if (err.equals(FMException.ERR_DUPLICATE_LINK)) {
					// On a duplicate link the new element is rolled back; every error is passed on.
					node.getElements().remove(elementIndex);
				}
				throw err;
			}
			// onWorkItemAdded runs only after the link was set without error.
			if (scripting != null) {
				scripting.setNode(node);
				scripting.onWorkItemAdded(wfWorkItem, processGuid);
				scripting.setNode(null);
			}
		}

		return false;
	}

	public Toolbar getAdditionalToolbar() {
		return additionalToolbar;
	}

	/**
	 * Maps each PROCESS element's link (the process GUID) to its element. If two elements share a
	 * link, the later one replaces the earlier one in the map.
	 */
	public Map<String, IElement> getElements4List(INode parentNode) {

		Map<FMLinkType, String> linkTypes = new HashMap<>();
		linkTypes.put(FMLinkType.PROCESS, "");

		Map<String, IElement> existingLinks_LinkType = new HashMap<>();
		IElements elements = parentNode.getElements();
		for (int i = 0; i < elements.getCount2(); i++) {
			IElement element = elements.getItem2(i);
			if (linkTypes.containsKey(element.getLinkType())) {
				existingLinks_LinkType.put(element.getLink(), element);
			}
		}
		return existingLinks_LinkType;
	}

	public CubeFolder getFolder() {
		return folder;
	}

	/**
	 * Rows hold RowContainer objects created in initializeTable; returns null when the row has no
	 * object.
	 */
	public IWFWorkItem getIWFWorkItem(int rowNumber) {
		RowContainer object = (RowContainer) getObject(rowNumber);
		if (object != null)
			return object.getWfItem();
		return null;
	}

	public INode getNode() {
		return this.node;
	}

	/**
	 * Splits the "preselect" request parameter on ';', so "a;b" gives {a, b}; a missing or empty
	 * parameter gives an empty set. initializeTable checks each row's element id, element link and
	 * work item GUID against it.
	 */
	public Set<String> getSelectedRelationShipSet() {
		String preselect = requestData.getParameter("preselect");
		Set<String> relationShips = new HashSet<>();
		if (preselect != null && !"".equals(preselect)) {
			for (String s : preselect.split(";")) {
				relationShips.add(s);
			}
		}
		return relationShips;
	}

	@Override
	public boolean initialize() throws EvitaWebException {
		String docid = "";
		String init_val = "";
        if (requestData.getParameter("node") != null) {
            nodeId = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("node"));
            docid = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("docid"));
             init_val = EvitaWebHelper.getValueWithoutNull(requestData.getParameter(
                    "init_val"));

        }
        if (!init_val.isEmpty())
            firstTime = false;


        try {
		    maskCachingId = this.tabSession;
			if (folder != null) {
				flc.setFolder(folder);
				flc.setOpenerTabSession(this.openerTabSession);
				// The node must be resolved first: getResultDlgId, getElements4List and
				// initializeTable all read it.
				node = CubeFolder.findNode(folder.getNodes(), nodeId);
				flc.setNode(node);
				processInstanceIds = FolderHelper.getWflPiid4List(node);
				// listId must be set before initializeTable, because intializeResultTemplate looks
				// up the result dialog by this id.
				listId = getResultDlgId();
				loadScripting();
				setConfig();
				Map<String, IElement> existingLinks_LinkType = getElements4List(node);
				String[] attributeNames = node.getElementDefinition(FMLinkType.DOCUMENT).getAttributeNames();
				if (wfSession != null)
					wfSession.refreshLockInfos();
					
				// Custom form actions are handled against the current links before the table is
				// rebuilt from them.
				flc.handleCustomFormAction(existingLinks_LinkType);
				initializeTable(existingLinks_LinkType, attributeNames);
			}

			if (currentSessionObjectName == null || currentSessionObjectName.compareTo("") == 0) {
				currentSessionObjectName = getSubSessionName();
			}
   		    // These hidden form fields carry the node, document and action state back with the
   		    // next request.
   		    HTMLHelper.Parameters[] newVariables = new HTMLHelper.Parameters[7];
			newVariables[0] = new HTMLHelper.Parameters("node", nodeId);
			newVariables[1] = new HTMLHelper.Parameters("docid", docid);
			newVariables[2] = new HTMLHelper.Parameters("dlaction", "");
			newVariables[3] = new HTMLHelper.Parameters("columnname", "");
			newVariables[4] = new HTMLHelper.Parameters("cbaction", "");
			newVariables[5] = new HTMLHelper.Parameters("openertabsession", this.openerTabSession);
			// Read after the table is built, so it counts the work item rows just added.
			newVariables[6] = new HTMLHelper.Parameters("countofdocs", Integer.toString(getNumberOfRows()));

			this.configuration.setHiddenVariables(newVariables);
			configuration.setShowTime(true);
			return false;

		} catch (Exception err) {
			log.debug("", err);
			throw new EvitaWebException(err);
		}

	}


	public void renameAttributeColumnName(String oldName, String newName) throws EvitaWebException {
		flc.renameAttributeColumn(oldName, newName);
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {
		RecordScripting scripting = folder.getRecordScripting();
		if (scripting != null) {
			scripting.setNode(node);
			this.additionalToolbar = new Toolbar();
			scripting.onInitWFStaticNodeList(node, this, this.additionalToolbar);
			scripting.setNode(null);
		}
	}

	public void setFolder(CubeFolder folder) {
		// The web session comes from the folder, so the folder's session is used for everything
		// that follows.
		this.folder = folder;
		super.setWebSession(folder.getWebSession());
	}

	/**
	 * When editing was not allowed, initializeTable replaced the table's editable-items map with
	 * an empty one, so this map then holds no cells.
	 */
	public UpdateAttributeObject updateItem(String cellId, String value) throws EvitaWebException {
		Map<String, Items> editableItemsIds = this.table.getEditableItemsIds();
		return flc.updateItem(cellId, value, editableItemsIds);
	}

	/**
	 * rowid is the zero-based index the row got in initializeTable. Each descriptor becomes one
	 * Items entry, with one Item per value, stored under the descriptor definition GUID. That is
	 * the same code createColumns uses, so values line up with their column. wfItem stays null if
	 * the row object isn't a RowContainer.
	 */
	private void addValuesToColumn(int rowid, IWFDescriptors childDescriptors) throws BpmLineException {

		Row row = this.table.getRow(rowid);
		IWFWorkItem wfItem = null;
		if (row != null && row.getObject() != null && row.getObject() instanceof RowContainer) {
			RowContainer object = (RowContainer) row.getObject();
			if (object != null)
				wfItem = object.getWfItem();
		}

		for (int k = 0; k < childDescriptors.getCount(); k++) {
			IWFDescriptor childDescriptor = childDescriptors.getItemWF(k);

			String code = childDescriptor.getDescriptorDefinitionWF().getGUID();

			Vector<Item> vectorItems = new Vector<Item>();
			for (int j = 0; j < childDescriptor.getValueCount(); j++) {

				Item item = new Item(this.table);
				item.setItem(getStandardDescriptorValue(wfItem, childDescriptor,childDescriptor.getValue(j)));
				item.setFormatType(childDescriptor.getDescriptorDefinitionWF().getValueType());
				item.setDescriptorType(childDescriptor.getDescriptorDefinitionWF().getDescriptorType());

				vectorItems.add(j, item);
			}
			Items items = new Items(table, vectorItems);
			this.table.setItems(row, code, items);
		}

	}

	/**
	 * Columns are keyed by descriptor definition GUID and titled with its display string; this
	 * runs once per work item in initializeTable.
	 */
	private void createColumns(IWFDescriptors descriptors) throws BpmLineException {
		//descriptor columns are only added when no result dialog defines the columns
		if(wfResultDlg != null)
			return;
		
		for (int j = 0; j < descriptors.getCount(); j++) {
			
			IWFDescriptor descriptor = descriptors.getItemWF(j);

			String code = descriptor.getDescriptorDefinitionWF().getGUID();			
			String displayString = descriptor.getDescriptorDefinitionWF().getDisplayString();
			
			Column myColum = Column.createColumn(table, displayString );
			table.appendColumn(myColum, code);
		}

	}
	
	/**
	 * The node's PROCESS result dialog is used first; a null or empty value falls back to the
	 * folder's. Needs node and folder to be set.
	 */
	private String getResultDlgId()
	{
														
		String resultDlgId = this.node.getPresentation().getResultDlgDefinition(FMLinkType.PROCESS);
		if(resultDlgId == null || resultDlgId.isEmpty())
		{
			resultDlgId = this.folder.getPresentation().getResultDlgDefinition(FMLinkType.PROCESS);
		}
		return resultDlgId;
	}

	/**
	 * Works in two passes. The first pass loads each linked process instance, creates the
	 * descriptor columns and collects the attribute names of the linked elements. The second pass
	 * builds the rows only after every column exists. Instances that fail to load are logged at
	 * debug level and skipped. With no linked instances, only the base, locking and result-dialog
	 * columns are built.
	 */
	private void initializeTable(Map<String, IElement> existingLinks_elements, String[] attibuteNames) throws  BpmLineException,  EvitaWebException  {

		this.table = new Table(0, 0, this);
		
		flc.setTable(this.table);

		Set<String> selectedRelationShipSet = getSelectedRelationShipSet();

		initializeBaseColumns();
		
		this.createLockingStatusColumn();
		this.intializeResultTemplate();
		
		List<KeyObject> editableColumns = new ArrayList<>();
		// Editing needs both an editable folder and the node's rights check to pass; the same flag
		// controls the node-attribute columns and the editable cells below.
		boolean canEdit = folder.canEdit() && node.checkRights(64);

		//we add at the end the columns defined by the node -> icon and check box should be at the begin
		//the item columns are already added
		List<String> attibuteNameList = new ArrayList<>(Arrays.asList(attibuteNames));
		
		//we collect all attributes
		HashSet<String> nodeDefinedNames = new HashSet<>(10);

		// Instances found in the first pass are kept so the second pass doesn't fetch them again.
		List<IWFProcessInstance> instances = new ArrayList<>(processInstanceIds.size());
		
		if (processInstanceIds != null && processInstanceIds.size() > 0) {

			for (String processInstanceId : processInstanceIds.keySet()) {
				IWFProcessInstance instance = null;
				try {
					instance = wfSession.getProcessInstance(processInstanceId);
				} catch (BpmLineException err1) {
					log.debug("", err1);
				}
				if (instance != null) {
					instances.add(instance);
					IWFWorkItems wfWorkItems = instance.getWorkItems();
					IElement currentElement = existingLinks_elements.get(instance.getGUID());

					for (int kid = 0; kid < wfWorkItems.getCount(); kid++) {
						
						this.createColumns(wfWorkItems.getItem(kid).getDescriptorsWF());
						
						if (currentElement != null)
						{
							for (int k = 0; k < currentElement.getAttributes().getCount(); k++) 
							{
								nodeDefinedNames.add(currentElement.getAttributes().getItem(k).getName());								
							}
						}
					}
				}
			}
				
			//we add the columns defined by the node -> the special columns are in the front - after the wfdescriptors
			String[] standardColumns = attibuteNameList.toArray(new String[0]);
			//all standard columns are only editable if we are in Sedna mode
			if(this.getWebSession().getDMSSession().isSedna())
				flc.addColumns(standardColumns, editableColumns, canEdit && node.isLocal(), "wilist");
			else
				flc.addColumns(standardColumns, editableColumns, false, "wilist");
			
			String[] nodeDefinedNamesArray = nodeDefinedNames.toArray(new String[0]);
			
			flc.addColumns(nodeDefinedNamesArray, editableColumns, canEdit, "wilist");		

			for (int ipid = 0; ipid < instances.size(); ipid++) {
				//the already retrieved instance
				IWFProcessInstance instance = instances.get(ipid);
				
				if (instance != null) {
					IWFWorkItems wfWorkItems = instance.getWorkItems();
					IElement currentElement = existingLinks_elements.get(instance.getGUID());
					for (int kid = 0; kid < wfWorkItems.getCount(); kid++) {

						IWFWorkItem wfItem = wfWorkItems.getItem(kid);
						
						boolean isNew = WorkFlowHelper.isNewWorkItem(wfItem);
						IWFDescriptors childDescriptors = wfItem.getDescriptorsWF();

						RowContainer obj = new RowContainer();
						obj.setWfItem(wfItem);
						obj.setElement(currentElement);
						// Rows are keyed by work item GUID, and each row keeps both the work item
						// and its linked element.
						Row row = Row.createRow(this.table, obj, wfItem.getGUID());
						//We are setting the style to the row
						row.getConfiguration().setBold(isNew);
						this.setCheckboxValue(row.getCheckBox(), wfItem);
						if (currentElement != null
								&& (selectedRelationShipSet.contains(currentElement.getId())
								|| selectedRelationShipSet.contains(currentElement.getLink())
								|| selectedRelationShipSet.contains(wfItem.getGUID()))) {								
							row.getConfiguration().setChecked(true);
						}
						// rowId is the zero-based index before appending, while the displayed row
						// number is one-based: with two rows already present, rowId is 2 and the
						// row number is 3.
						int rowId = this.table.getNumberOfRows();
						row.setRowNumber(rowId + 1);
						this.table.appendRow(row);
						this.addCellValuesForStandardColumns(row);
						this.addValuesToColumn(rowId, childDescriptors);
						
						//we add the values of the attributes of the nodes
						if (currentElement != null)
						{
							flc.addAttributesToColumns(currentElement, row, canEdit);
						}
						
						this.addStandardProperties(rowId);
						
					}
				}
			}
			
			// Without edit rights the editable-items map is emptied, which also governs updateItem
			// later.
			if (canEdit) {
					flc.setAttributeCellToEditable(editableColumns);
			} else {
				this.getTable().setEditableItemsIds(new HashMap<String, Items>());
			}			

		}
		
		

	}

	/**
	 * Leaves wfResultDlg unset when the document server or session is missing, listId is null, or
	 * the lookup throws a MetaDataException. A loaded dialog also stops createColumns from adding
	 * descriptor columns.
	 */
	private void intializeResultTemplate() 
	{
		if (documentServer == null || isession == null )
			return;
		if(this.listId == null)
			return;
		
		try {
			wfResultDlg = this.documentServer.getWFResultDlg(
					this.listId, isession);
		} catch (MetaDataException m) {
			log.debug("", m);
		}

		if (wfResultDlg == null)
			return;

		if (wfResultDlg != null) 
		{
			//we store the columns to sort by column number
			Map<Integer, ColumnToSort> columnToSortList = new HashMap<>();
			
			IWFResultControl[] allWFResultControls = wfResultDlg.getWFResultControls();
			boolean colorMappingsApplied = false;
			for (int j = 0; j < allWFResultControls.length; j++) {
				IWFResultControl myControl = allWFResultControls[j];
				// Hidden controls are still added when they have a hierarchy level, so that
				// grouping by them works.
				if(myControl.isVisible() || (!myControl.isVisible() && myControl.getHierarchyLevel() != 0))
				{
					String column = myControl.getId();
					String title = myControl.getDisplayString(this.getSession());
					int hierarchyLevel = myControl.getHierarchyLevel();
					Column order = Column.createColumn(table, title, myControl);
					// Color mappings belong to the whole dialog. They are applied once, while the
					// first added control is handled.
					if (!colorMappingsApplied && wfResultDlg.getColorMappings() != null
							&& wfResultDlg.getColorMappings().length > 0) {
						colorMappingsApplied = true;
						for (int k = 0; k < wfResultDlg.getColorMappings().length; k++) {
							IColorMapping mapping = wfResultDlg
									.getColorMappings()[k];
							this.table.setColorMapping(mapping);
						}
					}
					// set Alignment
					order.setAlignment(myControl.getAlignment());
					// set alignment attribute
					order.setWFAlignment(myControl.getAlignment());
					table.appendColumn(order, column);
					// A non-zero hierarchy level registers the column for grouping at that level.
					if (hierarchyLevel !=0) {
						ColumnToGroup ctg = new ColumnToGroup();
						ctg.setColumnNumber(table.getColumnNumber(column));
						ctg.setHeirarchy(hierarchyLevel);
						this.table.addColumnToGroup(ctg);
					}
					String id = EvitaWebHelper.getValueWithoutNull(requestData
							.getParameter("id"));
					// Default sorting from the dialog applies only when the request has no "id"
					// parameter.
					if (id.compareTo("") == 0) 
					{
						int sortOrder = myControl.getSortOrder();
						if (sortOrder != 0) 
						{
							int columnToSortInt = table.getColumnNumber(column);
							ColumnToSort columnToSort = new ColumnToSort();
							columnToSort.setColumnNumber(columnToSortInt);
							// A sort order of 1 gives ascending, 3 descending and any other
							// non-zero value no sorting; 0 adds no sort entry at all.
							if (1 == sortOrder) {
								columnToSort
								.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.ASC);
							} else if (3 == sortOrder) {
								columnToSort
								.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
							} else {
								columnToSort
								.setSortOrder(com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.NONE);
							}
							columnToSortList.put(columnToSortInt,
									columnToSort);
						}
					}
				}
			}

				// set all sortable columns to the table
				if (columnToSortList.size() > 0) {
					// The map is keyed by column number, so each column gets at most one sort
					// entry.
					for (ColumnToSort columnToSort : columnToSortList.values()) {
						this.table.addColumnToSort(columnToSort);
					}
				}
			}
	}

	/**
	 * Enables grouping with ad-hoc groups, column sorting, filters, open links and row numbers on
	 * the grid, under the form name "mainForm".
	 */
	private void setConfig() 
	{
		GridConfiguration config = this.getConfiguration();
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
		config.setContextMenuVisibility(true);
		this.configuration = config;
	}

	/**
	 * Does nothing here; addProcess and initialize call it, so a subclass can override it to load
	 * scripting first.
	 */
	protected void loadScripting() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
	}

	@Override
	protected void setCheckboxValue(CheckBox checkbox, IWFWorkItem myWorkItem) throws BpmLineException
	{
	   	String checkBoxValue = WorkBasketComponent.getWorkitemPropertyAsString(myWorkItem, WorkBasketComponent.getBasicXMLIds(), this.getWebSession().getLocalization());

		checkbox.setValue(checkBoxValue);
	}

	
}
