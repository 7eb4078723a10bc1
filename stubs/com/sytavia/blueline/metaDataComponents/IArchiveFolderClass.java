// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.security.ReadAccessRuleUsage;
import com.sytavia.blueline.security.WriteAccessRuleUsage;
import java.util.List;

/**
 * ArchiveFolderClass of the document server.
 */
public interface IArchiveFolderClass extends IObjectClass
{
	/**
	 * Returns the archive dlg.
	 * @param value the value
	 * @return the archive dlg
	 */
	IArchiveDlg getArchiveDlg(String value);

	/**
	 * Returns the archive dlgs.
	 * @return the archive dlgs
	 */
	IArchiveDlg[] getArchiveDlgs();

	/**
	 * Returns the assigned retention rulei ds.
	 * @return the assigned retention rulei ds
	 */
	String[] getAssignedRetentionRuleIDs();

	/**
	 * Returns the default body notification templateid.
	 * @return the default body notification templateid
	 */
	String getDefaultBodyNotificationTemplateID();

	/**
	 * Returns the default databaseid.
	 * @return the default databaseid
	 */
	String getDefaultDatabaseID();

	/**
	 * Returns the default filter rule typeid.
	 * @return the default filter rule typeid
	 */
	String getDefaultFilterRuleTypeID();

	/**
	 * Returns the default retention ruleid.
	 * @return the default retention ruleid
	 */
	String getDefaultRetentionRuleID();

	/**
	 * Returns the default subject notification templateid.
	 * @return the default subject notification templateid
	 */
	String getDefaultSubjectNotificationTemplateID();

	/**
	 * Returns the filing environment relationship mode.
	 * @return the filing environment relationship mode
	 */
	int getFilingEnvironmentRelationshipMode();

	/**
	 * Returns the folder definitionid.
	 * @return the folder definitionid
	 */
	String getFolderDefinitionID();

	/**
	 * Returns the folder display.
	 * @param value the value
	 * @return the folder display
	 */
	IFolderDisplay getFolderDisplay(String value);

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the read access rule usage.
	 * @return the read access rule usage
	 */
	ReadAccessRuleUsage getReadAccessRuleUsage();

	/**
	 * Tells whether write access.
	 * @return the write access
	 */
	int getWriteAccess();

	/**
	 * Returns the write access rule usage.
	 * @return the write access rule usage
	 */
	WriteAccessRuleUsage getWriteAccessRuleUsage();

	/**
	 * Tells whether inherit primary parent permissions.
	 * @return the inherit primary parent permissions
	 */
	boolean isInheritPrimaryParentPermissions();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Tells whether additional item allowed.
	 * @param additionalItemType the additional item type
	 * @return the additional item allowed
	 */
	boolean isAdditionalItemAllowed(AdditionalItemType additionalItemType);

	/**
	 * Returns the clipboard filing mode.
	 * @return the clipboard filing mode
	 */
	ClipboardFilingMode getClipboardFilingMode();

	/**
	 * Returns the dashboard definitioni ds.
	 * @return the dashboard definitioni ds
	 */
	List<String> getDashboardDefinitionIDs();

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
}
