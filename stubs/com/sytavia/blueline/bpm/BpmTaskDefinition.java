// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.LinkedHashSet;
import java.util.Set;

import com.sytavia.blueline.ISession;

/** The step of a process that a workbasket stands for; its decisions are the workbasket's routes. */
final class BpmTaskDefinition extends StandInBean {
	final BpmProcess process;
	final String workbasketId;

	BpmTaskDefinition(BpmProcess process, String workbasketId) {
		this.process = process;
		this.workbasketId = workbasketId;
	}

	String getID() {
		return process.id + "." + workbasketId;
	}

	String getCode() {
		return workbasketId;
	}

	String getName() {
		Object n = props.get("Name");
		return n != null ? (String) n : MemoryBpmService.store().workbaskets.get(workbasketId).name;
	}

	String getDisplayString(ISession session) {
		return getName();
	}

	IReceivers getReceivers() {
		return new BpmReceivers(workbasketId).as(IReceivers.class);
	}

	IReceivers getAllowedReceivers() {
		return getReceivers();
	}

	Set<IDecisionDefinition> getDecisionDefinitions() {
		Set<IDecisionDefinition> s = new LinkedHashSet<IDecisionDefinition>();
		for (String d : MemoryBpmService.store().decisions(workbasketId)) {
			s.add(new BpmDecision(workbasketId, d).as(IDecisionDefinition.class));
		}
		return s;
	}

	boolean isAdhoc() {
		return false;
	}

	boolean isOptional() {
		return false;
	}
}
