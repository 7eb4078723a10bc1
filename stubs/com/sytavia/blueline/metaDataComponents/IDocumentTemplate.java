// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.Date;

/**
 * DocumentTemplate of the document server.
 */
public interface IDocumentTemplate
{
	/**
	 * Returns the application template name.
	 * @return the application template name
	 */
	String getApplicationTemplateName();

	/**
	 * Returns the application type.
	 * @return the application type
	 */
	int getApplicationType();

	/**
	 * Returns the descriptor mapping table.
	 * @return the descriptor mapping table
	 */
	IDescriptorMappingTable getDescriptorMappingTable();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGUID();

	/**
	 * Returns the mapping action.
	 * @return the mapping action
	 */
	int getMappingAction();

	/**
	 * Tells whether mapping direction.
	 * @return the mapping direction
	 */
	int getMappingDirection();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the reference.
	 * @return the reference
	 */
	String getReference();

	/**
	 * Returns the reference type.
	 * @return the reference type
	 */
	int getReferenceType();

	/**
	 * Returns the valid from.
	 * @return the valid from
	 */
	Date getValidFrom();

	/**
	 * Returns the valid to.
	 * @return the valid to
	 */
	Date getValidTo();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}
