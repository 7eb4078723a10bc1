// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.schemaservice;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.model.Namespace;

/** The schema of the in-memory server: the namespaces of the definitions file. */
public class SchemaService {
	/** Returns the namespace marked as default, or null when none is. */
	public Namespace getDefaultNamespace() {
		for (Namespace n : findAllNamespaces()) {
			if (MemoryStore.get().namespaces.get(n.getId()).isDefault) {
				return n;
			}
		}
		return null;
	}

	/** Returns all namespaces. */
	public List<Namespace> findAllNamespaces() {
		List<Namespace> l = new ArrayList<Namespace>();
		for (MemoryStore.NamespaceDef n : MemoryStore.get().namespaces.values()) {
			l.add(new Namespace(n.id, n.name, n.uri, false));
		}
		return l;
	}
}
