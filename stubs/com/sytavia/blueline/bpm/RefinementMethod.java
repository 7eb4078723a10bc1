// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * RefinementMethod values of the document server.
 */
public enum RefinementMethod
{
	/** refine dialog or task list */
	REFINE_DIALOG_OR_TASK_LIST
}
