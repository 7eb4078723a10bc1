// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

import com.sytavia.wfl.bpmlineimpl.WFFrame;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;

/**
 * Creates the objects of the workflow API.
 */
public final class WFClassFactory
{
	private WFClassFactory()
	{
	}

	/**
	 * Creates a frame.
	 * @return the frame
	 */
	public static WFFrame createFrame() throws BpmLineException
	{
		return new WFFrame();
	}

	/**
	 * Creates an empty list of process steps.
	 * @param session the session
	 * @return the steps
	 */
	public static IWFProcessSteps createProcessSteps(IWFSession session)
	{
		return new StandInBean()
		{
		}.as(IWFProcessSteps.class);
	}

	/**
	 * Creates an empty list of receivers.
	 * @param session the session
	 * @return the receivers
	 */
	public static IWFReceivers createReceivers(IWFSession session)
	{
		return new StandInBean()
		{
		}.as(IWFReceivers.class);
	}
}
