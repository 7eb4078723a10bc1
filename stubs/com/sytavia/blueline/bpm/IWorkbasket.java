// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import java.util.Set;

/**
 * Workbasket of the document server.
 */
public interface IWorkbasket
{
	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the create workbasket content view.
	 * @return the create workbasket content view
	 */
	IWorkbasketContent createWorkbasketContentView();

	/**
	 * Returns the action on assign.
	 * @return the action on assign
	 */
	WorkbasketActionOnAssign getActionOnAssign();

	/**
	 * Returns the action on assign receivers.
	 * @return the action on assign receivers
	 */
	IReceivers getActionOnAssignReceivers();

	/**
	 * Returns the associated orga element.
	 * @return the associated orga element
	 */
	IOrgaElement getAssociatedOrgaElement();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the owner.
	 * @return the owner
	 */
	IUser getOwner();

	/**
	 * Returns the workbasket content view definition.
	 * @return the workbasket content view definition
	 */
	IWorkbasketContentViewDefinition getWorkbasketContentViewDefinition();

	/**
	 * Returns the workbasket content view definitionid.
	 * @return the workbasket content view definitionid
	 */
	String getWorkbasketContentViewDefinitionID();

	/**
	 * Tells whether active.
	 * @return the active
	 */
	boolean isActive();

	/**
	 * Tells whether personal.
	 * @return the personal
	 */
	boolean isPersonal();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();

	/**
	 * Sets the active.
	 * @param flag the flag
	 */
	void setActive(boolean flag);

	/**
	 * Performs: copy.
	 * @param session the session
	 * @param user the user
	 */
	IWorkbasket copy(ISession session, IUser user);

	/**
	 * Sets the associated orga element.
	 * @param user the user
	 */
	void setAssociatedOrgaElement(IUser user);

	/**
	 * Returns the accessible by.
	 * @return the accessible by
	 */
	Set<? extends IOrgaElement> getAccessibleBy();

	/**
	 * Returns the allowed bpm databases.
	 * @return the allowed bpm databases
	 */
	Set<IBpmDatabase> getAllowedBpmDatabases();

	/**
	 * Returns the modifiable copy.
	 * @param session the session
	 * @return the modifiable copy
	 */
	IWorkbasket getModifiableCopy(ISession session);

	/**
	 * Sets the accessible by.
	 * @param set the value
	 */
	void setAccessibleBy(Set<IOrgaElement> set);

	/**
	 * Sets the action on assign.
	 * @param action the action
	 * @param ] null the ] null
	 */
	void setActionOnAssign(WorkbasketActionOnAssign action);

	/**
	 * Sets the action on assign receivers.
	 * @param receivers the receivers
	 */
	void setActionOnAssignReceivers(IReceivers receivers);
}
