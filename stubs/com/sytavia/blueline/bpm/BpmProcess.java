// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.metadata.ClassMask;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A process type of the definitions file, also serving as its one process definition. Its task
 * definitions are the workbaskets reachable from the start workbasket along the routes.
 */
final class BpmProcess extends StandInBean {
	/** Process id. */
	final String id;

	BpmProcess(String id) {
		this.id = id;
		// the definitions file sets no filing modes, so the server's defaults apply
		props.put("QuickFilingMode", com.sytavia.blueline.metaDataComponents.QuickFilingMode.USE_DEFAULT);
		props.put("ClipboardFilingMode", com.sytavia.blueline.metaDataComponents.ClipboardFilingMode.USE_DEFAULT);
		// nor the version of the documents its tasks refer to: the current one
		props.put("ReferencedInformationObjectVersionIdentifier", com.sytavia.blueline.VersionIdentifier.CURRENT_VERSION);
	}

	String startWorkbasket() {
		return MemoryBpmService.store().processes.get(id).startWorkbasket;
	}

	String getID() {
		return id;
	}

	String getId() {
		return id;
	}

	String getName() {
		return MemoryBpmService.store().processes.get(id).name;
	}

	String getFullyQualifiedName() {
		return getName();
	}

	String getDisplayString(ISession session) {
		return getName();
	}

	/** The definitions file ties a process to no database: it may use every database. */
	String[] getAssignedDatabaseIDs() {
		return MemoryBpmService.store().databases.keySet().toArray(new String[0]);
	}

	/** The definitions file restricts the target classes of no process. */
	List<com.sytavia.blueline.metaDataComponents.IObjectClassBase> getAllowedTargetClasses() {
		return new ArrayList<com.sytavia.blueline.metaDataComponents.IObjectClassBase>();
	}

	/** Every database is a target, as for the archive classes. */
	List<com.sytavia.blueline.IDatabase> getAllowedTargetDatabases() {
		List<com.sytavia.blueline.IDatabase> l = new ArrayList<com.sytavia.blueline.IDatabase>();
		for (java.util.Map.Entry<String, String> e : MemoryBpmService.store().databases.entrySet()) {
			l.add(new com.sytavia.sedna.client.bluelineimpl.system.Database(e.getKey(), e.getValue()));
		}
		return l;
	}

	/** Whether documents are added to its tasks through a filing environment (process.&lt;id&gt;.filing names ENVIRONMENT). */
	boolean isFilingEnvironmentSupported() {
		return com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("process." + id + ".filing").contains("ENVIRONMENT");
	}

	/** Whether files are added to its tasks by quick filing (process.&lt;id&gt;.filing names QUICK). */
	boolean isQuickFilingSupported() {
		return com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("process." + id + ".filing").contains("QUICK");
	}

	/** Whether its process instances keep comments or ratings (process.&lt;id&gt;.additionalitems names the type). */
	boolean isAdditionalItemTypeAllowed(com.sytavia.blueline.AdditionalItemType type) {
		return com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("process." + id + ".additionalitems").contains(type.name());
	}

	/** Process instances are stored in the first database, as all objects are. */
	String getDefaultDatabaseID() {
		java.util.Iterator<String> ids = MemoryBpmService.store().databases.keySet().iterator();
		return ids.hasNext() ? ids.next() : null;
	}

	/** The mask of the process's descriptors, as filing mask of its tasks (ClassMask.ARCHIVE). */
	com.sytavia.blueline.metaDataComponents.IArchiveDlg getArchiveDlg(String type) {
		return ClassMask.ARCHIVE.equals(type) ? mask() : null;
	}

	com.sytavia.blueline.metaDataComponents.IArchiveDlg[] getArchiveDlgs() {
		return new com.sytavia.blueline.metaDataComponents.IArchiveDlg[] { mask() };
	}

	String[] getArchiveDlgTypes() {
		return new String[] { ClassMask.ARCHIVE };
	}

	private ClassMask mask() {
		MemoryStore.ProcessDef pd = MemoryBpmService.store().processes.get(id);
		MemoryStore.ObjectClass c = new MemoryStore.ObjectClass();
		c.id = pd.id;
		c.name = pd.name;
		c.kind = "PROCESS";
		c.descriptorIds = pd.descriptorIds;
		return new ClassMask(c, ClassMask.ARCHIVE);
	}

	/** The definitions file allows no rights on single process instances. */
	boolean allowsInstanceRights() {
		return false;
	}

	/** The definitions file holds no process displays. */
	IProcessDisplay getProcessDisplay(String type) {
		return null;
	}

	IProcessDefinition getActiveProcessDefinition() {
		return as(IProcessDefinition.class);
	}

	List<IProcessDefinition> listProcessDefinitions() {
		return Collections.singletonList(as(IProcessDefinition.class));
	}

	/** A start receiver must be given when the process names no start workbasket. */
	boolean isStartupReceiverForCreateNecessary() {
		return startWorkbasket() == null;
	}

	boolean isRootReceiverForCreateNecessary() {
		return startWorkbasket() == null;
	}

	ITaskDefinition getRootTaskDefinition() {
		return startWorkbasket() == null ? null : new BpmTaskDefinition(this, startWorkbasket()).as(ITaskDefinition.class);
	}

	List<ITaskDefinition> getTaskDefinitions() {
		List<String> seen = new ArrayList<String>();
		List<ITaskDefinition> l = new ArrayList<ITaskDefinition>();
		for (int i = -1; i < seen.size(); i++) {
			String wb = i < 0 ? startWorkbasket() : seen.get(i);
			if (i < 0) {
				if (wb == null) {
					break;
				}
				seen.add(wb);
				l.add(new BpmTaskDefinition(this, wb).as(ITaskDefinition.class));
				continue;
			}
			for (String d : MemoryBpmService.store().decisions(wb)) {
				String next = MemoryBpmService.store().routes.get(wb + "." + d);
				if (next != null && !seen.contains(next)) {
					seen.add(next);
					l.add(new BpmTaskDefinition(this, next).as(ITaskDefinition.class));
				}
			}
		}
		return l;
	}
}
