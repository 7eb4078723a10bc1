// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

/**
 * Implementation side of a history event: who caused it and for whom.
 */
public class WFHistoryEvent
{
	private final IWFWorkBasket creatingActor;
	private final IWFWorkBasket originalActor;

	/**
	 * Creates it.
	 * @param creatingActor the work basket that caused the event
	 * @param originalActor the work basket it was done for
	 */
	public WFHistoryEvent(IWFWorkBasket creatingActor, IWFWorkBasket originalActor)
	{
		this.creatingActor = creatingActor;
		this.originalActor = originalActor;
	}

	/**
	 * Returns the work basket that caused the event.
	 * @return the work basket
	 */
	public IWFWorkBasket getCreatingActor()
	{
		return creatingActor;
	}

	/**
	 * Returns the work basket the event was done for.
	 * @return the work basket
	 */
	public IWFWorkBasket getOriginalActor()
	{
		return originalActor;
	}
}
