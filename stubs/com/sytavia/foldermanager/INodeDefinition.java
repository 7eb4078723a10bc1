// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

/** Defining side of a node, used while creating it. */
public interface INodeDefinition {
	/** @return the node name */
	String getName();

	/** Sets the node name. */
	void setName(String name);

	/** Moves the node below another node. */
	void setParent(INode parent);

	/** Sets the kind of query of a dynamic node. */
	void setQueryDefinitionType(FMQueryType type);

	/** @return the query of a dynamic node */
	ISearchQueryDefinition getQueryDefinition();

	/** Sets the document filter. */
	void setDocFilter(String filter);
}
