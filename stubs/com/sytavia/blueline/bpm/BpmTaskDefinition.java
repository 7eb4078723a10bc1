// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.sytavia.blueline.ISession;

/** The step of a process that a workbasket stands for; its decisions are the workbasket's routes. */
final class BpmTaskDefinition extends StandInBean {
	final BpmProcess process;
	final String workbasketId;
	/** The ad-hoc sub-task this step was planned for, or null for a step of the process. */
	BpmTask adhocTask;

	BpmTaskDefinition(BpmProcess process, String workbasketId) {
		this.process = process;
		this.workbasketId = workbasketId;
	}

	String getID() {
		return adhocTask != null ? adhocTask.id : process.id + "." + workbasketId;
	}

	String getCode() {
		Object c = props.get("Code");
		return c != null ? (String) c : workbasketId;
	}

	ITask getAdhocTask() {
		return adhocTask == null ? null : adhocTask.as(ITask.class);
	}

	List<IDependency> getLoadedIncomingDependencies() {
		ITask parent = adhocTask == null ? null : adhocTask.findParentTask();
		return parent == null ? new ArrayList<IDependency>() : ((BpmTask) of(parent)).dependencies(this, true);
	}

	/** The dependencies whose destination is this step, as the edges of the task diagram. */
	List<ITransitionBase> findIncomingDependencies() {
		List<ITransitionBase> l = new ArrayList<ITransitionBase>();
		for (IDependency x : getLoadedIncomingDependencies()) {
			l.add(of(x).as(ITransitionBase.class));
		}
		return l;
	}

	List<IDependency> getLoadedOutgoingDependencies() {
		ITask parent = adhocTask == null ? null : adhocTask.findParentTask();
		return parent == null ? new ArrayList<IDependency>() : ((BpmTask) of(parent)).dependencies(this, false);
	}

	String getName() {
		Object n = props.get("Name");
		return n != null ? (String) n : MemoryBpmService.store().workbaskets.get(workbasketId).name;
	}

	String getDisplayString(ISession session) {
		return getName();
	}

	/** The receivers set on an ad-hoc step, else the step's workbasket. */
	IReceivers getReceivers() {
		Object r = props.get("Receivers");
		return r != null ? (IReceivers) r : new BpmReceivers(workbasketId).as(IReceivers.class);
	}

	IReceivers getAllowedReceivers() {
		return getReceivers();
	}

	@SuppressWarnings("unchecked")
	Set<IDecisionDefinition> getDecisionDefinitions() {
		if (props.get("DecisionDefinitions") != null) {
			return (Set<IDecisionDefinition>) props.get("DecisionDefinitions");
		}
		Set<IDecisionDefinition> s = new LinkedHashSet<IDecisionDefinition>();
		for (String d : MemoryBpmService.store().decisions(workbasketId)) {
			s.add(new BpmDecision(workbasketId, d).as(IDecisionDefinition.class));
		}
		return s;
	}

	/** The refinement set on the step, else the one the definitions file allows (refinement.&lt;process&gt;.&lt;workbasket&gt;). */
	RefinementType getAllowedRefinement() {
		Object r = props.get("AllowedRefinement");
		String allowed = com.sytavia.sedna.client.bluelineimpl.system.Definitions.get("refinement." + process.id + "." + workbasketId);
		return r != null ? (RefinementType) r : allowed == null ? null : RefinementType.valueOf(allowed);
	}

	/** What the process's tasks file documents into (definitions file). */
	ITaskDefinitionSettings getTaskDefinitionSettings() {
		return new BpmTaskDefinitionSettings(process.id).as(ITaskDefinitionSettings.class);
	}

	boolean isAdhoc() {
		return adhocTask != null;
	}

	boolean isOptional() {
		return Boolean.TRUE.equals(props.get("Optional"));
	}
}
