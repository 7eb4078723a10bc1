// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.schemaservice;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.model.Namespace;

/** The schema of the in-memory server: the definitions file defines no namespaces. */
public class SchemaService {
	/** Returns the default namespace, or null as none is defined. */
	public Namespace getDefaultNamespace() {
		return null;
	}

	/** Returns all namespaces. */
	public List<Namespace> findAllNamespaces() {
		return new ArrayList<Namespace>();
	}
}
