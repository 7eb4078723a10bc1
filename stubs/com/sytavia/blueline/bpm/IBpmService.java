// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.agents.IAgentDefinition;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * BpmService of the document server.
 */
public interface IBpmService
{
	/**
	 * Returns the count tasks.
	 * @param workbasketIDs the workbasketi ds
	 * @param databaseIDs the databasei ds
	 * @param processTypeIDs the process typei ds
	 * @param from the from
	 * @param to the to
	 * @return the count tasks
	 */
	List<ITaskCount> countTasks(Set<String> workbasketIDs, Set<String> databaseIDs, Set<String> processTypeIDs, Date from, Date to);

	/**
	 * Returns the process type.
	 * @param value the value
	 * @return the process type
	 */
	IProcessType getProcessType(String value);

	/**
	 * Returns the process types.
	 * @return the process types
	 */
	List<IProcessType> getProcessTypes();

	/**
	 * Returns the system workbasket.
	 * @return the system workbasket
	 */
	IWorkbasket getSystemWorkbasket();

	/**
	 * Returns the workbasket.
	 * @param value the value
	 * @return the workbasket
	 */
	IWorkbasket getWorkbasket(String value);

	/**
	 * Returns the workbasket content view definition.
	 * @param value the value
	 * @return the workbasket content view definition
	 */
	IWorkbasketContentViewDefinition getWorkbasketContentViewDefinition(String value);

	/**
	 * Returns the workbaskets.
	 * @return the workbaskets
	 */
	List getWorkbaskets();

	/**
	 * Returns the find process instance.
	 * @param value the value
	 * @return the find process instance
	 */
	IProcessInstance findProcessInstance(String value);

	/**
	 * Returns the workbasket by associated orga element.
	 * @param orgaElement the orga element (user, role, group, unit)
	 * @return the workbasket by associated orga element
	 */
	IWorkbasket getWorkbasketByAssociatedOrgaElement(IAccessIdentifierSource orgaElement);

	/**
	 * Returns the create process instance object.
	 * @param processType the process type
	 * @param database the database
	 * @param workbasket the workbasket
	 * @param workbasket2 the workbasket2
	 * @return the create process instance object
	 */
	IProcessInstance createProcessInstanceObject(IProcessType processType, IDatabase database, IWorkbasket workbasket, IWorkbasket workbasket2);

	/**
	 * Performs: create process instance object.
	 * @param processType the process type
	 */
	IProcessInstance createProcessInstanceObject(IProcessType processType);

	/**
	 * Returns the create receivers.
	 * @param workbasket the workbasket
	 * @return the create receivers
	 */
	IReceivers createReceivers(IWorkbasket workbasket);

	/**
	 * Returns receivers for the workbasket of a user, role, group or unit.
	 * @param orgaElement the orga element
	 * @return the receivers
	 */
	IReceivers createReceivers(IOrgaElement orgaElement);

	/**
	 * Returns receivers for a receiver definition.
	 * @param definition the receiver definition
	 * @return the receivers
	 */
	IReceivers createReceivers(IReceiverDefinition definition);

	/**
	 * Returns receivers for an agent definition.
	 * @param definition the agent definition
	 * @return the receivers
	 */
	IReceivers createReceivers(IAgentDefinition definition);

	/**
	 * Returns the find task.
	 * @param value the value
	 * @return the find task
	 */
	ITask findTask(String value);

	/**
	 * Performs: decision definitions.
	 */
	List getDecisionDefinitions();

	/**
	 * Returns the dmn definitions.
	 * @return the dmn definitions
	 */
	List<IDmnDefinition> getDmnDefinitions();

	/**
	 * Returns the process display.
	 * @param value the value
	 * @return the process display
	 */
	IProcessDisplay getProcessDisplay(String value);

	/**
	 * Returns the receiver definition.
	 * @param value the value
	 * @return the receiver definition
	 */
	IReceiverDefinition getReceiverDefinition(String value);

	/**
	 * Returns the receiver definitions.
	 * @return the receiver definitions
	 */
	List getReceiverDefinitions();

	/**
	 * Returns the resolve receivers.
	 * @param receivers the receivers
	 * @return the resolve receivers
	 */
	Set<IWorkbasket> resolveReceivers(IReceivers receivers);
}
