/*
 * Carries the changeable data of one workflow task and serves as a grid row object through
 * InformationTransferObject. It is a plain holder: nearly every member reads or writes one field.
 * The exceptions are getDisplayName, which falls back to name, and toString, which builds a
 * multi-line dump. Defaults matter because instances are used before a server update fills them:
 * strings start empty, priority and reminderDate start null, archived, available and modifyProcess
 * start true, and the other flags start false. Instances are updated in place, for example by
 * copying priority, seen and reminder values from a newer TaskState.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;

/**
 * An object for transferring changeable task data.
 */
public class TaskState extends InformationTransferObject implements IsCubeSerializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -4765062837819676181L;
    /**
     * Starts true, so an instance that was never updated counts as archived until
     * setArchived(false) is called.
     */
    private boolean           archived         = true;
    private boolean           localProcessInstanceRootTask = false;	// true if the process instance's root task is a root task of the local instance
    /**
     * Also starts true; archived, available and modifyProcess are the only fields that default to
     * true.
     */
    private boolean           available        = true;
    /**
     * The String fields start as "" rather than null, so their getters return non-null values
     * unless a setter is given null.
     */
    private String            currentWorkBasketId          = "";
    private String            displayName      = "";
    /**
     * Created together with the instance, and getErrors returns this same object, not a copy.
     */
    private Errors            errors           = new Errors();
    private String            externalURL      = "";
    private String            id               = "";
    /**
     * Must stay non-null, because toString calls lockingStatus.toString() directly; after
     * setLockingStatus(null), toString would throw a NullPointerException.
     */
    private TaskLockingStatus lockingStatus    = new TaskLockingStatus();

    /**
     * The only protected field, so subclasses can read and change the name without the setter.
     */
    protected String          name             = "";
    /**
     * Boxed so it can hold null, its value until setPriority is called; callers that unbox it must
     * handle that case.
     */
    private Integer           priority         = null;
    private String            processInstanceId            = "";
    private String            processTypeId = "";
    /**
     * Null until set; toString prints it only when it is non-null.
     */
    private Date              reminderDate;
    private boolean           seen             = false;
    private boolean           canInformationObjectsBeDropped = false;
    /**
     * These two reminder flags have no initializer and so start false; TaskRibbonTasksState copies
     * them together with reminderDate from a fresh server state.
     */
    private boolean           reminderMarkedAsOccured;
    private boolean           reminderActive;
    private boolean 		  activated = false;
    private boolean           hideStartupReceiverSelection = false;
    /**
     * Null by default; this class only stores and returns it.
     */
    private ScriptingActionView onInitScriptingView = null;

    /**
     * The refinement fields are independent: no setter checks one against another, so a task can
     * be marked both as an ad hoc subtask and as a base refinement task.
     */
    private boolean isAdHocRefinementSubtask = false;
    private boolean isBaseRefinementTask = false;
    private boolean isRefineAdhocTask = false;
    private String parentTaskId = "";
    private boolean modifyProcess = true;
    private boolean openExclusive = false;

    /**
     * @return the currentWorkBasketId
     */
    public String getCurrentWorkBasketId() {

        return currentWorkBasketId;
    }

    /**
     * @return the displayName, or the name if no displayName is set
     */
    public String getDisplayName() {

        // Null and the exact empty string both fall back to name. For example, displayName "" with
        // name "Review" returns "Review". A displayName of " " is returned unchanged, and if name
        // is also null the result is null.
        if (null == displayName || "".equals(displayName)) {
            return name;
        }

        return displayName;
    }

    /**
     * @return the errors
     */
    public Errors getErrors() {

        return errors;
    }

    /**
     * @return the externalURL
     */
    public String getExternalURL() {

        return externalURL;
    }

    /**
     * @return the id
     */
    public String getId() {

        return id;
    }

    /**
     * @return the lockingStatus
     */
    public TaskLockingStatus getLockingStatus() {

        return lockingStatus;
    }

    /**
     * @return the name
     */
    public String getName() {

        return name;
    }

    /**
     * @return the priority
     */
    public Integer getPriority() {

        return priority;
    }

    public String getProcessInstanceId() {

        return processInstanceId;
    }

    public Date getReminderDate() {
        return reminderDate;
    }

    /**
     * @return the archived
     */
    public boolean isArchived() {

        return archived;
    }

    /**
	 * @return localProcessInstanceRootTask
	 */
	public boolean isLocalProcessInstanceRootTask() {
		return localProcessInstanceRootTask;
	}

	/**
     * @return the available
     */
    public boolean isAvailable() {

        return available;
    }
	/**
     * @return the seen
     */
    public boolean isSeen() {

        return seen;
    }

    /**
     * @param archived the archived to set
     */
    public void setArchived(boolean archived) {

        this.archived = archived;
    }

	public void setLocalProcessInstanceRootTask(boolean localProcessInstanceRootTask) {
		this.localProcessInstanceRootTask = localProcessInstanceRootTask;
	}
	
    /**
     * @param available the available to set
     */
    public void setAvailable(boolean available) {

        this.available = available;
    }

    /**
     * @param currentWorkBasketId the currentWorkBasketId to set
     */
    public void setCurrentWorkBasketId(String currentWorkBasketId) {

        this.currentWorkBasketId = currentWorkBasketId;
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {

        this.displayName = displayName;
    }

    /**
     * @param externalURL the externalURL to set
     */
    public void setExternalURL(String externalURL) {

        this.externalURL = externalURL;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {

        this.id = id;
    }

    /**
     * @param lockingStatus the lockingStatus to set
     */
    public void setLockingStatus(TaskLockingStatus lockingStatus) {

        this.lockingStatus = lockingStatus;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {

        this.name = name;
    }

    public void setPriority(Integer priority) {

        this.priority = priority;
    }

    public void setProcessInstanceId(String processInstanceId) {

        this.processInstanceId = processInstanceId;
    }

    public void setReminderDate(Date reminderDate) {

        this.reminderDate = reminderDate;
    }

    /**
     * @param seen the seen to set
     */
    public void setSeen(boolean seen) {

        this.seen = seen;
    }

    /**
     * @return canInformationObjectsBeDropped
     */
    public boolean canInformationObjectsBeDropped() {

        return canInformationObjectsBeDropped;
    }

    public void setCanInformationObjectsBeDropped(boolean canInformationObjectsBeDropped) {

        this.canInformationObjectsBeDropped = canInformationObjectsBeDropped;
    }

	public boolean isReminderMarkedAsOccured() {
		return reminderMarkedAsOccured;
	}

	public void setReminderMarkedAsOccured(boolean reminderMarkedAsOccured) {
		this.reminderMarkedAsOccured = reminderMarkedAsOccured;
	}

	public boolean isReminderActive() {
		return reminderActive;
	}

	public void setReminderActive(boolean reminderActive) {
		this.reminderActive = reminderActive;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

    /**
     * Starts false; this class only stores and returns it.
     */
    public boolean isHideStartupReceiverSelection() {
        return hideStartupReceiverSelection;
    }

    public void setHideStartupReceiverSelection(boolean hideStartupReceiverSelection) {
        this.hideStartupReceiverSelection = hideStartupReceiverSelection;
    }

    public String getProcessTypeId() {
        return processTypeId;
    }
    
    public void setProcessTypeId(final String processTypeId) {
        this.processTypeId = processTypeId;
    }
    
	@Override
	public String toString() {
		
		// The output is "TaskState", a newline, then a bracketed block with one "label: value" per
		// line, then the base class's toString after the closing bracket.
		StringBuilder sb = new StringBuilder();
		sb.append("TaskState");
		// The labels match the field names except that isAdHocRefinementSubtask is printed as
		// "isAdHoc".
		sb.append("\n"
				+ "[" + "id: " + id
				+ "\n" + "processInstanceId: " + processInstanceId
				+ "\n" + "name: " + name
				+ "\n" + "currentWorkBasketId: " + currentWorkBasketId
				+ "\n" + "displayName: " + displayName
				+ "\n" + "archived: " + archived
				+ "\n" + "localProcessInstanceRootTask: " + localProcessInstanceRootTask
				+ "\n" + "available: " + available
				+ "\n" + "externalURL: " + externalURL
				+ "\n" + "lockingStatus: " + lockingStatus.toString()
				+ "\n" + "priority: " + priority
				+ "\n" + "seen: " + seen
				+ "\n" + "canInformationObjectsBeDropped: " + canInformationObjectsBeDropped
				+ "\n" + "reminderMarkedAsOccured: " + reminderMarkedAsOccured
				+ "\n" + "reminderActive: " + reminderActive
				+ "\n" + "activated: " + activated
				+ "\n" + "hideStartupReceiverSelection: " + hideStartupReceiverSelection
				+ "\n" + "processTypeId: " + processTypeId
				+ "\n" + "isAdHoc: " + isAdHocRefinementSubtask);
		
		// The reminder line comes last inside the brackets and is left out entirely when no date
		// is set.
		if (reminderDate != null) {
			sb.append("\n" + "reminderDate: " + reminderDate.toString());			
		}
		
		sb.append("]" + "\n");
		// Appended after "]\n", so the inherited output starts on its own line below the task
		// block.
		sb.append(super.toString());
		
		return sb.toString();
	}

	public ScriptingActionView getOnInitScriptingView() {
		return onInitScriptingView;
	}

	public void setOnInitScriptingView(ScriptingActionView onInitScriptingView) {
		this.onInitScriptingView = onInitScriptingView;
	}

    public boolean isAdHocRefinementSubtask() {
        return isAdHocRefinementSubtask;
    }

    public void setAdHocRefinementSubtask(boolean isAdHocRefinementSubtask) {
        this.isAdHocRefinementSubtask = isAdHocRefinementSubtask;
    }

	public boolean isBaseRefinementTask() {
		return isBaseRefinementTask;
	}

	public void setBaseRefinementTask(boolean baseRefinementTask) {
		isBaseRefinementTask = baseRefinementTask;
	}

	public boolean isRefineAdhocTask() {
		return isRefineAdhocTask;
	}

	public void setRefineAdhocTask(boolean refineAdhocTask) {
		isRefineAdhocTask = refineAdhocTask;
	}

	public String getParentTaskId() {
		return parentTaskId;
	}

	public void setParentTaskId(String parentTaskId) {
		this.parentTaskId = parentTaskId;
	}

	public boolean isModifyProcess() {
		return modifyProcess;
	}

	public void setModifyProcess(boolean modifyProcess) {
		this.modifyProcess = modifyProcess;
	}

	public boolean isOpenExclusive() {
		return openExclusive;
	}

	public void setOpenExclusive(boolean openExclusive) {
		this.openExclusive = openExclusive;
	}
}
