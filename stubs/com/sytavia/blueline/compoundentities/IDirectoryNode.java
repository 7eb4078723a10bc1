// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.IExtSecurityObject;
import java.util.List;

/**
 * DirectoryNode of the document server.
 */
public interface IDirectoryNode extends IExtSecurityObject
{
	/**
	 * Performs: change ownerid.
	 * @param value the value
	 */
	void changeOwnerID(String value);

	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Returns the allowed databases.
	 * @return the allowed databases
	 */
	String[] getAllowedDatabases();

	/**
	 * Returns the child nodes.
	 * @return the child nodes
	 */
	IDirectoryNodes getChildNodes();

	/**
	 * Returns the directory object.
	 * @return the directory object
	 */
	IInformationObject getDirectoryObject();

	/**
	 * Returns the display string.
	 * @return the display string
	 */
	String getDisplayString();

	/**
	 * Returns the document threshold.
	 * @return the document threshold
	 */
	int getDocumentThreshold();

	/**
	 * Returns the document threshold action.
	 * @return the document threshold action
	 */
	ThresholdAction getDocumentThresholdAction();

	/**
	 * Returns the documents.
	 * @return the documents
	 */
	IDocuments getDocuments();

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
	 * Returns the node query definition.
	 * @return the node query definition
	 */
	INodeQueryDefinition getNodeQueryDefinition();

	/**
	 * Returns the node type.
	 * @return the node type
	 */
	DirectoryNodeType getNodeType();

	/**
	 * Returns the ownerid.
	 * @return the ownerid
	 */
	String getOwnerID();

	/**
	 * Returns the parent.
	 * @return the parent
	 */
	IDirectoryNode getParent();

	/**
	 * Returns the query parameter.
	 * @return the query parameter
	 */
	IQueryParameter getQueryParameter();

	/**
	 * Returns the quick search definitionid.
	 * @return the quick search definitionid
	 */
	String getQuickSearchDefinitionID();

	/**
	 * Returns the result dlg definitionid.
	 * @return the result dlg definitionid
	 */
	String getResultDlgDefinitionID();

	/**
	 * Returns the security entries.
	 * @return the security entries
	 */
	IExtSecurityEntries getSecurityEntries();

	/**
	 * Tells whether child nodes.
	 * @return the child nodes
	 */
	boolean hasChildNodes();

	/**
	 * Tells whether final.
	 * @return the final
	 */
	boolean isFinal();

	/**
	 * Tells whether local.
	 * @return the local
	 */
	boolean isLocal();

	/**
	 * Tells whether owner change denied forsa.
	 * @return the owner change denied forsa
	 */
	boolean isOwnerChangeDeniedForSA();

	/**
	 * Tells whether use default threshold.
	 * @return the use default threshold
	 */
	boolean isUseDefaultThreshold();

	/**
	 * Tells whether use parent rights.
	 * @return the use parent rights
	 */
	boolean isUseParentRights();

	/**
	 * Performs: move.
	 * @param directoryNode the directory node
	 */
	void move(IDirectoryNode directoryNode);

	/**
	 * Performs: refresh.
	 * @param flag the flag
	 */
	void refresh(boolean flag);

	/**
	 * Performs: refresh document collection.
	 * @param flag the flag
	 */
	void refreshDocumentCollection(boolean flag);

	/**
	 * Sets the name.
	 * @param value the value
	 */
	void setName(String value);

	/**
	 * Sets the owner change denied forsa.
	 * @param flag the flag
	 */
	void setOwnerChangeDeniedForSA(boolean flag);

	/**
	 * Sets the use parent rights.
	 * @param flag the flag
	 */
	void setUseParentRights(boolean flag);

	/**
	 * Returns the allowed target classes.
	 * @return the allowed target classes
	 */
	List<IObjectClassBase> getAllowedTargetClasses();

	/**
	 * Performs: prepare document query.
	 * @param queryParameter the query parameter
	 * @param flag the flag
	 */
	void prepareDocumentQuery(IQueryParameter queryParameter, boolean flag);

	/**
	 * Sets the result dlg definitionid.
	 * @param value the value
	 */
	void setResultDlgDefinitionID(String value);

	/**
	 * Tells whether delegate right.
	 * @param directoryNodeRight the directory node right
	 * @return the delegate right
	 */
	boolean hasDelegateRight(DirectoryNodeRight directoryNodeRight);

	/**
	 * Tells whether right.
	 * @param directoryNodeRight the directory node right
	 * @return the right
	 */
	boolean hasRight(DirectoryNodeRight directoryNodeRight);
}
