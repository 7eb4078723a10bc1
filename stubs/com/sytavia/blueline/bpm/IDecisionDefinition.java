// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.ISession;
import java.util.Set;

/**
 * DecisionDefinition of the document server.
 */
public interface IDecisionDefinition
{
	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the code.
	 * @return the code
	 */
	String getCode();

	/**
	 * Returns the description.
	 * @return the description
	 */
	String getDescription();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the index.
	 * @return the index
	 */
	int getIndex();

	/**
	 * Returns the mandatory descriptors.
	 * @return the mandatory descriptors
	 */
	Set<IDescriptor> getMandatoryDescriptors();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();
}
