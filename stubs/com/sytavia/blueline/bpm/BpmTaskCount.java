// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
/** A number of tasks sharing workbasket, process type, status and reminder status. */
final class BpmTaskCount extends StandInBean {
	final String workbasketId;
	final String processTypeId;
	final TaskStatus status;
	final ReminderStatus reminderStatus;
	long count;

	BpmTaskCount(String workbasketId, String processTypeId, TaskStatus status, ReminderStatus reminderStatus) {
		this.workbasketId = workbasketId;
		this.processTypeId = processTypeId;
		this.status = status;
		this.reminderStatus = reminderStatus;
	}

	long getCount() {
		return count;
	}

	String getWorkbasketID() {
		return workbasketId;
	}

	String getProcessTypeID() {
		return processTypeId;
	}

	TaskStatus getTaskStatus() {
		return status;
	}

	ReminderStatus getReminderStatus() {
		return reminderStatus;
	}
}
