// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmlineimpl;

/**
 * Implementation side of a process step.
 */
public class WFProcessStep
{
	private final WFObjectLinks objectLinks = new WFObjectLinks();

	/**
	 * Returns the objects linked to the step.
	 * @return the links
	 */
	public WFObjectLinks getObjectLinks()
	{
		return objectLinks;
	}
}
