// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Implementation side of a work item. The work items the in-memory server hands out are of this
 * class (see StandInBean).
 */
public abstract class WFWorkItem implements IWFWorkItem
{
	/**
	 * Tells whether its process was built ad hoc.
	 * @return true if so
	 */
	public abstract boolean isAdHocOptimized();
}
