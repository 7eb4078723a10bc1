// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.api.IWFHistoryEvent;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

/**
 * Implementation side of a history event: who caused it and for whom. The events the in-memory
 * server hands out are of this class (see StandInBean).
 */
public abstract class WFHistoryEvent implements IWFHistoryEvent
{
	/**
	 * Returns the work basket that caused the event.
	 * @return the work basket, or null for the system
	 */
	public abstract IWFWorkBasket getCreatingActor();

	/**
	 * Returns the work basket the event was done for.
	 * @return the work basket, or null
	 */
	public abstract IWFWorkBasket getOriginalActor();
}
