package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.HasTabAttachOrderNumber;
import com.sytavia.cube.client.ITabAttachOrderNumber;
import com.sytavia.cube.client.ITabContainer;
import com.sytavia.cube.client.MainEntryPoint;

/**
 * Bean for a task that should be opened
 */
public class TaskOpenerObject implements HasTabAttachOrderNumber {

	/** Id of task */
	private String taskId = "";

	/** Tab session of the opener tab */
	private String tabSession = "";

	/** True if the task should be opened exclusive */
	private boolean openExclusive = false;

	/** The mapping mode of the task to be opened */
	private int gridMapping = 0;

	/** True if the ctrl key was pressed while clicking */
	private boolean ctrlPressed = false;

	/** Type of a custom dialog to be opened for the task */
	private String customDialogType = "";

	/** True, if the task should be opened in preview mode */
	private boolean previewMode = false;

	/** The tab container to attach the new tab to */
	private ITabContainer tabContainer = MainEntryPoint.get().getTabbedWorkSpace();

	/** If an object should be selected after opening a task */
	private String selectedReferenceObjectId = "";

	/** If an object should be selected after opening a task */
	private int selectedselectedReferenceType = 0;

	/** True, if exclusive opening should be decided based on the task state */
	private boolean checkExclusiveOpenBasedOnTaskState = false;

	/**
	 * Queue for auto open tasks. If it is not <code>null</code>, the current
	 * task is opened as part of that queue.
	 * 
	 * Else-wise a task should be open without queuing it.
	 */
	private AutoOpenClientQueue taskAutoOpenClientQueue;
	
	
	/**
	 * Carries the attach-order number that HasTabAttachOrderNumber exposes; null unless set, and
	 * nothing in this class fills it.
	 */
	private ITabAttachOrderNumber tabAttachOrderNumber = null;

	/**
	 * Constructor
	 * @param taskIdValue
	 * @param tabSession - session of opener tab
	 * @param openExclusive
	 */
	public TaskOpenerObject(String taskIdValue, String tabSession, boolean openExclusive) {
		// Only task id, opener session and exclusivity are taken here; every other option keeps
		// its default until a setter is called.
		this.taskId = taskIdValue;
		this.tabSession = tabSession;
		this.openExclusive = openExclusive;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getGridMapping() {
		return gridMapping;
	}

	public void setGridMapping(int gridMapping) {
		this.gridMapping = gridMapping;
	}

	public boolean isOpenExclusive() {
		return openExclusive;
	}

	public void setOpenExclusive(boolean openExclusive) {
		this.openExclusive = openExclusive;
	}

	public boolean isCtrlPressed() {
		return ctrlPressed;
	}

	public void setCtrlPressed(boolean ctrlPressed) {
		this.ctrlPressed = ctrlPressed;
	}
	
	public String getTabSession() {
		return tabSession;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public String getCustomDialogType() {
		return customDialogType;
	}

	public void setCustomDialogType(String customDialogType) {
		this.customDialogType = customDialogType;
	}

	public boolean isPreviewMode() {
		return previewMode;
	}

	public void setPreviewMode(boolean previewMode) {
		this.previewMode = previewMode;
	}
	
	public ITabContainer getTabContainer() {
		return tabContainer;
	}

	/**
	 * Overrides the default container, which is the main tabbed workspace, read once when the
	 * object is created.
	 */
	public void setTabContainer(ITabContainer tabContainer) {
		this.tabContainer = tabContainer;
	}

	public String getSelectedReferenceObjectId() {
		return selectedReferenceObjectId;
	}

	public void setSelectedReferenceObjectId(String selectedReferenceObjectId) {
		this.selectedReferenceObjectId = selectedReferenceObjectId;
	}

	public int getSelectedselectedReferenceType() {
		return selectedselectedReferenceType;
	}

	/**
	 * The field name doubles "selected"; the accessors keep that spelling, so callers must use
	 * these exact names.
	 */
	public void setSelectedselectedReferenceType(int selectedReferenceType) {
		this.selectedselectedReferenceType = selectedReferenceType;
	}
	
	public boolean isCheckExclusiveOpenBasedOnTaskState() {
		return checkExclusiveOpenBasedOnTaskState;
	}

	public void setCheckExclusiveOpenBasedOnTaskState(boolean checkExclusiveOpenBasedOnTaskState) {
		this.checkExclusiveOpenBasedOnTaskState = checkExclusiveOpenBasedOnTaskState;
	}

	/**
	 * @return the taskAutoOpenClientQueue
	 */
	public AutoOpenClientQueue getTaskAutoOpenClientQueue() {
		return taskAutoOpenClientQueue;
	}

	/**
	 * @param taskAutoOpenClientQueue the taskAutoOpenClientQueue to set
	 */
	public void setTaskAutoOpenClientQueue(AutoOpenClientQueue taskAutoOpenClientQueue) {
		// Passing null means the task is opened on its own rather than as a step of an auto-open
		// queue.
		this.taskAutoOpenClientQueue = taskAutoOpenClientQueue;
	}
	
	@Override
	public ITabAttachOrderNumber getTabAttachOrderNumber() {
		return tabAttachOrderNumber;
	}

	public void setTabAttachOrderNumber(ITabAttachOrderNumber tabAttachOrderNumber) {
		this.tabAttachOrderNumber = tabAttachOrderNumber;
	}

}
