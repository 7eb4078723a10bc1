// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.List;

/**
 * DocumentSelector of the document server.
 */
public interface IDocumentSelector extends IControl
{
	/**
	 * Returns the buddy control.
	 * @return the buddy control
	 */
	IComponent getBuddyControl();

	/**
	 * Returns the input controls.
	 * @return the input controls
	 */
	List<IControlMapping> getInputControls();

	/**
	 * Returns the output controls.
	 * @return the output controls
	 */
	List<IControlMapping> getOutputControls();

	/**
	 * Returns the query classid.
	 * @return the query classid
	 */
	String getQueryClassID();

	/**
	 * Returns the query dlg type.
	 * @return the query dlg type
	 */
	String getQueryDlgType();

	/**
	 * Tells whether reset button visible.
	 * @return the reset button visible
	 */
	boolean isResetButtonVisible();
}
