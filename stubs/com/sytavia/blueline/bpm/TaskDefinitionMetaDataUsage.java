// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskDefinitionMetaDataUsage values of the document server.
 */
public enum TaskDefinitionMetaDataUsage
{
	/** use entry */
	USE_ENTRY,
	/** use root task */
	USE_ROOT_TASK
}
