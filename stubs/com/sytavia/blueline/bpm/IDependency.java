// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

/**
 * Dependency of the document server.
 */
public interface IDependency
{
	/**
	 * Returns the source task definition.
	 * @return the source task definition
	 */
	ITaskDefinition getSourceTaskDefinition();

	/**
	 * Returns the destination task definition.
	 * @return the destination task definition
	 */
	ITaskDefinition getDestinationTaskDefinition();

	/**
	 * Returns the state.
	 * @return the state
	 */
	State getState();
}
