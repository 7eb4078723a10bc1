// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * CheckBox of the document server.
 */
public interface ICheckBox extends IControl
{
	/**
	 * Returns the checked value.
	 * @return the checked value
	 */
	String getCheckedValue();

	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

	/**
	 * Returns the internal descriptor name.
	 * @return the internal descriptor name
	 */
	String getInternalDescriptorName();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the unchecked value.
	 * @return the unchecked value
	 */
	String getUncheckedValue();

	/**
	 * Tells whether enabled.
	 * @return the enabled
	 */
	boolean isEnabled();

	/**
	 * Tells whether mandatory.
	 * @return the mandatory
	 */
	boolean isMandatory();

	/**
	 * Tells whether multi value.
	 * @return the multi value
	 */
	boolean isMultiValue();

	/**
	 * Tells whether write protected.
	 * @return the write protected
	 */
	boolean isWriteProtected();

	/**
	 * Returns the tool tip text.
	 * @param session the session
	 * @return the tool tip text
	 */
	String getToolTipText(ISession session);
}
