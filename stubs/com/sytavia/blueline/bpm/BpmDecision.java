// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.LinkedHashSet;
import java.util.Set;

import com.sytavia.blueline.ISession;

/**
 * A decision of a workbasket, from its route in the definitions file; it serves as decision,
 * decision definition and possible decision.
 */
final class BpmDecision extends StandInBean {
	final String workbasketId;
	final String code;

	BpmDecision(String workbasketId, String code) {
		this.workbasketId = workbasketId;
		this.code = code;
	}

	/** The workbasket the decision leads to, or null when it ends the process. */
	String target() {
		return MemoryBpmService.store().routes.get(workbasketId + "." + code);
	}

	String getID() {
		return workbasketId + "." + code;
	}

	String getCode() {
		return code;
	}

	String getName() {
		return code;
	}

	String getDisplayString(ISession session) {
		return code;
	}

	int getIndex() {
		return MemoryBpmService.store().decisions(workbasketId).indexOf(code);
	}

	IDecision getDecision() {
		return as(IDecision.class);
	}

	IDecisionDefinition getDecisionDefinition() {
		return as(IDecisionDefinition.class);
	}

	Set<IWorkbasket> getAllowedWorkbaskets() {
		Set<IWorkbasket> s = new LinkedHashSet<IWorkbasket>();
		BpmWorkbasket w = MemoryBpmService.workbasket(target());
		if (w != null) {
			s.add(w.as(IWorkbasket.class));
		}
		return s;
	}

	boolean isReceiverSpecificationNecessary() {
		return false;
	}
}
