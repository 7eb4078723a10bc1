// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import com.sytavia.blueline.ISession;

/** Receivers that name one workbasket. */
final class BpmReceivers extends StandInBean {
	final String workbasketId;

	BpmReceivers(String workbasketId) {
		this.workbasketId = workbasketId;
	}

	String getWorkbasketID() {
		return workbasketId;
	}

	String getReceiversReferenceID() {
		return workbasketId;
	}

	ReceiversType getType() {
		return ReceiversType.WORKBASKET;
	}

	IWorkbasket getWorkbasket() {
		BpmWorkbasket w = MemoryBpmService.workbasket(workbasketId);
		return w == null ? null : w.as(IWorkbasket.class);
	}

	String getName() {
		BpmWorkbasket w = MemoryBpmService.workbasket(workbasketId);
		return w == null ? workbasketId : w.getName();
	}

	String getDisplayString(ISession session) {
		return getName();
	}
}
