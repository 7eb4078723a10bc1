// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import com.sytavia.blueline.ISession;
import java.util.List;

/**
 * FolderDisplay of the document server.
 */
public interface IFolderDisplay
{
	/**
	 * Returns the audit trail scope.
	 * @return the audit trail scope
	 */
	FolderDisplayAuditTrailScope getAuditTrailScope();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getId();

	/**
	 * Returns the item definition id.
	 * @param number the number
	 * @return the item definition id
	 */
	String getItemDefinitionId(int number);

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the visible feed entry categories.
	 * @return the visible feed entry categories
	 */
	List<FolderDisplayFeedEntryCategory> getVisibleFeedEntryCategories();

	/**
	 * Tells whether item visible.
	 * @param number the number
	 * @return the item visible
	 */
	boolean isItemVisible(int number);

	/**
	 * Returns the auto expand level.
	 * @return the auto expand level
	 */
	int getAutoExpandLevel();

	/**
	 * Returns the default item.
	 * @return the default item
	 */
	int getDefaultItem();

	/**
	 * Returns the show non links attributes for global nodes.
	 * @return the show non links attributes for global nodes
	 */
	ElementViewMode getShowNonLinksAttributesForGlobalNodes();

	/**
	 * Returns the show non links attributes for local nodes.
	 * @return the show non links attributes for local nodes
	 */
	ElementViewMode getShowNonLinksAttributesForLocalNodes();

	/**
	 * Returns the title.
	 * @param session the session
	 * @return the title
	 */
	String getTitle(ISession session);

	/**
	 * Tells whether auto numerate.
	 * @return the auto numerate
	 */
	boolean isAutoNumerate();

	/**
	 * Tells whether hide empty nodes.
	 * @return the hide empty nodes
	 */
	boolean isHideEmptyNodes();

	/**
	 * Tells whether show element count.
	 * @return the show element count
	 */
	boolean isShowElementCount();
}
