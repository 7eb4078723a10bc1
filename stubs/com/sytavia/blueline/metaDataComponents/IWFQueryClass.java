// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;

/**
 * WFQueryClass of the document server.
 */
public interface IWFQueryClass
{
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
	 * Returns the wf workflow item query dlg types.
	 * @return the wf workflow item query dlg types
	 */
	String[] getWFWorkflowItemQueryDlgTypes();

	/**
	 * Returns the wf workflow item query dlgs.
	 * @return the wf workflow item query dlgs
	 */
	IWFWorkflowItemQueryDlg[] getWFWorkflowItemQueryDlgs();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);
}
