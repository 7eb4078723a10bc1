// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The filing environment of a record class of the definitions file: files records of that class only. */
public class RecordFilingEnvironment extends FilingEnvironment {
	private final MemoryStore.ObjectClass c;

	/** Creates the filing environment of a record class. */
	public RecordFilingEnvironment(MemoryStore.ObjectClass c) {
		super(c);
		this.c = c;
	}

	@Override
	public IArchiveClass[] getArchiveClasses() {
		return new IArchiveClass[0];
	}

	@Override
	public IArchiveClass getDefaultArchiveClass() {
		return null;
	}

	@Override
	public IArchiveFolderClass[] getArchiveFolderClasses() {
		return new IArchiveFolderClass[] { getDefaultArchiveFolderClass() };
	}

	@Override
	public IArchiveFolderClass getDefaultArchiveFolderClass() {
		return new ArchiveFolderClass(c);
	}
}
