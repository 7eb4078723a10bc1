// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.agents.IAgentDefinition;
import java.util.List;
import java.util.Set;

/**
 * TaskDefinition of the document server.
 */
public interface ITaskDefinition extends IProcessItem
{
	/**
	 * Returns the find incoming dependencies.
	 * @return the find incoming dependencies
	 */
	List<ITransitionBase> findIncomingDependencies();

	/**
	 * Returns the find incoming transitions.
	 * @return the find incoming transitions
	 */
	List<ITransitionBase> findIncomingTransitions();

	/**
	 * Returns the adhoc task.
	 * @return the adhoc task
	 */
	ITask getAdhocTask();

	/**
	 * Returns the agent definition.
	 * @return the agent definition
	 */
	IAgentDefinition getAgentDefinition();

	/**
	 * Returns the allowed receivers.
	 * @return the allowed receivers
	 */
	IReceivers getAllowedReceivers();

	/**
	 * Returns the code.
	 * @return the code
	 */
	String getCode();

	/**
	 * Returns the decision definitions.
	 * @return the decision definitions
	 */
	Set<?> getDecisionDefinitions();

	/**
	 * Returns the gui data.
	 * @return the gui data
	 */
	ITaskDefinitionGUIData getGUIData();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the loaded incoming dependencies.
	 * @return the loaded incoming dependencies
	 */
	List<IDependency> getLoadedIncomingDependencies();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the parent task definition.
	 * @return the parent task definition
	 */
	ITaskDefinition getParentTaskDefinition();

	/**
	 * Returns the receivers.
	 * @return the receivers
	 */
	IReceivers getReceivers();

	/**
	 * Returns the state.
	 * @return the state
	 */
	String getState();

	/**
	 * Sets the allowed refinement.
	 * @param refinementType the refinement type
	 */
	void setAllowedRefinement(RefinementType refinementType);

	/**
	 * Sets the auto completion rule.
	 * @param rule the rule
	 */
	void setAutoCompletionRule(String rule);

	/**
	 * Sets the automatically start sub tasks.
	 * @param flag the flag
	 */
	void setAutomaticallyStartSubTasks(boolean flag);

	/**
	 * Sets the code.
	 * @param value the value
	 */
	void setCode(String value);

	/**
	 * Sets the workflow type.
	 * @param workflowType the workflow type
	 */
	void setWorkflowType(WorkflowType workflowType);

	/**
	 * Returns the allowed refinement.
	 * @return the allowed refinement
	 */
	RefinementType getAllowedRefinement();

	/**
	 * Returns the task definition settings.
	 * @return the task definition settings
	 */
	ITaskDefinitionSettings getTaskDefinitionSettings();

	/**
	 * Tells whether adhoc.
	 * @return the adhoc
	 */
	boolean isAdhoc();

	/**
	 * Tells whether optional.
	 * @return the optional
	 */
	boolean isOptional();

	/**
	 * Returns the auto completion rule.
	 * @return the auto completion rule
	 */
	String getAutoCompletionRule();

	/**
	 * Returns the loaded outgoing dependencies.
	 * @return the loaded outgoing dependencies
	 */
	List<IDependency> getLoadedOutgoingDependencies();

	/**
	 * Tells whether loaded sub task definitions.
	 * @return the loaded sub task definitions
	 */
	List<ITaskDefinition> getLoadedSubTaskDefinitions();

	/**
	 * Returns the subject.
	 * @return the subject
	 */
	String getSubject();

	/**
	 * Sets the name.
	 * @param value the value
	 */
	void setName(String value);

	/**
	 * Sets the subject.
	 * @param subject the subject
	 */
	void setSubject(String subject);

	/**
	 * Sets the receivers.
	 * @param receivers the receivers
	 */
	void setReceivers(IReceivers receivers);

	/**
	 * Sets the optional.
	 * @param optional the optional
	 */
	void setOptional(boolean optional);

	/**
	 * Sets the decision definitions.
	 * @param decisionDefinitions the decision definitions
	 */
	void setDecisionDefinitions(Set<IDecisionDefinition> decisionDefinitions);
}
