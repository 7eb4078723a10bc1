// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * TaskDefinitionMetaDataSelection values of the document server.
 */
public enum TaskDefinitionMetaDataSelection
{
	/** any */
	ANY,
	/** list */
	LIST,
	/** use root task */
	USE_ROOT_TASK
}
