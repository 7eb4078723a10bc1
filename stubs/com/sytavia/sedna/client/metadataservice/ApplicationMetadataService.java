// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.metadataservice;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.model.InformationObjectType;

/** The application metadata of the in-memory server: the classes of the definitions file. */
public class ApplicationMetadataService {
	/** Returns the object classes as information object types. */
	public List<InformationObjectType> findAllApplicationMetaDataTypes() {
		List<InformationObjectType> l = new ArrayList<InformationObjectType>();
		for (MemoryStore.ObjectClass c : MemoryStore.get().classes.values()) {
			l.add(new InformationObjectType(c.id, c.name));
		}
		return l;
	}
}
