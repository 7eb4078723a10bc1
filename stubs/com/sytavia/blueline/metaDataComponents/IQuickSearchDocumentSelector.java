// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ILabeledControl;
import java.util.List;

/**
 * QuickSearchDocumentSelector of the document server.
 */
public interface IQuickSearchDocumentSelector extends IControl, ILabeledControl
{
	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();

	/**
	 * Returns the output controls.
	 * @return the output controls
	 */
	List<IControlMapping> getOutputControls();

	/**
	 * Returns the quick search definitionid.
	 * @return the quick search definitionid
	 */
	String getQuickSearchDefinitionID();

	/**
	 * Tells whether reset button visible.
	 * @return the reset button visible
	 */
	boolean isResetButtonVisible();
}
