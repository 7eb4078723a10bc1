// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFWorkflowItemViewDlg of the document server.
 */
public interface IWFWorkflowItemViewDlg
{
	/**
	 * Returns the components.
	 * @return the components
	 */
	IComponent[] getComponents();

	/**
	 * Returns the guid.
	 * @return the guid
	 */
	String getGuid();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();
}
