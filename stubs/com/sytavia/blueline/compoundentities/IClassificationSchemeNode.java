// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.security.ClassificationSchemeNodeRight;

/**
 * ClassificationSchemeNode of the document server.
 */
public interface IClassificationSchemeNode
{
	/**
	 * Returns the child nodes.
	 * @return the child nodes
	 */
	IClassificationSchemeNodes getChildNodes();

	/**
	 * Returns the code.
	 * @return the code
	 */
	String getCode();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the index.
	 * @return the index
	 */
	int getIndex();

	/**
	 * Returns the node type.
	 * @return the node type
	 */
	ClassificationSchemeNodeType getNodeType();

	/**
	 * Returns the parent.
	 * @return the parent
	 */
	IClassificationSchemeNode getParent();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Tells whether right.
	 * @param classificationSchemeNodeRight the classification scheme node right
	 * @return the right
	 */
	boolean hasRight(ClassificationSchemeNodeRight classificationSchemeNodeRight);
}
