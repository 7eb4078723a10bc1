// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.ClipboardFilingMode;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.metaDataComponents.QuickFilingMode;
import java.util.List;

/**
 * ProcessType of the document server.
 */
public interface IProcessType extends IObjectClassBase
{
	/**
	 * Returns the active process definition.
	 * @return the active process definition
	 */
	IProcessDefinition getActiveProcessDefinition();

	/**
	 * Returns the archive dlgs.
	 * @return the archive dlgs
	 */
	IArchiveDlg[] getArchiveDlgs();

	/**
	 * Returns the assigned databasei ds.
	 * @return the assigned databasei ds
	 */
	String[] getAssignedDatabaseIDs();

	/**
	 * Returns the default filter rule typeid.
	 * @return the default filter rule typeid
	 */
	String getDefaultFilterRuleTypeID();

	/**
	 * Returns the default information object ownerid.
	 * @return the default information object ownerid
	 */
	String getDefaultInformationObjectOwnerID();

	/**
	 * Returns the filing environment relationship mode.
	 * @return the filing environment relationship mode
	 */
	int getFilingEnvironmentRelationshipMode();

	/**
	 * Returns the fully qualified name.
	 * @return the fully qualified name
	 */
	String getFullyQualifiedName();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the workbasket content view definitionid.
	 * @return the workbasket content view definitionid
	 */
	String getWorkbasketContentViewDefinitionID();

	/**
	 * Returns the list process definitions.
	 * @return the list process definitions
	 */
	List<IProcessDefinition> listProcessDefinitions();

	/**
	 * Tells whether allows instance rights.
	 * @return the allows instance rights
	 */
	boolean allowsInstanceRights();

	/**
	 * Returns the archive dlg.
	 * @param value the value
	 * @return the archive dlg
	 */
	IArchiveDlg getArchiveDlg(String value);

	/**
	 * Returns the default database.
	 * @return the default database
	 */
	IDatabase getDefaultDatabase();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Returns the referenced information object version identifier.
	 * @return the referenced information object version identifier
	 */
	VersionIdentifier getReferencedInformationObjectVersionIdentifier();

	/**
	 * Tells whether additional item type allowed.
	 * @param additionalItemType the additional item type
	 * @return the additional item type allowed
	 */
	boolean isAdditionalItemTypeAllowed(AdditionalItemType additionalItemType);

	/**
	 * Tells whether inherit primary parent permissions.
	 * @return the inherit primary parent permissions
	 */
	boolean isInheritPrimaryParentPermissions();

	/**
	 * Returns the clipboard filing mode.
	 * @return the clipboard filing mode
	 */
	ClipboardFilingMode getClipboardFilingMode();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the process display.
	 * @param value the value
	 * @return the process display
	 */
	IProcessDisplay getProcessDisplay(String value);

	/**
	 * Returns the process meta type.
	 * @return the process meta type
	 */
	String getProcessMetaType();

	/**
	 * Returns the quick filing mode.
	 * @return the quick filing mode
	 */
	QuickFilingMode getQuickFilingMode();

	/**
	 * Tells whether filing environment supported.
	 * @return the filing environment supported
	 */
	boolean isFilingEnvironmentSupported();

	/**
	 * Tells whether quick filing supported.
	 * @return the quick filing supported
	 */
	boolean isQuickFilingSupported();

	/**
	 * Tells whether reuse only.
	 * @return the reuse only
	 */
	boolean isReuseOnly();
}
