/*
 * Maps workbasket content views and filters to sets of BPM task statuses and reminder statuses,
 * and decides which counting categories a task count belongs to. Most view-based methods take the
 * view as a string and compare it with the enum constant's name(). An unmatched name therefore
 * gives false, an empty set or empty text instead of an error. Across the view-based methods the
 * views pair up the same way: completed with finished statuses, future with future statuses, info
 * with NOT_EXECUTABLE, processing with WAITING_FOR_SUBTASK_COMPLETION, current with pending
 * statuses, and follow-up with every unfinished status. All methods are static and share no state,
 * so they can be called in any order.
 */
package com.sytavia.cube.server.workflow;

import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.ITaskCount;
import com.sytavia.blueline.bpm.IWorkbasketContentViewDefinition;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilter;
import com.sytavia.blueline.bpm.WorkbasketContentViewFilterView;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.HashSet;
import java.util.Set;

public class WorkflowFilterMapper {

	private WorkflowFilterMapper() {
		// utility
	}

	/**
	 * Decides whether a reminder status belongs in the named view. Completed, future and
	 * processing accept any reminder status; info and current accept NOT_ACTIVE or OCCURRED;
	 * follow-up accepts only ACTIVE. The constant's name is the receiver of equals, so a null or
	 * unknown view name gives false. For example, ("FOLLOW_UP_TASKS", OCCURRED) gives false and
	 * ("CURRENT_TASKS", OCCURRED) gives true.
	 */
	public static boolean countTaskStatusAndReminderStatusCombination(String contentView, ReminderStatus reminderStatus) {
		if (WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(contentView))
			return true;
		if (WorkbasketContentViewFilterView.FUTURE_TASKS.name().equals(contentView))
			return true;
		if (WorkbasketContentViewFilterView.INFO_TASKS.name().equals(contentView)
				&& (ReminderStatus.NOT_ACTIVE.equals(reminderStatus) || ReminderStatus.OCCURRED.equals(reminderStatus)))
			return true;
		if (WorkbasketContentViewFilterView.PROCESSING_TASKS.name().equals(contentView))
			return true;
		if (WorkbasketContentViewFilterView.CURRENT_TASKS.name().equals(contentView)
				&& (ReminderStatus.NOT_ACTIVE.equals(reminderStatus) || ReminderStatus.OCCURRED.equals(reminderStatus)))
			return true;
		if (WorkbasketContentViewFilterView.FOLLOW_UP_TASKS.name().equals(contentView)
				&& (ReminderStatus.ACTIVE.equals(reminderStatus) ))
			return true;
		return false;
	}

	/**
	 * contentView is the receiver of equals, so it must not be null. A view whose status test
	 * fails falls through to false.
	 */
	public static boolean filterMappingTaskStatusToWorkbasketContentViewFilterViewCheck(TaskStatus ts, WorkbasketContentViewFilterView contentView) {
		if (contentView.equals(WorkbasketContentViewFilterView.COMPLETED_TASKS) && TaskStatus.FINISHED_TASKS.contains(ts))
			return true;
		if (contentView.equals(WorkbasketContentViewFilterView.FUTURE_TASKS) && TaskStatus.FUTURE_TASKS.contains(ts))
			return true;
		if (contentView.equals(WorkbasketContentViewFilterView.INFO_TASKS) && TaskStatus.NOT_EXECUTABLE.equals(ts))
			return true;
		if (contentView.equals(WorkbasketContentViewFilterView.PROCESSING_TASKS)&& TaskStatus.WAITING_FOR_SUBTASK_COMPLETION.equals(ts)) 
		return true;
		if (contentView.equals(WorkbasketContentViewFilterView.CURRENT_TASKS) && TaskStatus.PENDING_TASKS.contains(ts))
			return true;
		// Follow-up returns here for every status, matching any status outside FINISHED_TASKS.
		if (contentView.equals(WorkbasketContentViewFilterView.FOLLOW_UP_TASKS) )
			return !TaskStatus.FINISHED_TASKS.contains(ts);
		return false;
	}

	/**
	 * The filter is compared with distinct constants, so at most one branch adds statuses. An
	 * unlisted filter gives an empty set. The result is a new HashSet filled by copying, so
	 * callers may change it. isCountForAllTasks tests the task count's status against this set.
	 */
	public static Set<TaskStatus> filterMappingWorkbasketContentViewFilterToTaskStatusSet(WorkbasketContentViewFilter workbasketContentViewFilter) {
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();

		if (workbasketContentViewFilter.equals(WorkbasketContentViewFilter.FINISHED_TASKS)){
			taskStatuseSet.addAll(TaskStatus.FINISHED_TASKS);
		}
		if (workbasketContentViewFilter.equals(WorkbasketContentViewFilter.FUTURE_TASKS)) {
			taskStatuseSet.addAll(TaskStatus.FUTURE_TASKS);
		}
		if (workbasketContentViewFilter.equals(WorkbasketContentViewFilter.INFO_TASKS)) {
			taskStatuseSet.add(TaskStatus.NOT_EXECUTABLE);
		}
		if (workbasketContentViewFilter.equals(WorkbasketContentViewFilter.PENDING_TASKS)) {
			taskStatuseSet.addAll(TaskStatus.PENDING_TASKS);
		}
		if (workbasketContentViewFilter.equals(WorkbasketContentViewFilter.PROCESSING_TASKS)) {
			taskStatuseSet.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
		}
		return taskStatuseSet;
	}

	/**
	 * Gives the reminder statuses allowed for the named view, the set form of the rule in
	 * countTaskStatusAndReminderStatusCombination. The argument is the receiver of equals, so null
	 * throws; an unknown name gives an empty set.
	 */
	public static Set<ReminderStatus> filterMappingWorkbasketContentViewFilterViewToReminderStatus(String workbasketContentViewFilterView) {
		Set<ReminderStatus> reminderStatuseSet = new HashSet<ReminderStatus>();
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.COMPLETED_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.NOT_ACTIVE);
			reminderStatuseSet.add(ReminderStatus.ACTIVE);
			reminderStatuseSet.add(ReminderStatus.OCCURRED);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.FUTURE_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.NOT_ACTIVE);
			reminderStatuseSet.add(ReminderStatus.ACTIVE);
			reminderStatuseSet.add(ReminderStatus.OCCURRED);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.INFO_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.NOT_ACTIVE);
			reminderStatuseSet.add(ReminderStatus.OCCURRED);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.PROCESSING_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.NOT_ACTIVE);
			reminderStatuseSet.add(ReminderStatus.ACTIVE);
			reminderStatuseSet.add(ReminderStatus.OCCURRED);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.CURRENT_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.NOT_ACTIVE);
			reminderStatuseSet.add(ReminderStatus.OCCURRED);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.FOLLOW_UP_TASKS.name())) {
			reminderStatuseSet.add(ReminderStatus.ACTIVE);
		}
		return reminderStatuseSet;
	}

	/**
	 * Set form of filterMappingTaskStatusToWorkbasketContentViewFilterViewCheck for a view name.
	 * An unknown name returns the empty set created here, and null throws because the argument is
	 * the receiver of equals.
	 */
	public static Set<TaskStatus> filterMappingWorkbasketContentViewFilterViewToTaskStatusSet(String workbasketContentViewFilterView) {
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.COMPLETED_TASKS.name())) {
			taskStatuseSet = TaskStatus.FINISHED_TASKS;
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.FUTURE_TASKS.name())) {
			taskStatuseSet = TaskStatus.FUTURE_TASKS;
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.INFO_TASKS.name())) {
			taskStatuseSet.add(TaskStatus.NOT_EXECUTABLE);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.PROCESSING_TASKS.name())) {
			taskStatuseSet.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
		}
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.CURRENT_TASKS.name())) {
			taskStatuseSet = TaskStatus.PENDING_TASKS;
		}
		// Follow-up is every status minus the finished ones, the same rule the check method
		// applies to a single status.
		if (workbasketContentViewFilterView.equals(WorkbasketContentViewFilterView.FOLLOW_UP_TASKS.name())) {
			taskStatuseSet.addAll(TaskStatus.ALL_TASKS);
			taskStatuseSet.removeAll(TaskStatus.FINISHED_TASKS);	
		}
		return taskStatuseSet;
	}

	/**
	 * Only one branch can match. A null or unknown view leaves the empty default. The text key is
	 * resolved in the session's localization.
	 */
	public static String getLocalizationTextForContentViewFilterView(WebSession webSession, String viewFilter) {
		String localizedText = "";
		if (WorkbasketContentViewFilterView.COMPLETED_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_COMPLETED_TASK");

		else if (WorkbasketContentViewFilterView.FUTURE_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_FUTURE_TASK");
			
		else if (WorkbasketContentViewFilterView.INFO_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INFO_TASK");
		
		else if (WorkbasketContentViewFilterView.PROCESSING_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_PROCESSING_TASK");
		
		else if (WorkbasketContentViewFilterView.CURRENT_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_CURRENT_TASK");

		else if (WorkbasketContentViewFilterView.FOLLOW_UP_TASKS.name().equals(viewFilter))
			localizedText = EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_FOLLOW_UP_TASK");
		return localizedText;
	}

	/**
	 * Check if the given taskCount count ALL tasks
	 */
	public static boolean isCountForAllTasks(IBpmService bpmService, ITaskCount taskCount) {
		// Base set is the pending and info statuses without NOT_EXECUTABLE_COMPLETED, the same
		// base isCountForNotReminderTasks uses.
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();
		taskStatuseSet.addAll(TaskStatus.PENDING_TASKS);
		taskStatuseSet.addAll(TaskStatus.INFO_TASKS);
		taskStatuseSet.remove(TaskStatus.NOT_EXECUTABLE_COMPLETED);

		// Resolves the count's workbasket, then that workbasket's content view definition. A null
		// definition leaves the base set unchanged.
		IWorkbasketContentViewDefinition contentViewDefinition = bpmService.getWorkbasketContentViewDefinition(bpmService.getWorkbasket(taskCount.getWorkbasketID()).getWorkbasketContentViewDefinitionID());
		if (contentViewDefinition != null) {
			Set<WorkbasketContentViewFilter> filters = contentViewDefinition.getInitialFilters();
			for (WorkbasketContentViewFilter filter : filters) {
				// WAITING_FOR_SUBTASK_COMPLETION is added only when it is the count's own status
				// and an initial filter's status set includes it. For example, a count in that
				// status with a PROCESSING_TASKS initial filter yields true. Without such a filter
				// the result depends only on the base set.
				if (filterMappingWorkbasketContentViewFilterToTaskStatusSet(filter).contains(taskCount.getTaskStatus()))
					if (TaskStatus.WAITING_FOR_SUBTASK_COMPLETION.equals(taskCount.getTaskStatus()))
						taskStatuseSet.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
			}
		}
		return taskStatuseSet.contains(taskCount.getTaskStatus());
	}

	/**
	 * Check if the given taskCount count NEW tasks
	 */
	public static boolean isCountForNewTasks(ITaskCount taskCount) {
		// True only for READY and READY_WITH_MISSING_RECEIVER. The reminder status is ignored.
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();
		taskStatuseSet.add(TaskStatus.READY);
		taskStatuseSet.add(TaskStatus.READY_WITH_MISSING_RECEIVER);

		return taskStatuseSet.contains(taskCount.getTaskStatus());
	}
	
	/**
	 * Check if the given taskCount count NOT REMINDER tasks
	 */
	public static boolean isCountForNotReminderTasks(ITaskCount taskCount) {
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();
		taskStatuseSet.addAll(TaskStatus.PENDING_TASKS);
		taskStatuseSet.addAll(TaskStatus.INFO_TASKS);
		taskStatuseSet.remove(TaskStatus.NOT_EXECUTABLE_COMPLETED);
		
		// The reminder status is the receiver of equals, so it must not be null.
		boolean isNotActive =  taskCount.getReminderStatus().equals(ReminderStatus.NOT_ACTIVE);
		
		return taskStatuseSet.contains(taskCount.getTaskStatus()) && isNotActive ;
	}
	
	/**
	 * Check if the given taskCount count reminder tasks
	 */
	public static boolean isCountForReminderTasks(ITaskCount taskCount) {
		// Unlike the follow-up view, which admits only ACTIVE reminders, this counts OCCURRED
		// reminders too. The statuses are every unfinished status. A null reminder status throws.
		Set<TaskStatus> taskStatuseSet = new HashSet<TaskStatus>();
		taskStatuseSet.addAll(TaskStatus.ALL_TASKS);
		taskStatuseSet.removeAll(TaskStatus.FINISHED_TASKS);
		
		boolean isOccurredOrActive = taskCount.getReminderStatus().equals(ReminderStatus.ACTIVE) || taskCount.getReminderStatus().equals(ReminderStatus.OCCURRED);
		
		return taskStatuseSet.contains(taskCount.getTaskStatus()) && isOccurredOrActive ;
	}
}
