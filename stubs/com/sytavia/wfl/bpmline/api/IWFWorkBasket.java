// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import com.sytavia.blueline.IUser;

/**
 * WFWorkBasket of the document server.
 */
public interface IWFWorkBasket
{
	/**
	 * Tells whether check rights.
	 * @param number the number
	 * @return the check rights
	 */
	boolean checkRights(long number) throws BpmLineException;

	/**
	 * Returns the absence deputy.
	 * @return the absence deputy
	 */
	IWFWorkBasket getAbsenceDeputy() throws BpmLineException;

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString() throws BpmLineException;

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId() throws BpmLineException;

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName() throws BpmLineException;

	/**
	 * Returns the owner.
	 * @return the owner
	 */
	IUser getOwner() throws BpmLineException;

	/**
	 * Returns the persons.
	 * @return the persons
	 */
	IWFPersons getPersons() throws BpmLineException;

	/**
	 * Returns the type.
	 * @return the type
	 */
	int getType() throws BpmLineException;

	/**
	 * Returns the wb defguid.
	 * @return the wb defguid
	 */
	String getWBDefGUID() throws BpmLineException;

	/**
	 * Returns the work basket content.
	 * @return the work basket content
	 */
	IWFWorkBasketContent getWorkBasketContent() throws BpmLineException;

	/**
	 * Tells whether absent.
	 * @return the absent
	 */
	boolean isAbsent() throws BpmLineException;

	/**
	 * Performs: refresh lock infos.
	 */
	void refreshLockInfos() throws BpmLineException;

	/**
	 * Sets the order by clause.
	 * @param orderBy the order by
	 */
	void setOrderByClause(String orderBy) throws BpmLineException;
}
