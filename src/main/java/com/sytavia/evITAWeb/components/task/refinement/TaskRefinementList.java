/*
 * Shows a task's ad-hoc subtask definitions as a grid. `initialize` sets numbering on and grouping
 * off, finds the task's process display and collects every definition whose state is not REMOVED.
 * `createGrid` then sorts those definitions into rows. If the process display names a refinement
 * result dialog, cells come from its descriptors. Otherwise seven localized standard columns are
 * created and `addRefinementRowItems` fills them in the same order.
 */
package com.sytavia.evITAWeb.components.task.refinement;

import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.State;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.IList;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;

import java.util.LinkedList;
import java.util.List;

public class TaskRefinementList extends CubeInformationObjectsGrid implements IList {

	/**
	 * Filled by initialize, which only appends and does not clear it; createGrid reads it to
	 * decide whether any rows exist.
	 */
	List<ITaskDefinition> adHocSubTaskDefinitions = new LinkedList<ITaskDefinition>();

	IProcessDisplay processDisplay = null;
	ITask task = null;

	public TaskRefinementList() {
		super();
	}

	public ITask getTask() {
		return this.task;
	}

	/**
	 * The definitions must be collected before createGrid runs, or the grid stays empty. Turning
	 * showNumbers on here also shifts the column offsets used in addRefinementRowItems.
	 */
	public void initialize(WebSession webSession, final ITask task) throws EvitaWebException {
		this.setWebSession(webSession);
		this.task = task;
		
		this.configuration.setContextMenuVisibility(true);
		this.configuration.setShowNumbers(true);
		this.configuration.setShowGroupView(false);
		this.configuration.getGroupConfiguration().setAdHocGrouping(false);
		this.firstTimeInitialize = true;
		
		// find the process display of the task
		processDisplay = BpmHelperForCSB.findProcessDisplay(webSession, task, null);
		
		// load adhoc subtask definitions
		List<ITaskDefinition> adhocSubTaskDefinitions = (List<ITaskDefinition>) task.getAdhocSubTaskDefinitions();
		for(ITaskDefinition taskDefinition : adhocSubTaskDefinitions) {
			if(!State.REMOVED.equals(taskDefinition.getState())) {
				adHocSubTaskDefinitions.add(taskDefinition);
			}
		}

		createGrid();

		// configure hidden params (<id> is name of param, <value> comes from param value itself):
		this.configuration.setHiddenVariables(
				new HTMLHelper.Parameters[] {
					new HTMLHelper.Parameters("taskid", this.task.getID())
				});
	}

	/**
	 * The rowNumber argument is the position handed to table.setItems. Callers pass the start
	 * offset plus a column index.
	 */
	private void addRefinementColumnItem(int rowNumber, String value, Row row) {
		Item newItem = new Item(table);
		newItem.setItem(value);
		Items refinementColumnItems = new Items(table, newItem);

		table.setItems(row, rowNumber, refinementColumnItems);

	}

	/**
	 * Standard cells such as number and open link come first, so the start index skips each one
	 * that is shown. For example, with both shown the start is 2: the name goes at 2, the
	 * description at 3, and the subject at 8. The seven values must stay in the order of
	 * initializeStandardColumns.
	 */
	private void addRefinementRowItems(ITask adHocTaskDefinition, Row row) throws EvitaWebException {
		addCellValuesForStandardColumns(row);
		
		int startRowNumber = 0;
		if (this.configuration.isShowNumbers()) {
			startRowNumber = startRowNumber + 1;
		}
		if (this.configuration.showOpenLink()) {
			startRowNumber = startRowNumber + 1;
		}

		// display name of ad-hoc subtask
		addRefinementColumnItem(startRowNumber, BpmHelperForCSB.getTaskName(this.webSession, adHocTaskDefinition), row);
		// description of ad-hoc subtask
		addRefinementColumnItem( (startRowNumber+1), adHocTaskDefinition.getUserInfo(), row);
		// receiver of ad-hoc subtask
		String receiverName = "";
		// An unresolved receiver leaves an empty cell rather than null.
		final TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver( adHocTaskDefinition.getReceivers(), webSession);
		if( taskReceiver != null ){
			receiverName = taskReceiver.getReceiverDisplayName();
		}
		addRefinementColumnItem( (startRowNumber+2), receiverName, row);
		// optional of ad-hoc subtask
		String optional = this.webSession.getLocalization().getLocaleString("TXT_BOOL_FALSE");
		// Optionality is read from the underlying task definition and shown as the localized true
		// or false text.
		if (adHocTaskDefinition.getTaskDefinition().isOptional()) {
			optional = this.webSession.getLocalization().getLocaleString("TXT_BOOL_TRUE");
		}

		addRefinementColumnItem( (startRowNumber+3), optional, row);
		// priority of ad-hoc subtask
		addRefinementColumnItem( (startRowNumber+4), BpmHelperForCSB.priorityMapper(adHocTaskDefinition.getPriority(), webSession),
				row);

		// scheduled end date of ad-hoc subtask
		String buIn = "";
		// A missing date string leaves the cell empty.
		final String end = DateHelper.getDateAsString(this.webSession, adHocTaskDefinition.getScheduledEndDate(),false);
		if (end != null) {
			buIn = end;
		}
		addRefinementColumnItem( (startRowNumber+5), buIn, row);
		
		// subject of ad-hoc subtask
		addRefinementColumnItem( (startRowNumber+6), adHocTaskDefinition.getSubject(), row);
	}

	/**
	 * Must run before initializeResultTemplate, which reads the wrapper set here. If the process
	 * display is missing or has no refinement dialog ID, the wrapper is left unchanged and the
	 * standard columns are used.
	 */
	private void addResultDlg() {
		String resultDialogID = null;
		StringBuilder resultListLogBuilder = new StringBuilder();
		final boolean debug = this.getLog().isDebugEnabled();
		
		if (processDisplay != null) {
			if(debug) {
				resultListLogBuilder.append("\nProcess display :[" + processDisplay.getName() + "/" + processDisplay.getID() + "]");
			}
			// get resultDialog from processDisplay configured in model
			resultDialogID = processDisplay.getRefinementResultDlgDefinitionID();
			// configure the resultDialog if there was one configured
			if (resultDialogID != null) {
				this.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(this.webSession, resultDialogID, this.tabSession));
			}
		} else {
			resultListLogBuilder.append("\nProcess display not found");
		}
		if(debug) {
			if (getResultDlgFromWrapper() != null) {
				resultListLogBuilder.append("\nResult list for [" + resultDialogID + "/" + getResultDlgFromWrapper().getName() + "]");
			} else {
				resultListLogBuilder.append("\nResult list not found");
			}
		}
		if(debug) {
			this.getLog().debug(resultListLogBuilder);
		}
	}

	private void appendStandardColumnByName(final String columnName) {
		final Column column = Column.createColumn(this.table, columnName);
		this.table.appendColumn(column, columnName);
	}

	private void createGrid() throws EvitaWebException {
		addResultDlg();
		
		// create the table itself
		this.table = new Table(0, 0, this);
		// initialize the table's result template columns
		initializeResultTemplate();
	
		// A null dialog selects the standard-column path, both for columns and for each row's
		// cells.
		IResultDlg resultDialog = getResultDlgFromWrapper();
		
	
		// add the table columns
		if(resultDialog == null) {
			initializeStandardColumns();
		}

		// fill if ad-hoc sub-tasks exists (otherwise keep it empty)
		if (!adHocSubTaskDefinitions.isEmpty()) {
			// Sorting produces ITask objects, which are what Row.createRow and the cell helpers
			// receive.
			final List<ITask> adHocTaskDefinitions = BpmHelperForCSB.sortAdHocTasks(adHocSubTaskDefinitions);

			// The table is new, so numbering normally starts at 0 and rows are numbered 1, 2, 3
			// via rowNumberBegin + nr + 1.
			final int rowNumberBegin = this.table.getNumberOfRows();
			int nr = 0;
			for (final ITask adHocTaskDefinition : adHocTaskDefinitions) {
				// ID for task row is either the taskdefinition ID or, if this
				// is not available, the taskcode
				String id = adHocTaskDefinition.getID();
				// When the ID contains the "<new>" marker, the task code serves as both row ID and
				// checkbox value instead.
				if (id.contains("<new>")) {
					id = adHocTaskDefinition.getCode();
				}

				// use the unique identifier as row id
				final Row row = Row.createRow(this.table, adHocTaskDefinition, id);
				// Unseen subtasks are shown bold.
				row.getConfiguration().setBold(!adHocTaskDefinition.isSeen());
				row.setRowNumber(rowNumberBegin + nr + 1);
				row.getCheckBox().setValue(id);
				row.getConfiguration().setDragDropEnabled(false);
				this.table.appendRow(row);

				// add row data - either only standard columns or the resultdialog columns
				if(resultDialog != null) {
					final IValueDescriptor[] dscListObject = getDescriptorList(adHocTaskDefinition, resultDialog);
					this.setCellData(adHocTaskDefinition, dscListObject, row);
				} else {
					addRefinementRowItems(adHocTaskDefinition, row);
				}
				
				nr++;
			}
		}

	}

	/**
	 * Column order here must match the offsets used in addRefinementRowItems. Each localized title
	 * is also used as the column key.
	 */
	private void initializeStandardColumns() {
		// name of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TITLE_WI_FAV_NAME"));
		// description of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_DLG_TASK_INFORMATION"));
		// assignee of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_RECEIVER"));
		// is sub-task optional?
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_TASK_OPTIONAL"));
		// priority of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_TASK_PRIORITY"));
		// end date of the appointment of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_TASK_APPOINTMENT_END"));
		// subject of sub-task
		appendStandardColumnByName(this.webSession.getLocalization().getLocaleString("TXT_SUBJECT"));
	}

}
