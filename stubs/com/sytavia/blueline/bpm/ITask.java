// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.security.ProcessPermission;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Task of the document server.
 */
public interface ITask extends IProcessItem, IInformationObject
{
	/**
	 * Performs: add new adhoc dependency.
	 * @param taskDefinition the task definition
	 * @param taskDefinition2 the task definition2
	 */
	void addNewAdhocDependency(ITaskDefinition taskDefinition, ITaskDefinition taskDefinition2);

	/**
	 * Returns the add new adhoc sub task definition.
	 * @return the add new adhoc sub task definition
	 */
	ITaskDefinition addNewAdhocSubTaskDefinition();

	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the find adaptive card.
	 * @param value the value
	 * @param locale the locale
	 * @param map<String the map< string
	 * @return the find adaptive card
	 */
	String findAdaptiveCard(String value, Locale locale, Map<String, String> map);

	/**
	 * Returns the find parent task.
	 * @return the find parent task
	 */
	ITask findParentTask();

	/**
	 * Returns the accepted date.
	 * @return the accepted date
	 */
	String getAcceptedDate();

	/**
	 * Returns the adhoc sub task definitions.
	 * @return the adhoc sub task definitions
	 */
	List getAdhocSubTaskDefinitions();

	/**
	 * Returns the code.
	 * @return the code
	 */
	String getCode();

	/**
	 * Returns the creation date.
	 * @return the creation date
	 */
	Date getCreationDate();

	/**
	 * Returns the current workbasket.
	 * @return the current workbasket
	 */
	IWorkbasket getCurrentWorkbasket();

	/**
	 * Returns the descriptor list.
	 * @return the descriptor list
	 */
	IValueDescriptor[] getDescriptorList();

	/**
	 * Returns the display name.
	 * @return the display name
	 */
	String getDisplayName();

	/**
	 * Returns the display type.
	 * @return the display type
	 */
	String getDisplayType();

	/**
	 * Returns the documentid.
	 * @return the documentid
	 */
	IDocumentID getDocumentID();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the internal descriptor list.
	 * @return the internal descriptor list
	 */
	IValueDescriptor[] getInternalDescriptorList();

	/**
	 * Returns the loaded adhoc sub task definitions.
	 * @return the loaded adhoc sub task definitions
	 */
	List<ITaskDefinition> getLoadedAdhocSubTaskDefinitions();

	/**
	 * Tells whether loaded parent task.
	 * @return the loaded parent task
	 */
	ITask getLoadedParentTask();

	/**
	 * Returns the parentid.
	 * @return the parentid
	 */
	String getParentID();

	/**
	 * Returns the parent number.
	 * @return the parent number
	 */
	int getParentNumber();

	/**
	 * Returns the parent task.
	 * @return the parent task
	 */
	ITask getParentTask();

	/**
	 * Returns the percentage done.
	 * @return the percentage done
	 */
	Integer getPercentageDone();

	/**
	 * Returns the previous workbasket.
	 * @return the previous workbasket
	 */
	IWorkbasket getPreviousWorkbasket();

	/**
	 * Returns the priority.
	 * @return the priority
	 */
	int getPriority();

	/**
	 * Returns the process instance.
	 * @return the process instance
	 */
	IProcessInstance getProcessInstance();

	/**
	 * Returns the process instanceid.
	 * @return the process instanceid
	 */
	String getProcessInstanceID();

	/**
	 * Returns the process type.
	 * @return the process type
	 */
	IProcessType getProcessType();

	/**
	 * Tells whether ready date.
	 * @return the ready date
	 */
	Date getReadyDate();

	/**
	 * Returns the receivers.
	 * @return the receivers
	 */
	IReceivers getReceivers();

	/**
	 * Returns the reminder date.
	 * @return the reminder date
	 */
	Date getReminderDate();

	/**
	 * Returns the reminder status.
	 * @return the reminder status
	 */
	ReminderStatus getReminderStatus();

	/**
	 * Returns the schedule.
	 * @return the schedule
	 */
	TaskSchedule getSchedule();

	/**
	 * Returns the scheduled end date.
	 * @return the scheduled end date
	 */
	Date getScheduledEndDate();

	/**
	 * Returns the scheduled start date.
	 * @return the scheduled start date
	 */
	Date getScheduledStartDate();

	/**
	 * Returns the status.
	 * @return the status
	 */
	TaskStatus getStatus();

	/**
	 * Returns the sub process items.
	 * @return the sub process items
	 */
	Collection<IProcessItem> getSubProcessItems();

	/**
	 * Returns the subject.
	 * @return the subject
	 */
	String getSubject();

	/**
	 * Returns the task definition.
	 * @return the task definition
	 */
	ITaskDefinition getTaskDefinition();

	/**
	 * Returns the task meta type.
	 * @return the task meta type
	 */
	TaskMetaType getTaskMetaType();

	/**
	 * Returns the user info.
	 * @return the user info
	 */
	String getUserInfo();

	/**
	 * Returns the workflow type.
	 * @return the workflow type
	 */
	WorkflowType getWorkflowType();

	/**
	 * Tells whether disabled adhoc sub tasks.
	 * @return the disabled adhoc sub tasks
	 */
	boolean hasDisabledAdhocSubTasks();

	/**
	 * Tells whether adhoc.
	 * @return the adhoc
	 */
	boolean isAdhoc();

	/**
	 * Returns the archived.
	 * @return the archived
	 */
	boolean isArchived();

	/**
	 * Tells whether root task.
	 * @return the root task
	 */
	boolean isRootTask();

	/**
	 * Tells whether seen.
	 * @return the seen
	 */
	boolean isSeen();

	/**
	 * Sets the workflow type.
	 * @param workflowType the workflow type
	 */
	void setWorkflowType(WorkflowType workflowType);

	/**
	 * Returns the descriptor.
	 * @param descriptor the descriptor
	 * @return the descriptor
	 */
	IValueDescriptor getDescriptor(IDescriptor descriptor);

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Tells whether right.
	 * @param session the session
	 * @param number the number
	 * @return the right
	 */
	boolean hasRight(ISession session, long number);

	/**
	 * Performs: accept.
	 */
	void accept();

	/**
	 * Performs: assign with update.
	 * @param receivers the receivers
	 */
	void assignWithUpdate(IReceivers receivers);

	/**
	 * Performs: complete with update2.
	 * @param decision the decision
	 * @param receivers the receivers
	 * @param value the value
	 */
	void completeWithUpdate2(IDecision decision, IReceivers receivers, String value);

	/**
	 * Performs: enable adhoc sub tasks.
	 */
	void enableAdhocSubTasks();

	/**
	 * Returns the find adhoc sub task definitions.
	 * @return the find adhoc sub task definitions
	 */
	List<ITaskDefinition> findAdhocSubTaskDefinitions();

	/**
	 * Returns the find possible decisions.
	 * @return the find possible decisions
	 */
	List<IPossibleDecision> findPossibleDecisions();

	/**
	 * Returns the allowed receivers for adhoc sub tasks.
	 * @return the allowed receivers for adhoc sub tasks
	 */
	Set<IReceivers> getAllowedReceiversForAdhocSubTasks();

	/**
	 * Returns the allowed receivers for assign.
	 * @return the allowed receivers for assign
	 */
	Set<IReceivers> getAllowedReceiversForAssign();

	/**
	 * Returns the jump to task definitions.
	 * @return the jump to task definitions
	 */
	List<ITaskDefinition> getJumpToTaskDefinitions();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the reminder info.
	 * @return the reminder info
	 */
	String getReminderInfo();

	/**
	 * Tells whether permission.
	 * @param processPermission the process permission
	 * @return the permission
	 */
	boolean hasPermission(ProcessPermission processPermission);

	/**
	 * Tells whether dirty.
	 * @return the dirty
	 */
	boolean isDirty();

	/**
	 * Performs: jump to.
	 * @param taskDefinition the task definition
	 * @param workbasket the workbasket
	 * @param value the value
	 */
	void jumpTo(ITaskDefinition taskDefinition, IWorkbasket workbasket, String value);

	/**
	 * Returns the lock.
	 * @return the lock
	 */
	IProcessInstanceLockInfo lock();

	/**
	 * Performs: recall.
	 */
	void recall();

	/**
	 * Performs: recall2.
	 * @param receivers the receivers
	 */
	void recall2(IReceivers receivers);

	/**
	 * Performs: refresh.
	 */
	void refresh();

	/**
	 * Performs: refresh.
	 * @param flag the flag
	 */
	void refresh(boolean flag);

	/**
	 * Performs: remove adhoc dependency.
	 * @param dependency the dependency
	 */
	void removeAdhocDependency(IDependency dependency);

	/**
	 * Performs: remove adhoc sub task definition.
	 * @param taskDefinition the task definition
	 */
	void removeAdhocSubTaskDefinition(ITaskDefinition taskDefinition);

	/**
	 * Returns the resolve receivers.
	 * @param receivers the receivers
	 * @return the resolve receivers
	 */
	Set<IWorkbasket> resolveReceivers(IReceivers receivers);

	/**
	 * Performs: restart.
	 */
	void restart();

	/**
	 * Sets the automatically start sub tasks.
	 * @param flag the flag
	 */
	void setAutomaticallyStartSubTasks(boolean flag);

	/**
	 * Sets the percentage done.
	 * @param integer the integer
	 */
	void setPercentageDone(Integer integer);

	/**
	 * Sets the priority.
	 * @param integer the integer
	 */
	void setPriority(Integer integer);

	/**
	 * Sets the priority.
	 * @param number the number
	 */
	void setPriority(int number);

	/**
	 * Sets the receivers.
	 * @param receivers the receivers
	 */
	void setReceivers(IReceivers receivers);

	/**
	 * Sets the reminder date.
	 * @param date the date
	 */
	void setReminderDate(Date date);

	/**
	 * Sets the reminder info.
	 * @param value the value
	 */
	void setReminderInfo(String value);

	/**
	 * Sets the reminder status.
	 * @param reminderStatus the reminder status
	 */
	void setReminderStatus(ReminderStatus reminderStatus);

	/**
	 * Sets the scheduled end date.
	 * @param date the date
	 */
	void setScheduledEndDate(Date date);

	/**
	 * Sets the scheduled start date.
	 * @param date the date
	 */
	void setScheduledStartDate(Date date);

	/**
	 * Sets the seen.
	 * @param flag the flag
	 */
	void setSeen(boolean flag);

	/**
	 * Sets the subject.
	 * @param value the value
	 */
	void setSubject(String value);

	/**
	 * Sets the user info.
	 * @param value the value
	 */
	void setUserInfo(String value);

	/**
	 * Performs: skip.
	 */
	void skip();

	/**
	 * Performs: unaccept.
	 * @param flag the flag
	 */
	void unaccept(boolean flag);

	/**
	 * Tells whether unlock.
	 * @return the unlock
	 */
	boolean unlock();

	/**
	 * Performs: commit.
	 * @param scope the scope
	 */
	void commit(ProcessInstanceScope scope);
}
