// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

/**
 * Implementation side of a work item.
 */
public class WFWorkItem
{
	private final boolean adHocOptimized;

	/**
	 * Creates it.
	 * @param adHocOptimized whether its process was built ad hoc
	 */
	public WFWorkItem(boolean adHocOptimized)
	{
		this.adHocOptimized = adHocOptimized;
	}

	/**
	 * Tells whether its process was built ad hoc.
	 * @return true if so
	 */
	public boolean isAdHocOptimized()
	{
		return adHocOptimized;
	}
}
