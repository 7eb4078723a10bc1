/*
 * Shows the information objects attached to a task as a grid. `initialize` stores the session,
 * task and process display item, refreshes the task's objects and calls `createGrid`. `createGrid`
 * looks up a result dialog on the task's process display, choosing the document list definition
 * for item 43 and the process overview definition for item 46. It then adds one row per object and
 * marks the main information object bold and checked. The task's scripting hook runs on the
 * finished grid, and `rerenderHTML4InformationObjectIds` later re-renders rows from the same
 * object map.
 */
package com.sytavia.evITAWeb.components.task.documents;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.cube.client.objects.DocumentVersionIdentifier;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskInformationObjectList extends CubeInformationObjectsGrid {
	private CubeTaskObject rootTask;
	/**
	 * General {@link ProcessDisplayItem} ID used to identify the result template this component shall use
	 */
	private int processDisplayItem = 43;
	
	
	/**
	 * Replaced in initialize by the map the task returns. createGrid matches its keys against the
	 * main information object ID, and rerendering and size read its values.
	 */
	protected Map<String, IInformationObject> informationObjects = new HashMap<String, IInformationObject>();

	public TaskInformationObjectList() {
		super();
	}
	
	/**
	 * Returns null when the session, its cache, the tab cache or the key is missing or empty.
	 * Otherwise it returns the entry already stored under the key, or creates a
	 * TaskInformationObjectsTabCacheObject for taskId and stores it. An existing entry is returned
	 * as is, without comparing its task ID to taskId.
	 */
	public static TabCacheObject getTaskInformationObjectsTabCacheObject(final WebSession webSession, final String tabCacheKey, final String taskId) {
		TabCacheObject tabCacheObject = null;
		
		if(webSession == null) return tabCacheObject;
		
		SessionCache sessionCache = webSession.getCache();
		if(sessionCache == null || sessionCache.getTabCache() == null) return tabCacheObject;
		
		if(tabCacheKey == null || "".equals(tabCacheKey)) return tabCacheObject;
		
		if(sessionCache.getTabCache().containsKey(tabCacheKey)) {
			// get from cache
			tabCacheObject = sessionCache.getTabCache().get(tabCacheKey);
		} else {
			// create and store in cache
			tabCacheObject = new TaskInformationObjectsTabCacheObject(taskId);
			sessionCache.getTabCache().put(tabCacheKey, tabCacheObject);
		}
		
		return tabCacheObject;
	}
	
	public CubeTaskObject getTask() {
		return this.rootTask;
	}

	/**
	 * rootTask must be non-null, since it is dereferenced right away. processDisplayItem is set
	 * before createGrid because it selects the result dialog definition. The objects are refreshed
	 * before they are read, and the scripting hook runs only after the grid is built, so the
	 * script sees populated rows.
	 */
	public void initialize(WebSession webSession, CubeTaskObject rootTask, int processDisplayItem) throws EvitaWebException {
		this.setWebSession(webSession);
		this.rootTask = rootTask;
		this.processDisplayItem = processDisplayItem;

		this.getConfiguration().setContextMenuVisibility(true);
		this.firstTimeInitialize = true;
		
		rootTask.refreshInformationObjects();
  		informationObjects = rootTask.getInformationObjects();
  		
		createGrid();

		TaskScripting taskScripting = rootTask.getScripting();
		if(taskScripting != null) {
			taskScripting.onInitInformationObjectsList(this);
		}

		// configure hidden params (<id> is name of param, <value> comes from param value itself):
		this.configuration.setHiddenVariables(
				new HTMLHelper.Parameters[] {
					new HTMLHelper.Parameters("taskid", this.rootTask.getTaskId()),
					new HTMLHelper.Parameters("openerTabSessionName", this.rootTask.getOpenerTabSessionName())
				});
	}
	
	@Override
	public int getDragListState() {
		return 1;
	}

	/**
	 * Only IDs found among the current map values are re-rendered; unknown IDs are dropped without
	 * error. The result follows the map's iteration order, not the order of the requested IDs.
	 */
	@Override
	public synchronized String rerenderHTML4InformationObjectIds(List<String> informationObjectIds4Change) throws EvitaWebException {
		// collect the known information objects whose IDs are to be rerendered
		List<IInformationObject> informationObjects4Change = new ArrayList<IInformationObject>();
		if(this.informationObjects != null) {
			for(IInformationObject io : this.informationObjects.values()) {
				if(informationObjectIds4Change.contains(io.getID())) {
					informationObjects4Change.add(io);
				}
			}
		}
		return rerenderHTML4InformationObjects(informationObjects4Change);
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {
	}

	public long size() {
		return this.informationObjects.size();
	}

	public Map<String, IInformationObject> getInformationObject() {
		return this.informationObjects;
	}

	/**
	 * Steps run in a fixed order: result dialog lookup, then table creation, then the result
	 * template columns, then rows. initializeResultTemplate and getDescriptorList both depend on
	 * the wrapper set here.
	 */
	private void createGrid() throws EvitaWebException {
		StringBuilder resultListLogBuilder = new StringBuilder();
		
		final boolean debug = this.getLog().isDebugEnabled();
		// get the result dialog of the task
		String resultDialogID = getResultDlgIdFromProcessDisplay(resultListLogBuilder);
		// configure the resultDialog if there was one configured
		if (resultDialogID != null) {
			// Only set when the process display yields a definition ID; otherwise the wrapper
			// keeps whatever value it already had.
			this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDialogID, this.tabSession));
		}
		if(debug) {
			extendResultListLog(resultListLogBuilder, resultDialogID);
			this.getLog().debug(resultListLogBuilder);
		}
				
		// create the table itself
		this.table = new Table(0, 0, this);
	
		// initialize the table's result template columns
		initializeResultTemplate();

		// create the table's rows
		if(this.rootTask != null) {
  		for(Map.Entry<String,IInformationObject> entry : informationObjects.entrySet()) {
  			IInformationObject io = entry.getValue();
  			// get the descriptors of the information object
  			IValueDescriptor[] dscListObject = this.getDescriptorList(io, getResultDlgFromWrapper());

  			// prepare columns
  			if(getResultDlgFromWrapper() == null) {
  				// Without a result dialog, columns come from each object's own descriptors, keyed
  				// by descriptor ID and titled with its display name. This runs inside the loop,
  				// once per object.
  				for(int i = 0; i < dscListObject.length; i++) {
  					IDescriptor descriptor = dscListObject[i].getDescriptor();
  					String desc = descriptor.getId();
  					String disName = DisplayNameHelper.getDisplayName(this.getWebSession(), descriptor);
  					Column column = Column.createColumn(table, disName);
  					table.appendColumn(column, desc);
  				}
  			}

  			// Rows are numbered from 1. The first object, added while the table has 0 rows, gets
  			// number 1.
  			final int rowNumber = table.getNumberOfRows();
  			// use the unique identifier as row id
  			final Row row = Row.createRow(table, io, io.getID());
  			row.setRowNumber(rowNumber + 1);
  			row.getCheckBox().setValue(io.getID());

  			// configure row 
  			final String mainInformationObjectId = BpmHelperForCSB.getMainInformationObjectId(webSession, rootTask.getTask());
  			boolean isMainInformationObject = entry.getKey().equals(mainInformationObjectId);
  			
  			// show the main information object bold and checked
  			row.getConfiguration().setBold(isMainInformationObject);
  			if(isMainInformationObject){
  				row.getConfiguration().setChecked(true);
  			}
  			row.getConfiguration().setDragDropEnabled(true);
  			// append generated row
  			table.appendRow(row);

  			// Cell data is filled after the row is appended, using the same descriptor array that
  			// built the columns.
  			setCellData(io, dscListObject, row);
  		}
		}
		
	}

	/**
	 * Debug-only helper. When a result dialog exists but the item is neither 43 nor 46, nothing is
	 * appended.
	 */
	private void extendResultListLog(StringBuilder resultListLogBuilder, String resultDialogID) {
		if (getResultDlgFromWrapper() != null) {
			if(this.processDisplayItem == 43) {
				resultListLogBuilder.append("\nResult list for ["+ProcessDisplayItem.DOCUMENT_LIST+"=" + resultDialogID + "/" + getResultDlgFromWrapper().getName() + "]");
			} else if(this.processDisplayItem == 46) {
				resultListLogBuilder.append("\nResult list for ["+ProcessDisplayItem.PROCESS_OVERVIEW+"=" + resultDialogID + "/" + getResultDlgFromWrapper().getName() + "]");
			}
		} else {
			resultListLogBuilder.append("\nResult list not found");
		}
	}

	/**
	 * Returns null when the task has no process display or the item is neither 43 nor 46. The "not
	 * found" note is appended whether or not debug logging is on, but createGrid only logs the
	 * builder when debug is enabled.
	 */
	private String getResultDlgIdFromProcessDisplay(StringBuilder resultListLogBuilder) throws EvitaWebException {
		String resultDialogID = null;

		IProcessDisplay processDisply = this.rootTask.getProcessDisplay();
		if (processDisply != null) {
			if(this.getLog().isDebugEnabled()) {
				resultListLogBuilder.append("\nProcess display :[" + processDisply.getName() + "/" + processDisply.getID() + "]");
			}
			if(this.processDisplayItem == 43) {
				// get resultDialog from processDisplay configured in model
				resultDialogID = processDisply.getDefinitionID(ProcessDisplayItem.DOCUMENT_LIST);
			} else if(this.processDisplayItem == 46) {
				// get resultDialog from processDisplay configured in model
				resultDialogID = processDisply.getDefinitionID(ProcessDisplayItem.PROCESS_OVERVIEW);
			}
		} else {
			resultListLogBuilder.append("\nProcess display not found");
		}
		return resultDialogID;
	}

	/**
	 * Maps the process type's VersionIdentifier to the same-named DocumentVersionIdentifier
	 * constant. It falls back to UNKNOWN_VERSION when the task or its process type is null.
	 */
	public DocumentVersionIdentifier getDocumentVersionIdentifier() {
		DocumentVersionIdentifier docVersionId = DocumentVersionIdentifier.UNKNOWN_VERSION;

		if (this.rootTask.getTask() != null) {
			if (this.rootTask.getTask().getProcessType() != null) {
				VersionIdentifier dv = this.rootTask.getTask().getProcessType().getReferencedInformationObjectVersionIdentifier();
				switch (dv) {
				case CURRENT_VERSION:
					docVersionId =  DocumentVersionIdentifier.CURRENT_VERSION;
					break;
				case EXACT_VERSION:
					docVersionId =  DocumentVersionIdentifier.EXACT_VERSION;
					break;
				case NEWEST_VERSION:
					docVersionId =  DocumentVersionIdentifier.NEWEST_VERSION;
					break;
				case UNKNOWN_VERSION:
					docVersionId =  DocumentVersionIdentifier.UNKNOWN_VERSION;
					break;
				default:
					docVersionId =  DocumentVersionIdentifier.UNKNOWN_VERSION;
					break;
				}
			}
		}
		return docVersionId;
	}
	

	/**
	 * A tab cache entry that remembers which task the list was opened for. The empty default is
	 * overwritten by the constructor, even with null.
	 */
	public static class TaskInformationObjectsTabCacheObject extends TabCacheObject {
		private String taskId = "";
		
		public TaskInformationObjectsTabCacheObject(final String taskId) {
			this.taskId = taskId;
		}
		
		public String getTaskId() {
			return this.taskId;
		}
		
	}

}
