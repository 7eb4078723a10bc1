// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.*;
import com.sytavia.blueline.metaDataComponents.*;
import com.sytavia.blueline.security.*;
import com.sytavia.sedna.client.bluelineimpl.system.Database;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A folder or record class of the definitions file. */
public class ArchiveFolderClass implements IArchiveFolderClass {
	private final MemoryStore.ObjectClass c;

	/** Creates the class from its definition. */
	public ArchiveFolderClass(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	private static List<IDatabase> databases() {
		List<IDatabase> l = new ArrayList<IDatabase>();
		for (java.util.Map.Entry<String, String> e : MemoryStore.get().databases.entrySet()) {
			l.add(new Database(e.getKey(), e.getValue()));
		}
		return l;
	}

	/** Returns the id the server uses internally (the id). */
	public String getInternalID() {
		return c.id;
	}

	@Override
	public String getSecurityObjectID() {
		return c.id;
	}

	/** Returns the server's model object of the class. */
	public com.sytavia.sedna.client.model.CompoundEntityType getSednaObject() {
		return new com.sytavia.sedna.client.model.CompoundEntityType(c.id, c.name);
	}

	/** Its objects carry rights of their own when the users file defines permissions. */
	@Override
	public boolean allowsInstanceRights() {
		return !MemoryStore.get().permissions.isEmpty();
	}

	@Override
	public List<IObjectClassBase> getAllowedTargetClasses() {
		// the definitions file holds no such definition for the class
		return new ArrayList<>();
	}

	@Override
	public List<IDatabase> getAllowedTargetDatabases() {
		return databases();
	}

	@Override
	public IArchiveDlg getArchiveDlg(String value) {
		// the filing mask of the class, as for document classes
		return ClassMask.ARCHIVE.equals(value) ? new ClassMask(c, ClassMask.ARCHIVE) : null;
	}

	@Override
	public String[] getArchiveDlgTypes() {
		return new String[] { ClassMask.ARCHIVE };
	}

	@Override
	public IArchiveDlg[] getArchiveDlgs() {
		return new IArchiveDlg[] { new ClassMask(c, ClassMask.ARCHIVE) };
	}

	@Override
	public String[] getAssignedDatabaseIDs() {
		return MemoryStore.get().databases.keySet().toArray(new String[0]);
	}

	@Override
	public String[] getAssignedRetentionRuleIDs() {
		// the definitions file holds no such definition for the class
		return new String[0];
	}

	@Override
	public ClipboardFilingMode getClipboardFilingMode() {
		// without a definition of the class the server's default applies
		String mode = com.sytavia.sedna.client.bluelineimpl.system.Definitions.get("class." + c.id + ".clipboardfilingmode");
		return mode == null ? ClipboardFilingMode.USE_DEFAULT : ClipboardFilingMode.valueOf(mode);
	}

	@Override
	public List<String> getDashboardDefinitionIDs() {
		// the definitions file holds no such definition for the class
		return new ArrayList<>();
	}

	@Override
	public String getDefaultBodyNotificationTemplateID() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public String getDefaultDatabaseID() {
		return MemoryStore.get().databases.isEmpty() ? null : MemoryStore.get().databases.keySet().iterator().next();
	}

	@Override
	public String getDefaultFilterRuleTypeID() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public String getDefaultRetentionRuleID() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public String getDefaultSubjectNotificationTemplateID() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public int getFilingEnvironmentRelationshipMode() {
		return 0;
	}

	@Override
	public String getFolderDefinitionID() {
		return c.id;
	}

	@Override
	public IFolderDisplay getFolderDisplay(String value) {
		return FolderDisplay.of(c);
	}

	@Override
	public String getFullyQualifiedName() {
		return c.id;
	}

	@Override
	public String getID() {
		return c.id;
	}

	@Override
	public String getIconID() {
		return null;
	}

	@Override
	public String[] getMandatoryDescriptorIDs() {
		return new String[0];
	}

	@Override
	public String getName() {
		return c.id;
	}

	@Override
	public QuickFilingMode getQuickFilingMode() {
		// without a definition of the class the server's default applies
		String mode = com.sytavia.sedna.client.bluelineimpl.system.Definitions.get("class." + c.id + ".quickfilingmode");
		return mode == null ? QuickFilingMode.USE_DEFAULT : QuickFilingMode.valueOf(mode);
	}

	@Override
	public ReadAccessRuleUsage getReadAccessRuleUsage() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public int getWriteAccess() {
		// 1 marks records written in parallel; the definitions file defines none
		return 0;
	}

	@Override
	public WriteAccessRuleUsage getWriteAccessRuleUsage() {
		// the definitions file holds no such definition for the class
		return null;
	}

	@Override
	public boolean isAdditionalItemAllowed(AdditionalItemType additionalItemType) {
		return true;
	}

	/** Whether documents are filed into its nodes through a filing environment (class.&lt;id&gt;.filing names ENVIRONMENT). */
	@Override
	public boolean isFilingEnvironmentSupported() {
		return com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("class." + c.id + ".filing").contains("ENVIRONMENT");
	}

	@Override
	public boolean isInheritPrimaryParentPermissions() {
		return false;
	}

	/** Whether files are imported into its nodes by quick filing (class.&lt;id&gt;.filing names QUICK). */
	@Override
	public boolean isQuickFilingSupported() {
		return com.sytavia.sedna.client.bluelineimpl.system.Definitions.list("class." + c.id + ".filing").contains("QUICK");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ArchiveFolderClass && ((ArchiveFolderClass) o).c.id.equals(c.id);
	}

	@Override
	public int hashCode() {
		return c.id.hashCode();
	}
}
