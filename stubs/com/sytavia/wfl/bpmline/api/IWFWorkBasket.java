// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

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
	boolean checkRights(long number);

	/**
	 * Returns the absence deputy.
	 * @return the absence deputy
	 */
	IWFWorkBasket getAbsenceDeputy();

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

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
	 * Returns the persons.
	 * @return the persons
	 */
	IWFPersons getPersons();

	/**
	 * Returns the type.
	 * @return the type
	 */
	int getType();

	/**
	 * Returns the wb defguid.
	 * @return the wb defguid
	 */
	String getWBDefGUID();

	/**
	 * Returns the work basket content.
	 * @return the work basket content
	 */
	IWFWorkBasketContent getWorkBasketContent();

	/**
	 * Tells whether absent.
	 * @return the absent
	 */
	boolean isAbsent();

	/**
	 * Performs: refresh lock infos.
	 */
	void refreshLockInfos();

	/**
	 * Sets the order by clause.
	 * @param orderBy the order by
	 */
	void setOrderByClause(String orderBy);
}
