// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl.util;

import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmlineimpl.WFSession;

/**
 * Builds receivers of work items.
 */
public final class ReceiverUtils
{
	private ReceiverUtils()
	{
	}

	/**
	 * Creates a receiver for the work basket with that id.
	 * @param session the session
	 * @param workBasketId the work basket id
	 * @return the receiver
	 */
	public static IWFReceiver createReceiver(IWFSession session, String workBasketId)
	{
		StandInBean b = new StandInBean()
		{
		};
		b.props.put("WorkBasket", ((WFSession) session).workBasket(workBasketId));
		b.props.put("Id", workBasketId);
		return b.as(IWFReceiver.class);
	}
}
