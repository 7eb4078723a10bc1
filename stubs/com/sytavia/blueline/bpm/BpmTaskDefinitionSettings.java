// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.ClientType;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.List;

/**
 * The classes and filing environments the tasks of a process file documents into: process.&lt;id&gt;.classes and
 * process.&lt;id&gt;.environments of the definitions file, ANY or a list of ids (no key: no selection).
 */
final class BpmTaskDefinitionSettings extends StandInBean {
	private final String processId;

	BpmTaskDefinitionSettings(String processId) {
		this.processId = processId;
	}

	List<String> getArchiveClassIDs() {
		return ids("classes");
	}

	TaskDefinitionMetaDataSelection getArchiveClassMetaDataSelection() {
		return selection("classes");
	}

	List<String> getFilingEnvironmentIDs() {
		return ids("environments");
	}

	TaskDefinitionMetaDataSelection getFilingEnvironmentMetaDataSelection() {
		return selection("environments");
	}

	/** The definitions file names no archive dialog of its own for a task: the task's entry, which is none. */
	TaskDefinitionMetaDataUsage getArchiveDialogUsage(ClientType clientType) {
		return TaskDefinitionMetaDataUsage.USE_ENTRY;
	}

	String getArchiveDialogType(ClientType clientType) {
		return "";
	}

	/** The definitions file names no process display of its own for a task: the task's entry, which is none. */
	TaskDefinitionMetaDataUsage getProcessDisplayUsage(ClientType clientType) {
		return TaskDefinitionMetaDataUsage.USE_ENTRY;
	}

	String getProcessDisplayType(ClientType clientType) {
		return "";
	}

	private List<String> ids(String key) {
		List<String> ids = Definitions.list("process." + processId + "." + key);
		ids.remove(TaskDefinitionMetaDataSelection.ANY.name());
		return ids;
	}

	private TaskDefinitionMetaDataSelection selection(String key) {
		List<String> ids = Definitions.list("process." + processId + "." + key);
		return ids.isEmpty() ? null : ids.contains(TaskDefinitionMetaDataSelection.ANY.name()) ? TaskDefinitionMetaDataSelection.ANY : TaskDefinitionMetaDataSelection.LIST;
	}
}
