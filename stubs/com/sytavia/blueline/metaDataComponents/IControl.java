// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.awt.Dimension;

/**
 * Control of the document server.
 */
public interface IControl extends IComponent
{
	/**
	 * Returns the data type.
	 * @return the data type
	 */
	int getDataType();

	/**
	 * Returns the default value.
	 * @return the default value
	 */
	String getDefaultValue();

	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

	/**
	 * Returns the folder attribute.
	 * @return the folder attribute
	 */
	String getFolderAttribute();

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
	 * Returns the operator.
	 * @return the operator
	 */
	String getOperator();

	/**
	 * Returns the proposal filter.
	 * @return the proposal filter
	 */
	int getProposalFilter();

	/**
	 * Returns the size.
	 * @return the size
	 */
	Dimension getSize();

	/**
	 * Returns the static.
	 * @return the static
	 */
	IStaticComponent getStatic();

	/**
	 * Returns the value length.
	 * @return the value length
	 */
	int getValueLength();

	/**
	 * Returns the value type.
	 * @return the value type
	 */
	int getValueType();

	/**
	 * Tells whether enabled.
	 * @return the enabled
	 */
	boolean isEnabled();

	/**
	 * Tells whether keep values.
	 * @return the keep values
	 */
	boolean isKeepValues();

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
	 * Tells whether retention base date.
	 * @return the retention base date
	 */
	boolean isRetentionBaseDate();

	/**
	 * Tells whether tabstop.
	 * @return the tabstop
	 */
	boolean isTabstop();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();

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
