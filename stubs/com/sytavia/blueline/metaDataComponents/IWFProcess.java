// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.VersionIdentifier;

/**
 * WFProcess of the document server.
 */
public interface IWFProcess
{
	/**
	 * Returns the document usage.
	 * @return the document usage
	 */
	VersionIdentifier getDocumentUsage();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the wf doc ref list.
	 * @param value the value
	 * @return the wf doc ref list
	 */
	IWFDocRefList getWFDocRefList(String value);

	/**
	 * Returns the wfpi view.
	 * @param value the value
	 * @return the wfpi view
	 */
	IWFPIView getWFPIView(String value);

	/**
	 * Returns the wf workflow item view dlg.
	 * @param value the value
	 * @return the wf workflow item view dlg
	 */
	IWFWorkflowItemViewDlg getWFWorkflowItemViewDlg(String value);

	/**
	 * Returns the wf workflow item view dlg types.
	 * @return the wf workflow item view dlg types
	 */
	String[] getWFWorkflowItemViewDlgTypes();

	/**
	 * Returns the wf workflow item view dlgs.
	 * @return the wf workflow item view dlgs
	 */
	IWFWorkflowItemViewDlg[] getWFWorkflowItemViewDlgs();

	/**
	 * Tells whether multiple receivers allowed.
	 * @return the multiple receivers allowed
	 */
	boolean isMultipleReceiversAllowed();
}
