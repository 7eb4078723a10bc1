// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.relationshipimpl;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.internal.foldermanagerimpl.FolderContent;
import com.sytavia.internal.foldermanagerimpl.FolderStore;
import com.sytavia.internal.foldermanagerimpl.FolderSupport;
import com.sytavia.sedna.client.bluelineimpl.document.Record;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.util.List;
import java.util.Map;

/**
 * A record of the document server together with its folder side: the descriptors, content and
 * rights of the record come from the document server, the node tree from the folder server.
 */
public abstract class CompoundEntity extends Record implements FolderSupport {

	private FolderContent content;

	/** Creates a new record with an empty folder state. */
	protected CompoundEntity(Session session, FolderContent content) {
		super(session, content.getClassID(), null);
		this.content = content;
	}

	/** Opens a stored record with its folder state. */
	protected CompoundEntity(Session session, MemoryStore.StoredObject stored, FolderContent content) {
		super(session, stored);
		this.content = content;
	}

	@Override
	public FolderContent folderContent() {
		return content;
	}

	@Override
	public void setFolderContent(FolderContent content) {
		this.content = content;
	}

	@Override
	public String currentUserID() {
		return session.getStoredUser().login;
	}

	@Override
	public String currentRoleID() {
		return session.getCurrentRole() == null ? null : session.getCurrentRole().getID();
	}

	@Override
	public String currentUserName() {
		return session.getStoredUser().name;
	}

	/** @return whether record or folder side changed since loaded or stored */
	public boolean isChanged() {
		return content.isDirty() || super.isDirty();
	}

	@Override
	public boolean isDirty() {
		return isChanged();
	}

	/** Builds the folder from the definition; the record gets the class of the definition. */
	@Override
	public void init(IFolderDefinition definition) {
		FolderSupport.super.init(definition);
		setClassID(definition.getID());
	}

	/** Stores the record (with the folder descriptors) and then its folder side. */
	@Override
	public void commit() {
		IDocumentServer server = session.getDocumentServer();
		if (super.isDirty()) {
			// the record side was changed (the record masks write it): the folder side takes its values
			content.getValues().clear();
			for (IValueDescriptor vd : getDescriptorList()) {
				content.getValues().put(vd.getId(), new java.util.ArrayList<>(java.util.Arrays.asList(vd.getStringValues())));
			}
		}
		for (IValueDescriptor vd : getDescriptorList()) {
			if (!content.getValues().containsKey(vd.getId())) {
				removeDescriptor(vd.getDescriptor());
			}
		}
		for (Map.Entry<String, List<String>> e : content.getValues().entrySet()) {
			IDescriptor descriptor = server.getDescriptor(e.getKey(), session);
			if (descriptor != null) {
				IValueDescriptor vd = server.getClassFactory().getValueDescriptorInstance(descriptor);
				vd.setValues(e.getValue().toArray(new String[0]));
				addDescriptor(vd);
			}
		}
		super.commit();
		content.setID(getID());
		FolderStore.store(content);
	}

	/** Discards the changes of record and folder side. */
	@Override
	public void rollback() {
		FolderSupport.super.rollback();
		refresh();
	}

	/**
	 * Locks the folder for the current user.
	 *
	 * @throws com.sytavia.foldermanager.FMException if another user holds the lock
	 */
	@Override
	public void lockObject() {
		lockFolder();
	}

	@Override
	public void unlockObject() {
		unlockFolder();
	}
}
