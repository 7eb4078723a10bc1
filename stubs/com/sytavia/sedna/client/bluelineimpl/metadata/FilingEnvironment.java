// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The filing environment of a document class of the definitions file: files documents of that class, and folders and records. */
public class FilingEnvironment implements IFilingEnvironment {
	private final MemoryStore.ObjectClass c;

	/** Creates the filing environment of a class. */
	public FilingEnvironment(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	@Override
	public String getId() {
		return c.id;
	}

	@Override
	public String getName() {
		return c.id;
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public IArchiveClass[] getArchiveClasses() {
		return new IArchiveClass[] { getDefaultArchiveClass() };
	}

	@Override
	public IArchiveClass getDefaultArchiveClass() {
		return new ArchiveClass(c);
	}

	@Override
	public boolean isUseAllArchiveDocClasses() {
		return false;
	}

	/** The folder and record classes of the definitions file. */
	@Override
	public IArchiveFolderClass[] getArchiveFolderClasses() {
		java.util.List<IArchiveFolderClass> l = new java.util.ArrayList<IArchiveFolderClass>();
		for (MemoryStore.ObjectClass oc : MemoryStore.get().classes.values()) {
			if (!"DOCUMENT".equals(oc.kind)) {
				l.add(new ArchiveFolderClass(oc));
			}
		}
		return l.toArray(new IArchiveFolderClass[0]);
	}

	@Override
	public IArchiveFolderClass getDefaultArchiveFolderClass() {
		return null;
	}

	@Override
	public boolean isUseAllArchiveFolderClasses() {
		return false;
	}

	/** The process types of the older workflow that a filing starts (class.&lt;id&gt;.processes of the definitions file). */
	@Override
	public IWFProcess[] getWFProcessDefinitions() {
		java.util.List<IWFProcess> l = new java.util.ArrayList<IWFProcess>();
		for (String id : Definitions.list("class." + c.id + ".processes")) {
			if (com.sytavia.sedna.client.bluelineimpl.system.DocumentServer.wfProcess(id) != null) {
				l.add(com.sytavia.sedna.client.bluelineimpl.system.DocumentServer.wfProcess(id));
			}
		}
		return l.toArray(new IWFProcess[0]);
	}

	@Override
	public IWFProcess getDefaultWFProcessDefinition() {
		return null;
	}

	@Override
	public boolean isUseAllWFProcessDefinitions() {
		return "ANY".equals(Definitions.get("class." + c.id + ".processes"));
	}

	@Override
	public IWFQueryClass[] getWFQueryClasses() {
		return new IWFQueryClass[0];
	}

	@Override
	public IWFQueryClass getDefaultWFQueryClass() {
		return null;
	}

	@Override
	public boolean isUseAllWFQueryClasses() {
		return false;
	}

	/** The document pane. */
	@Override
	public int getDefaultPane() {
		return 0;
	}

	@Override
	public String getIconID() {
		return null;
	}

	@Override
	public String getParentCategoryID() {
		return Definitions.get("class." + c.id + ".category");
	}

	@Override
	public boolean isBatchEnvironment() {
		return false;
	}

	@Override
	public boolean isGlobalUsageAllowed() {
		return true;
	}
}
