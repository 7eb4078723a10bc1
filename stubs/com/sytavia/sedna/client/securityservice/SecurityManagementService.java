// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.securityservice;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.model.AcoReference;
import com.sytavia.sedna.client.model.Acl;

/** Registered access-controlled objects and the lists of their types. */
public class SecurityManagementService {
	/** Returns the objects registered for a security object type: the stored objects of the class. */
	public List<AcoReference> findAllRegisteredObjects(String typeId) {
		List<AcoReference> l = new ArrayList<AcoReference>();
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			for (MemoryStore.StoredObject o : store.objects.values()) {
				if (o.classId.equals(typeId)) {
					l.add(new AcoReference(o.id, o.first("TITLE") == null ? o.id : o.first("TITLE")));
				}
			}
		}
		return l;
	}

	/** Returns the list of a security object type (empty: types carry no list of their own). */
	public Acl findTypeAcl(String typeId) {
		return new Acl(typeId);
	}
}
