// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.blueline.ISession;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDescriptors;
import com.sytavia.foldermanager.ILockInfo;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodes;
import com.sytavia.foldermanager.IPresentation;
import com.sytavia.foldermanager.security.ISecurityObject;
import java.util.Date;

/**
 * The folder side of an {@link IFolder}, worked on a {@link FolderContent}: implementing classes
 * give the state and the current user, the rest is done here.
 */
public interface FolderSupport extends IFolder {

	/** @return the working state of the folder */
	FolderContent folderContent();

	/** Replaces the working state (after a rollback). */
	void setFolderContent(FolderContent content);

	/** @return the id of the current user */
	String currentUserID();

	/** @return the id of the current user's role */
	String currentRoleID();

	/** @return the name of the current user */
	String currentUserName();

	@Override
	default String getName() {
		return folderContent().name;
	}

	@Override
	default void setName(String name) {
		folderContent().name = name;
		folderContent().setDirty();
	}

	@Override
	default void init(IFolderDefinition definition) {
		((FolderDefinition) definition).applyTo(folderContent());
	}

	@Override
	default String getDefinitionID() {
		return folderContent().definitionID;
	}

	@Override
	default String getClassID() {
		return folderContent().classID;
	}

	@Override
	default String getDatabase() {
		return folderContent().database;
	}

	@Override
	default void setDatabase(String database) {
		folderContent().database = database;
		folderContent().setDirty();
	}

	@Override
	default String getFilingView() {
		return folderContent().filingView;
	}

	@Override
	default void setFilingView(String filingView) {
		folderContent().filingView = filingView;
		folderContent().setDirty();
	}

	@Override
	default String getClassificationSchemeNodeID() {
		return folderContent().classificationSchemeNodeID;
	}

	@Override
	default void setClassificationSchemeNodeID(String id) {
		folderContent().classificationSchemeNodeID = id;
		folderContent().setDirty();
	}

	@Override
	default String getRetentionRule() {
		return folderContent().retentionRule;
	}

	@Override
	default void setRetentionRule(String rule) {
		folderContent().retentionRule = rule;
		folderContent().setDirty();
	}

	@Override
	default Date getRetentionBaseDate() {
		return folderContent().retentionBaseDate;
	}

	@Override
	default void setRetentionBaseDate(Date date) {
		folderContent().retentionBaseDate = date;
		folderContent().setDirty();
	}

	@Override
	default IFolderDescriptors getDescriptors() {
		return new FolderDescriptors(folderContent());
	}

	@Override
	default IAttributes getAttributes() {
		return folderContent().attributes;
	}

	@Override
	default INodes getNodes() {
		return folderContent().nodes;
	}

	@Override
	default INodes getNodes2() {
		return folderContent().nodes;
	}

	@Override
	default INode getNodeByID(String id) {
		return folderContent().nodes.find(id);
	}

	@Override
	default IPresentation getPresentation() {
		return folderContent().presentation;
	}

	@Override
	default ISecurityObject getDefaultNodeSecurityObject() {
		return folderContent().defaultSecurity;
	}

	/** @return whether the user has the right through the default node rights */
	@Override
	default boolean hasRight(ISession session, long right) {
		return (folderContent().defaultSecurity.getRightsOfCurrentUser() & right) == right;
	}

	@Override
	default ILockInfo getLockInfo() {
		return new LockInfo(folderContent().id, currentUserID(), false);
	}

	/** Locks the folder unless another user holds the lock; a new folder cannot be locked. */
	@Override
	default ILockInfo tryLock() {
		String id = folderContent().id;
		if (id == null) {
			return new LockInfo(null, currentUserID(), false);
		}
		try {
			return new LockInfo(id, currentUserID(), FolderStore.lock(id, currentUserID(), currentRoleID(), currentUserName()));
		} catch (FMException e) {
			return new LockInfo(id, currentUserID(), false);
		}
	}

	/**
	 * Locks the folder for the current user; a new folder is seen by its creator only and needs
	 * no lock.
	 *
	 * @throws FMException if another user holds the lock
	 */
	default void lockFolder() {
		if (folderContent().id != null) {
			FolderStore.lock(folderContent().id, currentUserID(), currentRoleID(), currentUserName());
		}
	}

	/** Removes the lock of the current user. */
	default void unlockFolder() {
		FolderStore.unlock(folderContent().id, currentUserID());
	}

	@Override
	default void revokeLock() {
		FolderStore.unlock(folderContent().id, null);
	}

	@Override
	default boolean isDirty() {
		return folderContent().isDirty();
	}

	/** Discards the changes: a stored folder is read again, a new one is emptied. */
	@Override
	default void rollback() {
		FolderContent stored = FolderStore.load(folderContent().id);
		FolderContent current = folderContent();
		if (stored == null) {
			stored = new FolderContent();
		}
		stored.bind(current.getSession(), current.getServer(), current.identities());
		setFolderContent(stored);
	}
}
