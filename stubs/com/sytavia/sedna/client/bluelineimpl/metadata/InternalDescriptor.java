// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.Arrays;
import java.util.List;

/** A system property of every information object (class, creator, dates, ...). */
public class InternalDescriptor extends Descriptor {
	/** The internal descriptors the server keeps on every object. */
	public static final List<String> NAMES = Arrays.asList("ClassID", "ObjectID", "Creator", "CreationDate", "Modifier", "ModificationDate", "Version",
			"CheckOutUserFullName", "TaskName", "DocumentDate", "DocumentVersionCreatorFullName", "VersionComment");

	/** Creates the internal descriptor with that name. */
	public InternalDescriptor(String name) {
		super(name, name, name.endsWith("Date") ? "DATE" : "Version".equals(name) ? "INTEGER" : "STRING");
	}

	/** Whether the descriptor can be searched for (all but the check-out user's name). */
	public boolean isUsedForSearch() {
		return !"CheckOutUserFullName".equals(getId());
	}

	@Override
	public boolean isInternal() {
		return true;
	}
}
