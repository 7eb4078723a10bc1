// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.wfl.bpmline.api;

import com.sytavia.wfl.bpmline.BpmLineException;

/**
 * WFProcessStep of the document server.
 */
public interface IWFProcessStep
{
	/**
	 * Returns the adhoc receivers.
	 * @return the adhoc receivers
	 */
	IWFReceivers getAdhocReceivers() throws BpmLineException;

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString() throws BpmLineException;

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId() throws BpmLineException;

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName() throws BpmLineException;

	/**
	 * Returns the next executable process steps.
	 * @return the next executable process steps
	 */
	IWFProcessSteps getNextExecutableProcessSteps() throws BpmLineException;

	/**
	 * Returns the object links.
	 * @return the object links
	 */
	IWFObjectLinks getObjectLinks() throws BpmLineException;

	/**
	 * Returns the predefined receivers.
	 * @return the predefined receivers
	 */
	IWFReceivers getPredefinedReceivers() throws BpmLineException;

	/**
	 * Returns the relation type.
	 * @return the relation type
	 */
	int getRelationType() throws BpmLineException;

	/**
	 * Returns the step type.
	 * @return the step type
	 */
	int getStepType() throws BpmLineException;

	/**
	 * Returns the subsequent receivers.
	 * @return the subsequent receivers
	 */
	IWFReceivers getSubsequentReceivers() throws BpmLineException;

	/**
	 * Returns the transfer receivers.
	 * @return the transfer receivers
	 */
	IWFReceivers getTransferReceivers() throws BpmLineException;

	/**
	 * Tells whether ad hoc.
	 * @return the ad hoc
	 */
	boolean isAdHoc() throws BpmLineException;

	/**
	 * Tells whether final.
	 * @return the final
	 */
	boolean isFinal() throws BpmLineException;

	/**
	 * Tells whether predefined only.
	 * @return the predefined only
	 */
	boolean isPredefinedOnly() throws BpmLineException;

	/**
	 * Tells whether skipping allowed.
	 * @return the skipping allowed
	 */
	boolean isSkippingAllowed() throws BpmLineException;

	/**
	 * Tells whether start.
	 * @return the start
	 */
	boolean isStart() throws BpmLineException;

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible() throws BpmLineException;
}
