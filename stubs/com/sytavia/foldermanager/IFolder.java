// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.foldermanager.security.ISecurityObject;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A folder (record): descriptors, attributes, a tree of nodes, rights and a lock. */
public interface IFolder extends IInformationObject {
	/** @return the folder id */
	String getID();

	/** @return the folder name */
	String getName();

	/** Sets the folder name. */
	void setName(String name);

	/** Builds the folder from a definition. */
	void init(IFolderDefinition definition);

	/** @return the definition id */
	String getDefinitionID();

	/** @return the archive folder class id */
	String getClassID();

	/** @return the database name */
	String getDatabase();

	/** Sets the database name. */
	void setDatabase(String database);

	/** @return the filing view id */
	String getFilingView();

	/** Sets the filing view id. */
	void setFilingView(String filingView);

	/** @return the classification scheme node id */
	String getClassificationSchemeNodeID();

	/** Sets the classification scheme node id. */
	void setClassificationSchemeNodeID(String id);

	/** @return the retention rule id */
	String getRetentionRule();

	/** Sets the retention rule id. */
	void setRetentionRule(String rule);

	/** @return the retention base date */
	Date getRetentionBaseDate();

	/** Sets the retention base date. */
	void setRetentionBaseDate(Date date);

	/** @return the descriptor values */
	IFolderDescriptors getDescriptors();

	/** @return the folder attributes */
	IAttributes getAttributes();

	/** @return the top nodes */
	INodes getNodes();

	/** @return the top nodes */
	INodes getNodes2();

	/** @return the node with the id anywhere in the tree, or null */
	INode getNodeByID(String id);

	/** @return the display settings */
	IPresentation getPresentation();

	/** @return the default rights of the nodes */
	ISecurityObject getDefaultNodeSecurityObject();

	/** @return whether the session user has the right on the folder */
	boolean hasRight(ISession session, long right);

	/** @return the lock state */
	ILockInfo getLockInfo();

	/**
	 * Locks the folder if possible.
	 *
	 * @return the lock state
	 */
	ILockInfo tryLock();

	/** Removes the lock, whoever holds it. */
	void revokeLock();

	/** @return whether there are unsaved changes */
	boolean isDirty();

	/** Stores the changes. */
	void commit();

	/** Discards the changes. */
	void rollback();

	/**
	 * Locks the folder for the current user.
	 *
	 * @throws FMException if another user holds the lock
	 */
	void lockObject();

	/** Removes the lock of the current user. */
	void unlockObject();

	/** @return 1 if the folder is frozen, else 0 */
	int getMutability();

	/** @return the average of the ratings, 0 without ratings */
	double getAverageRating();

	/** Reads comments and ratings again. */
	void refreshAdditionalItems(List<AdditionalItemType> types, boolean force);

	/** @return the feed entries of the types */
	List<IFeedEntry> getFeedEntries(List<FeedEntryType> types, Object from, Object to);

	/** @return the adaptive card for the folder, or null */
	String findAdaptiveCard(String cardID, Locale locale, Map<String, String> configuration);
}
