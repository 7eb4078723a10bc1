// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.security.IExtSecurityObject;

/**
 * DirectoryObject of the document server.
 */
public interface IDirectoryObject extends IDocument
{
	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the classid.
	 * @return the classid
	 */
	String getClassID();

	/**
	 * Returns the default document threshold.
	 * @return the default document threshold
	 */
	int getDefaultDocumentThreshold();

	/**
	 * Returns the default document threshold action.
	 * @return the default document threshold action
	 */
	ThresholdAction getDefaultDocumentThresholdAction();

	/**
	 * Returns the default node security object.
	 * @return the default node security object
	 */
	IExtSecurityObject getDefaultNodeSecurityObject();

	/**
	 * Returns the default quick search definitionid.
	 * @return the default quick search definitionid
	 */
	String getDefaultQuickSearchDefinitionID();

	/**
	 * Returns the default result dlg definitionid.
	 * @return the default result dlg definitionid
	 */
	String getDefaultResultDlgDefinitionID();

	/**
	 * Returns the directory object type.
	 * @return the directory object type
	 */
	DirectoryObjectType getDirectoryObjectType();

	/**
	 * Returns the directory type.
	 * @return the directory type
	 */
	IDirectoryType getDirectoryType();

	/**
	 * Returns the documentid.
	 * @return the documentid
	 */
	IDocumentID getDocumentID();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the node byid.
	 * @param value the value
	 * @return the node byid
	 */
	IDirectoryNode getNodeByID(String value);

	/**
	 * Returns the nodes.
	 * @return the nodes
	 */
	IDirectoryNodes getNodes();

	/**
	 * Performs: refresh.
	 */
	void refresh();

	/**
	 * Performs: refresh.
	 * @param flag the flag
	 */
	void refresh(boolean flag);

	/**
	 * Performs: refresh rights.
	 */
	void refreshRights();

	/**
	 * Sets the name.
	 * @param value the value
	 */
	void setName(String value);

	/**
	 * Tells whether right.
	 * @param session the session
	 * @param number the number
	 * @return the right
	 */
	boolean hasRight(ISession session, long number);

	/**
	 * Performs: prepare document query.
	 * @param queryParameter the query parameter
	 */
	void prepareDocumentQuery(IQueryParameter queryParameter);
}
