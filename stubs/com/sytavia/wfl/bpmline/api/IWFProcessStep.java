// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

/**
 * WFProcessStep of the document server.
 */
public interface IWFProcessStep
{
	/**
	 * Returns the adhoc receivers.
	 * @return the adhoc receivers
	 */
	IWFReceivers getAdhocReceivers();

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the next executable process steps.
	 * @return the next executable process steps
	 */
	IWFProcessSteps getNextExecutableProcessSteps();

	/**
	 * Returns the object links.
	 * @return the object links
	 */
	IWFObjectLinks getObjectLinks();

	/**
	 * Returns the predefined receivers.
	 * @return the predefined receivers
	 */
	IWFReceivers getPredefinedReceivers();

	/**
	 * Returns the relation type.
	 * @return the relation type
	 */
	int getRelationType();

	/**
	 * Returns the step type.
	 * @return the step type
	 */
	int getStepType();

	/**
	 * Returns the subsequent receivers.
	 * @return the subsequent receivers
	 */
	IWFReceivers getSubsequentReceivers();

	/**
	 * Returns the transfer receivers.
	 * @return the transfer receivers
	 */
	IWFReceivers getTransferReceivers();

	/**
	 * Tells whether ad hoc.
	 * @return the ad hoc
	 */
	boolean isAdHoc();

	/**
	 * Tells whether final.
	 * @return the final
	 */
	boolean isFinal();

	/**
	 * Tells whether predefined only.
	 * @return the predefined only
	 */
	boolean isPredefinedOnly();

	/**
	 * Tells whether skipping allowed.
	 * @return the skipping allowed
	 */
	boolean isSkippingAllowed();

	/**
	 * Tells whether start.
	 * @return the start
	 */
	boolean isStart();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();
}
