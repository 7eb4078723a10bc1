/*
 * Defines a property panel variant for workbasket notifications that supplies no organization
 * cache. It also defines string keys for search period choices and enums for task and reminder
 * states. NotificationTaskStatus lists each task state and groups the states into fixed read-only
 * sets. NotificationTaskStatusCollections pairs each set with a localized label and can turn it
 * into a list of state names.
 */
package com.sytavia.cube.client.notification;

import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class NotificationWorkbasketBasicPropertyPanel extends
		NotificationBasicPropertyPanel {

	public NotificationWorkbasketBasicPropertyPanel(String title) {
		super(title, true, true);
	}

	@Override
	public DoxisOrga getOrgaCache() {
		// This panel never supplies an organization, unlike the tab's cached one.
		return null;
	}

	public static final String KEY_SEARCH_PERIOD_TYPE_INSTANCE_DATE = "instanceDate";
	public static final String KEY_SEARCH_PERIOD_TYPE_MODIFICATION_DATE = "modificationDate";
	public static final String KEY_SEARCH_PERIOD_TYPE_CREATION_DATE = "creationDate";
	public static final String KEY_NO_LIMITATIONS = "noLimitations";

	public enum NotificationTaskStatusCollections {
		/**
		 * Labels are read from Intl once, when the enum class is initialised, so they keep the
		 * texts current at that moment.
		 */
		FUTURE_TASKS(Intl.getIntl().TXT_FUTURE_TASK(), NotificationTaskStatus.FUTURE_TASKS),
		FINISHED_TASKS(Intl.getIntl().TXT_DLG_FINISHED_TASKS(), NotificationTaskStatus.FINISHED_TASKS),
		INFO_TASKS(Intl.getIntl().TXT_DLG_INFO_TASKS(), NotificationTaskStatus.INFO_TASKS),
		IN_PROGRESS_TASKS(Intl.getIntl().TXT_DLG_IN_PROGRESS_TASKS(), NotificationTaskStatus.IN_PROGRESS_TASKS),
		PENDING_TASKS(Intl.getIntl().TXT_DLG_PENDING_TASKS(), NotificationTaskStatus.PENDING_TASKS);

		private final Set<NotificationTaskStatus> statusCollection;
		private final String displayText;

		private NotificationTaskStatusCollections(String displayText, Set<NotificationTaskStatus> statusCollection) {
			this.statusCollection = statusCollection;
			this.displayText = displayText;
		}

		public Set<NotificationTaskStatus> getStatusCollection() {
			return statusCollection;
		}

		public String getDisplayText() {
			return displayText;
		}

		public List<String> getStatusCollectionList(){
			List<String> statusStrList = new ArrayList<>();

			// Iteration follows the EnumSet's declaration order, so FUTURE_TASKS yields
			// ["DISABLED", "WAITING"].
			for(NotificationTaskStatus s : getStatusCollection()){
				statusStrList.add(s.toString());
			}

			return statusStrList;
		}
	}

	public enum NotificationTaskStatus {
		ACTIVE, AGENT_FAILED, CANCELED, COMPLETED, COMPLETED_WITH_ERROR, DISABLED,
		IGNORED, NOT_EXECUTABLE, NOT_EXECUTABLE_COMPLETED,
		READY, READY_WITH_MISSING_RECEIVER,
		SKIPPED,
		WAITING, WAITING_FOR_SUBTASK_COMPLETION;

		/**
		 * The sets overlap: ACTIVE is both in progress and pending, and NOT_EXECUTABLE_COMPLETED
		 * is both finished and info. The wrappers reject changes at runtime.
		 */
		public static final Set<NotificationTaskStatus> FUTURE_TASKS = Collections.unmodifiableSet(EnumSet.of(DISABLED, WAITING));
		public static final Set<NotificationTaskStatus> IN_PROGRESS_TASKS = Collections.unmodifiableSet(EnumSet.of(ACTIVE, WAITING_FOR_SUBTASK_COMPLETION));
		public static final Set<NotificationTaskStatus> FINISHED_TASKS = Collections.unmodifiableSet(EnumSet.of( CANCELED, COMPLETED, IGNORED, NOT_EXECUTABLE_COMPLETED, SKIPPED));
		public static final Set<NotificationTaskStatus> PENDING_TASKS = Collections.unmodifiableSet(EnumSet.of(ACTIVE, AGENT_FAILED, COMPLETED_WITH_ERROR, READY, READY_WITH_MISSING_RECEIVER));
		public static final Set<NotificationTaskStatus> INFO_TASKS = Collections.unmodifiableSet(EnumSet.of(NOT_EXECUTABLE, NOT_EXECUTABLE_COMPLETED));


		/**
		 * Matches the exact, case-sensitive name and returns null for null or unknown input
		 * instead of throwing as valueOf does; "READY" gives READY, while "ready" gives null.
		 */
		public static NotificationTaskStatus valueOfString(String value){
			if(value != null){
				for(NotificationTaskStatus s : values()){
					if(value.equals(s.toString())){
						return s;
					}
				}
			}

			return null;
		}

	}

	public enum NotificationReminderStatus {
		ACTIVE, NOT_ACTIVE, OCCURRED
	}

}
