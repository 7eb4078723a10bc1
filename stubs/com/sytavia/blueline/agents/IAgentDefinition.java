// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.agents;

/** Stand-in for IAgentDefinition. */
public interface IAgentDefinition {
	/** Returns the name. */
	String getName();
}
