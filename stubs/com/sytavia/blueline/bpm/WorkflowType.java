// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * WorkflowType values of the document server.
 */
public enum WorkflowType
{
	/** agent */
	AGENT,
	/** BPMN 2 */
	BPMN2,
	/** dependency */
	DEPENDENCY,
	/** human task */
	HUMAN_TASK,
	/** referenced */
	REFERENCED,
	/** statechart */
	STATECHART
}
