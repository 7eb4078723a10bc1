// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import java.lang.reflect.Method;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * A task or process instance (or a workbasket, its content or hit list) as the session of one process
 * service sees it: calls go to the shared object, except those of the process instance's lock, which
 * belongs to the session that took it. The tasks and process instances it hands out are seen by the
 * same session.
 */
final class SessionView extends StandInBean {
	private final StandInBean target;
	private final MemoryBpmService service;

	SessionView(StandInBean target, MemoryBpmService service) {
		this.target = target;
		this.service = service;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		BpmProcessInstance instance = target instanceof BpmTask ? ((BpmTask) target).instance : target instanceof BpmProcessInstance ? (BpmProcessInstance) target : null;
		switch (instance == null ? "" : m.getName()) {
		case "lock":
			return instance.lock(service.sessionId, service.login);
		case "unlock":
			return instance.unlock(service.sessionId);
		case "isLockedByMe":
			return instance.isLockedBy(service.sessionId);
		case "findInformationObjectLinks":
			return instance.links(service.session);
		default:
			break;
		}
		if (target instanceof BpmWorkbasket && "isPersonal".equals(m.getName())) {
			// a personal workbasket is personal to its user, to the others it is shared with it is foreign
			return service.login.equals(((BpmWorkbasket) target).user());
		}
		switch (m.getName()) {
		case "equals":
		case "hashCode":
		case "toString":
			return super.invoke(proxy, m, args);
		default:
			return service.view(target.invoke(proxy, m, args), m.getReturnType());
		}
	}
}
