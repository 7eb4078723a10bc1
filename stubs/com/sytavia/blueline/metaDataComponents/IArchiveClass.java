// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.security.ReadAccessRuleUsage;
import com.sytavia.blueline.security.WriteAccessRuleUsage;
import java.util.List;

/**
 * ArchiveClass of the document server.
 */
public interface IArchiveClass extends IObjectClass
{
	/**
	 * Tells whether all mime types allowed.
	 * @return the all mime types allowed
	 */
	boolean areAllMimeTypesAllowed();

	/**
	 * Returns the allowed mime types.
	 * @return the allowed mime types
	 */
	String[] getAllowedMimeTypes();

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
	 * Returns the assigned databasei ds.
	 * @return the assigned databasei ds
	 */
	String[] getAssignedDatabaseIDs();

	/**
	 * Returns the assigned descriptori ds.
	 * @return the assigned descriptori ds
	 */
	String[] getAssignedDescriptorIDs();

	/**
	 * Returns the assigned retention rulei ds.
	 * @return the assigned retention rulei ds
	 */
	String[] getAssignedRetentionRuleIDs();

	/**
	 * Returns the breadcrumb definition id.
	 * @return the breadcrumb definition id
	 */
	String getBreadcrumbDefinitionId();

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
	 * Returns the default representation fulltext mode.
	 * @return the default representation fulltext mode
	 */
	int getDefaultRepresentationFulltextMode();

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
	 * Returns the descriptor mappingid.
	 * @return the descriptor mappingid
	 */
	String getDescriptorMappingID();

	/**
	 * Returns the descriptor mapping trigger.
	 * @return the descriptor mapping trigger
	 */
	String getDescriptorMappingTrigger();

	/**
	 * Returns the descriptor mapping usage.
	 * @return the descriptor mapping usage
	 */
	List getDescriptorMappingUsage();

	/**
	 * Returns the document display.
	 * @param value the value
	 * @return the document display
	 */
	IDocumentDisplay getDocumentDisplay(String value);

	/**
	 * Returns the document templates.
	 * @return the document templates
	 */
	IDocumentTemplate[] getDocumentTemplates();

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
	 * Tells whether inherit annotations.
	 * @return the inherit annotations
	 */
	InheritAnnotations getInheritAnnotations();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the preferred content type.
	 * @return the preferred content type
	 */
	int getPreferredContentType();

	/**
	 * Returns the read access rule usage.
	 * @return the read access rule usage
	 */
	ReadAccessRuleUsage getReadAccessRuleUsage();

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
	 * Tells whether content links allowed.
	 * @return the content links allowed
	 */
	boolean areContentLinksAllowed();

	/**
	 * Returns the assigned descriptor profilei ds.
	 * @return the assigned descriptor profilei ds
	 */
	String[] getAssignedDescriptorProfileIDs();

	/**
	 * Returns the default mutability.
	 * @return the default mutability
	 */
	int getDefaultMutability();
}
